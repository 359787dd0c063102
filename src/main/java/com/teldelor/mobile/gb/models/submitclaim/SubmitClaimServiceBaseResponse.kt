/*
 * Reply to a claim submission: messages, an integer confirmation number and error lines.
 */
package com.teldelor.mobile.gb.models.submitclaim

data class SubmitClaimServiceBaseResponse(
    val messages: List<Messages>,
    val confirmationNumber: Int,
    val errorLines: List<ErrorLine>
)

/*
 * Pairs a list of claim types with an untyped list of messages.
 */
package com.teldelor.mobile.gb.models.submitclaim

data class ClaimsTypes(
    val messages: List<Any>,
    val claimTypes: List<ClaimType>
)

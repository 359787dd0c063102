/*
 * Pairs untyped, nullable messages with nullable options, so callers must null-check both.
 */
package com.teldelor.mobile.gb.models.submitclaim.reimbursement

data class ReimbursementResponse(
    val messages: List<Any>?,
    val reimbursementOptions: ReimbursementOptions?
)

/*
 * Describes one error by type, line number, field name and error code, all read-only.
 */
package com.teldelor.mobile.gb.models.submitclaim

data class ErrorLine(
    val errorType: String,
    val lineNumber: Int,
    val fieldInError: String,
    val ocserrorCode: String
)

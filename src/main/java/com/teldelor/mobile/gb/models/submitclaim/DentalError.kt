/*
 * Pairs the name of the field in error with its error code, both as mutable strings.
 */
package com.teldelor.mobile.gb.models.submitclaim

data class DentalError(
    var fieldInError: String,
    var ocserrorCode: String
)

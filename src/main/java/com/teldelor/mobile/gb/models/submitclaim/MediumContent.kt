/*
 * Mutable record of a result value and code, with sort order and brand id.
 */
package com.teldelor.mobile.gb.models.submitclaim

data class MediumContent(
    var resultValue: String,
    var code: String,
    var sortOrder: Int,
    var brandId: Int
)

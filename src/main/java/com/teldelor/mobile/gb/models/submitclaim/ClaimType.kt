/*
 * Data class whose only required properties are serviceCode, serviceDescription, categoryCode and
 * sortOrder.
 */
package com.teldelor.mobile.gb.models.submitclaim

data class ClaimType(
    val serviceCode: String,
    val serviceDescription: String,
    var expenseType: String = "",
    var attachmentDescription: String = "",
    var providerShortDescription: String = "",
    var providerLongDescription: String = "",
    var hasPurchaseOption: Boolean = false,
    var hasNoOfItems: Boolean = false,
    var hasServiceDate: Boolean = false,
    var categoryDescription: String = "",
    val categoryCode: String,
    val sortOrder: Int
)

/*
 * Pairs an expense type and its code with a coverage code and provider type codes, each read by
 * Gson from the named key.
 */
package com.teldelor.mobile.gb.models.submitclaim

import com.google.gson.annotations.SerializedName

data class ExpenseTypeToCoverageCode(
    @SerializedName("expenseType") val expenseType: String,
    @SerializedName("expenseTypeCode") val expenseTypeCode: String,
    @SerializedName("coverageCode") val coverageCode: String,
    @SerializedName("providerTypeCodes") val providerTypeCodes: List<String>
)

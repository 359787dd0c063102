/*
 * Gson-mapped record of one claim service type, with its code, description, expense type and
 * integer sort order.
 */
package com.teldelor.mobile.gb.models.submitclaim

import com.google.gson.annotations.SerializedName

data class ServiceTypes(
    @SerializedName("serviceCode") val serviceCode: String,
    @SerializedName("serviceDescription") val serviceDescription: String,
    @SerializedName("expenseType") val expenseType: String,
    @SerializedName("sortOrder") val sortOrder: Int
)

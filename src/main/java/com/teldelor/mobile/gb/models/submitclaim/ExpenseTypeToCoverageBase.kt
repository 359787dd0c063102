/*
 * Gson maps the JSON keys "messages" and "expenseTypeToCoverageCode" onto these properties through
 * @SerializedName, so renaming a property leaves its JSON key unchanged.
 */
package com.teldelor.mobile.gb.models.submitclaim

import com.google.gson.annotations.SerializedName

data class ExpenseTypeToCoverageBase(
    @SerializedName(value = "messages")
    val messages: List<String>,
    @SerializedName(value = "expenseTypeToCoverageCode")
    val expenseTypeToCoverageCode: ArrayList<ExpenseTypeToCoverageCode>
)

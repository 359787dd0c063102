package com.teldelor.mobile.gb.models.submitclaim

import app.core.u3b9u437

/**
 * Each property's u3b9u437 ˎ value matches its own name; the list is mutable.
 */
data class ExpenseTypeToCoverageBase(
    @u3b9u437(ˎ = "messages")
    val messages: List<String>,
    @u3b9u437(ˎ = "expenseTypeToCoverageCode")
    val expenseTypeToCoverageCode: ArrayList<ExpenseTypeToCoverageCode>
)

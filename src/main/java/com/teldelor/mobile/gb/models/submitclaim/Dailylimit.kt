/*
 * Holds a claim type's amount and today's submitted total, with a nullable per-expense limit.
 */
package com.teldelor.mobile.gb.models.submitclaim

data class Dailylimit(
    val claimType: String,
    val amount: Double,
    val submittedToday: Double,
    val limitPerExpense: Double?
)

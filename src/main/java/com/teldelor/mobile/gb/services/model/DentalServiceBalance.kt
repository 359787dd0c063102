/*
 * Immutable record of a dental benefit balance, tracked both as an amount and as a count of
 * occurrences.
 */
package com.teldelor.mobile.gb.services.model

/**
 * Only the maximums and the benefit period dates are nullable.
 */
data class DentalServiceBalance(
    val invalid: Boolean,
    val unlimited: Boolean,
    val maximumBalance: Double?,
    val availableBalance: Double,
    val usedBalance: Double,
    val maximumOccurrence: Long?,
    val availableOccurrence: Long,
    val usedOccurrence: Long,
    val unitOfTime: Int,
    val unitOfTimeDescription: String,
    val benefitPeriodStartDate: String?,
    val benefitPeriodEndDate: String?,
    val dependentServices: Map<String, String>,
    val dentalProcedures: List<DentalProcedureBalance>
)

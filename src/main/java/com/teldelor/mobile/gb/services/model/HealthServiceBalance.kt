/*
 * Holds one health service's balance as immutable values, tracked both as amounts (Double) and as
 * occurrence counts (Long), with dependent services nested as a list.
 */
package com.teldelor.mobile.gb.services.model

/**
 * Maximum values are nullable, while available and used values are always present.
 */
data class HealthServiceBalance(
    val coveredSubServices: Map<String, String>,
    val invalid: Boolean,
    val unlimited: Boolean,
    val maximumBalance: Double?,
    val availableBalance: Double,
    val usedBalance: Double,
    val maximumOccurrence: Long?,
    val availableOccurrence: Long,
    val usedOccurrence: Long,
    val unitOfTime: Int,
    val unitOfTimeDescription: String?,
    val benefitPeriodStartDate: String?,
    val benefitPeriodEndDate: String?,

    val dependentServices: List<HealthDependentService>
)

/*
 * Holds one dental procedure's code, description, unlimited flag, two Long counts, a time-unit
 * description and a next eligible date string.
 */
package com.teldelor.mobile.gb.services.model

data class DentalProcedureBalance(
    val procedureCode: String,
    val procedureDescription: String,
    val unlimited: Boolean,
    val numberPerUnitOfTime: Long,
    val numberEveryUnitOfTime: Long,
    val unitOfTimeDescription: String,
    val nextEligibleDate: String
)

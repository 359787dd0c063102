/*
 * One spending account's dated balance, with benefit code, name and taxable flag.
 */
package com.teldelor.mobile.gb.services.model

data class SpendingAccounts(
    val benefitCode: String,
    val benefitName: String,
    val asOfDate: String,
    val balance: Double,
    val taxable: Boolean
)

package com.teldelor.mobile.gb.services.model

/*
 * Object class for Get Spending Account Balance Service
 */
data class SpendingAccountBalanceBase(val messages: List<Messages>, val spendingAccounts: List<SpendingAccounts>)

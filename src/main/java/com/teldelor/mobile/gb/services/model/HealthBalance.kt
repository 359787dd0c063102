/*
 * Pairs one service's code and description with its health service balances.
 */
package com.teldelor.mobile.gb.services.model

data class HealthBalance(
    val serviceCode: String,
    val serviceDescription: String,
    val healthServiceBalances: List<HealthServiceBalance>
)

/*
 * Groups a dental service's code and description with its DentalServiceBalance; the class holds
 * data only.
 */
package com.teldelor.mobile.gb.services.model

data class DentalBalance(
    val serviceCode: String,
    val serviceDescription: String,
    val dentalServiceBalance: DentalServiceBalance
)

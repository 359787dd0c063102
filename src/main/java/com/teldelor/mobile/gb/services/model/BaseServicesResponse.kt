/*
 * Groups three non-null balance lists, where the paramedical and vision lists share the
 * HealthBalance type.
 */
package com.teldelor.mobile.gb.services.model

data class BaseServicesResponse(
    val paramedicalBalances: List<HealthBalance>,
    val visionBalances: List<HealthBalance>,
    val dentalBalances: List<DentalBalance>
)

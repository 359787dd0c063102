/*
 * Holds a service's code, description and a string-to-string map of sub-services.
 */
package com.teldelor.mobile.gb.services.model

data class HealthDependentService(
    val serviceCode: String, val serviceDescription: String, val subServicesMap: Map<String, String>
)

package com.teldelor.mobile.gb.services.model

/*
 * Data model class for handling service-related information.
 */
data class ServiceModel(val serviceDescription: String, val isSection: Boolean)

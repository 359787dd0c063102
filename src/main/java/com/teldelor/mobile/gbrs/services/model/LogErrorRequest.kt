/*
 * Carries an error message plus string key-value metadata describing it.
 */
package com.teldelor.mobile.gbrs.services.model

data class LogErrorRequest(
    val message: String,
    val metadata: Map<String, String>
)

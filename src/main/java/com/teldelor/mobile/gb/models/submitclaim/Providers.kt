/*
 * Pairs untyped messages with the list of registered Provider entries.
 */
package com.teldelor.mobile.gb.models.submitclaim

data class Providers(
    val messages: List<Any>,
    val registeredProviders: List<Provider>
)

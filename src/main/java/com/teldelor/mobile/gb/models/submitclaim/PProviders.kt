/*
 * Holds untyped messages and a mutable list of previous Provider records.
 */
package com.teldelor.mobile.gb.models.submitclaim

data class PProviders(
    val messages:List<Any>,
    val previousProviders:MutableList<Provider>
)

/*
 * Holds message strings plus a mutable list of other providers given as strings.
 */
package com.teldelor.mobile.gb.models.submitclaim

data class OtherProviderList(
    val messages:List<String>,
    val otherProviders: MutableList<String>
)

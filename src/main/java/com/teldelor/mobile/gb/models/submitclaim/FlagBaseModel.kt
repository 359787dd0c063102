/*
 * Couples a mutable list of message strings with a Flags status object.
 */
package com.teldelor.mobile.gb.models.submitclaim

data class FlagBaseModel(
    val messages:MutableList<String>,
    val flags:Flags
)

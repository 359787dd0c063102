/*
 * Describes one message by numeric code, type, description text and argument string.
 */
package com.teldelor.mobile.gb.models.submitclaim

data class Messages(
    val code:Int,
    val type:String,
    val description:String,
    val arguments:String
)

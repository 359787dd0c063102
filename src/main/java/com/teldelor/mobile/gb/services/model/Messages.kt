/*
 * Holds one message's code, type, description and arguments as immutable strings.
 */
package com.teldelor.mobile.gb.services.model

data class Messages(
    val code: String,
    val type: String,
    val description: String,
    val arguments: String
)

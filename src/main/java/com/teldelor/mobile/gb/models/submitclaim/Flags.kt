/*
 * Holds a single status string, nested in FlagBaseModel as its flags field.
 */
package com.teldelor.mobile.gb.models.submitclaim

data class Flags(
    val status:String
)

/*
 * Maps an error body's JSON keys to fields through Gson SerializedName names. Each field defaults
 * to an empty string, and because every parameter has a default, Kotlin also generates a
 * no-argument constructor.
 */
package com.teldelor.mobile.grs.domain

import com.google.gson.annotations.SerializedName

data class GrsErrorResponse(
        @SerializedName("timestamp")
        var timestamp: String = "",

        @SerializedName("status")
        var status: String = "",

        @SerializedName("error")
        var error: String = "",

        @SerializedName("code")
        var code: String = "",

        @SerializedName("message")
        var message: String = "",

        @SerializedName("subCode")
        var subCode: String = "",

        @SerializedName("description")
        var description: String = "",

        @SerializedName("type")
        var type: String = "",

        @SerializedName("path")
        var path: String = ""
)

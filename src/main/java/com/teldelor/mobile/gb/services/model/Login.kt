/*
 * Groups the value types for a login exchange: request fields, token result, public password key
 * and error.
 */
package com.teldelor.mobile.gb.services.model

object Login {
    data class Request(
        val type: String,
        val planContractNumber: String,
        val certificateNumber: String,
        val password: String
    )

    data class Result(val access_token: String, val token_type: String, val expires_in: String, val scope: String)
    data class PublicPasswordKey(val publicKey: String)
    /**
     * Unlike the other types here, its fields are var, so they can change after creation.
     */
    data class Error(var code: String, var subCode: String, var message: String)
}

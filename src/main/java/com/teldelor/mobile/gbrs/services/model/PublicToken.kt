/*
 * Groups the client-credential request and the token result for a public token exchange, both as
 * mutable data classes.
 */
package com.teldelor.mobile.gbrs.services.model

object PublicToken {

    data class Request(
        var client_id: String,
        var client_secret: String,
        var grant_type: String
    )

    data class Result(
        var token: String,
        var access_token: String,
        var issued_at: String,
        var expires_in: String
    )
}

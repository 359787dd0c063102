package com.brabelia.mobilesurveysdk.sync.service.cache

import com.brabelia.mobilesurveysdk.sync.model.AuthToken
import java.util.Date

/**
 * A token as received, with the time it expires (expiresIn is in seconds from receipt).
 */
class CachedToken(token: AuthToken) {
    val accessToken: String = token.accessToken ?: ""
    private val expiresAt: Date? = if (token.expiresIn > 0) Date(System.currentTimeMillis() + token.expiresIn * 1000L) else null

    /** Value of the Authorization header, e.g. "Bearer <token>". */
    val header: String = "${token.tokenType ?: "Bearer"} $accessToken"

    fun getExpiresAt(): Date? = expiresAt
}

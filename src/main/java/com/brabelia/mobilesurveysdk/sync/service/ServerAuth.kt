/*
 * Produces an authorization header for a server and keeps the token in memory per serverId. One
 * Mutex is held for the whole lookup. Concurrent callers therefore wait, and a caller that enters
 * after a fetch finishes sees the cached token instead of requesting another. Client id and secret
 * come from the stored server row. A missing row or empty credentials raises SdkException before
 * the cache is consulted.
 */
package com.brabelia.mobilesurveysdk.sync.service

import com.brabelia.mobilesurveysdk.core.errors.SdkException
import com.brabelia.mobilesurveysdk.database.DbContext
import com.brabelia.mobilesurveysdk.sync.dto.AuthCredentials
import com.brabelia.mobilesurveysdk.sync.model.AuthToken
import com.brabelia.mobilesurveysdk.sync.request.ApiRequestProvider
import com.brabelia.mobilesurveysdk.sync.service.cache.CachedToken
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.sync.Mutex
import java.util.Date

class ServerAuth : SyncBase() {
    /**
     * A single lock is shared by all servers, so a fetch for one server also blocks fetches for
     * any other.
     */
    private val scope = Mutex()
    /**
     * Entries are never removed; they are only overwritten by a newer token for the same serverId.
     */
    private val tokenCache = mutableMapOf<String, CachedToken?>()

    private val requestProvider: ApiRequestProvider
        get() = getSyncContext().client.request

    fun fetchAuthToken(serverId: String): Deferred<String> = GlobalScope.async {
        // The lock is taken before the try, so the finally block only unlocks a lock this call
        // actually holds.
        scope.lock()

        try {
            val server = DbContext.getInstance().server.getServer(serverId)
                ?: throw SdkException("Failed to get server")

            // Because this check comes first, a still-valid cached token is not returned once the
            // stored credentials are empty.
            if (server.`getClientId$mobilesurveysdk_release`().isEmpty() || server.`getClientSecret$mobilesurveysdk_release`().isEmpty()) {
                throw SdkException("Client information is missing.")
            }

            // Reuse the cached token while it has not expired
            val cachedToken = tokenCache[serverId]
            if (cachedToken != null && cachedToken.accessToken.isNotEmpty()) {
                val expiresAt = cachedToken.getExpiresAt()

                // A token without an expiry time counts as expired and triggers a fresh request.
                if (expiresAt != null && Date().time < expiresAt.time) {
                    return@async cachedToken.header
                }
            }

            val credentials = AuthCredentials(server.`getClientId$mobilesurveysdk_release`(), server.`getClientSecret$mobilesurveysdk_release`())

            val response = requestProvider.getAuthTokenAsync(serverId, credentials).await()
            val token = response.toJson(AuthToken::class.java)

            // If the request or parsing throws, this line is skipped and the previous cache entry
            // stays as it was.
            tokenCache[serverId] = CachedToken(token)
            // The entry was assigned just above while the lock is held, so the non-null assertion
            // cannot fail here.
            return@async tokenCache[serverId]!!.header
        } finally {
            scope.unlock()
        }
    }
}

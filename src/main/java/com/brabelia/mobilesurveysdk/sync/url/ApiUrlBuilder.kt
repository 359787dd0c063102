package com.brabelia.mobilesurveysdk.sync.url

import app.core.BackendRedirect
import com.brabelia.mobilesurveysdk.core.errors.SdkException
import com.brabelia.mobilesurveysdk.database.DbContext
import okhttp3.HttpUrl

/**
 * Builds the survey API's URLs from the host stored for the server in the SDK's database. When the
 * app's backend setting (BackendRedirect.PROPERTY) is given, its scheme, host and port are used.
 */
class ApiUrlBuilder private constructor() {

    fun getAuthTokenUrl(serverId: String): String = build(serverId, "api/v1/auth/token")

    fun getProgramUrl(serverId: String, programKey: String, version: Long): String =
        build(serverId, "api/v1/programs/$programKey?publishedVersion=$version")

    fun getPackageUrl(serverId: String, surveyId: String, version: Int): String =
        build(serverId, "api/v1/surveys/$surveyId/package?version=$version")

    fun getRespondentUploadUrl(serverId: String, surveyId: String): String =
        build(serverId, "api/v1/surveys/$surveyId/respondents")

    private fun build(serverId: String, path: String): String {
        val server = DbContext.getInstance().server.getServer(serverId)
            ?: throw SdkException("Server is not configured: $serverId")
        val url = "https://${server.host}/$path"
        val backend = System.getProperty(BackendRedirect.PROPERTY)
        if (backend.isNullOrEmpty()) {
            return url
        }
        val target = HttpUrl.get(backend)
        return HttpUrl.get(url).newBuilder().scheme(target.scheme()).host(target.host()).port(target.port()).build().toString()
    }

    companion object {
        @JvmStatic
        val instance = ApiUrlBuilder()
    }
}

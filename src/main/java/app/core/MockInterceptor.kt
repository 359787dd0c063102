/*
 * Serves canned HTTP responses from the app's bundled assets in place of real network calls. For
 * each request, it builds a list of candidate asset names from userId, the lowercased HTTP method,
 * the last URL path segment and the codes in StatusCode. It looks for those names in an asset
 * directory built from the request's host and path. The first name found is returned as a
 * synthetic response with that entry's status code. When nothing matches, the request is passed on
 * down the chain unchanged.
 */
package app.core

import android.content.Context
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody
import java.io.IOException

/**
 * userId is prefixed to the most specific candidate names, so different users can get different
 * canned files for the same endpoint.
 */
class MockInterceptor(private val context: Context, private val userId: String) : Interceptor {

    private val jsonContentType = "application/json"
    private val pngContentType = "image/png"

    enum class StatusCode(val code: Int) {
        HTTP_BAD_REQUEST(400),
        HTTP_INTERNAL_ERROR(500)
    }

    override fun intercept(chain: Interceptor.Chain): Response? {
        val method = chain.request().method().toLowerCase()
        val uri = chain.request().url().uri()
        // The last path segment is the base of every candidate name, so two endpoints that end in
        // the same segment under one directory share their asset files.
        val fileName = chain.request().url().pathSegments().last()
        var fileMatchFull: Pair<String, Int>? = null
        var path: String? = null
        var code: Int = 200

        val useJson: Boolean
        val contentType: String
        val extension: String
        // PNG requests already carry their extension in the segment, so nothing is appended; any
        // other request is treated as JSON and gets ".json" added.
        if (fileName.contains(".png")) {
            useJson = false
            extension = ""
            contentType = pngContentType
        } else {
            useJson = true
            extension = ".json"
            contentType = jsonContentType
        }

        // Candidate asset names, most specific first, each paired with the status code to answer with
        val files = mutableListOf<Pair<String, Int>>()
        // Example: with userId "u1", GET on host h and path /v1/accounts, the order is
        // u1_getAccounts_400.json, u1_accounts_400.json, u1_getAccounts_500.json,
        // u1_accounts_500.json, u1_getAccounts.json, u1_accounts.json, getAccounts.json,
        // accounts.json. Because the error variants come first, they win over the 200 variants
        // when both exist.
        StatusCode.values().forEach {
            files += Pair("${userId}_$method${fileName.capitalize()}_${it.code}$extension", it.code)
            files += Pair("${userId}_${fileName}_${it.code}$extension", it.code)
        }

        files += Pair("${userId}_$method${fileName.capitalize()}$extension", 200)
        files += Pair("${userId}_$fileName$extension", 200)
        files += Pair("$method${fileName.capitalize()}$extension", 200)
        files += Pair("$fileName$extension", 200)

        val env = uri.host + uri.path
        // Dropping the last segment turns "h/v1/accounts" into "h/v1", which is the asset folder
        // that is searched.
        val directoryPath = env.substringBeforeLast("/")

        // The folder is listed once and each candidate is checked against that listing. If the
        // list is null, no candidate matches.
        val allFiles = context.assets.list(directoryPath)
        for (file in files) {
            val filePath = "$directoryPath/${file.first}"

            if (allFiles != null && allFiles.contains(file.first)) {
                fileMatchFull = Pair(filePath, file.second)
                code = file.second
                break
            }
        }
        path = fileMatchFull?.first

        var response: Response? = null

        // With no match, the real request goes ahead through chain.proceed.
        if (!path.isNullOrEmpty()) {
            if (useJson) {
                try {
                    val jsonFile = context.assets.open(path).bufferedReader().use{it.readText()}
                    val responseBody = ResponseBody.create(MediaType.parse(contentType), jsonFile.toByteArray())

                    // The JSON text is also used as the status message, and the status code comes
                    // from the matched candidate.
                    response = Response.Builder()
                            .code(code)
                            .message(jsonFile)
                            .request(chain.request())
                            .protocol(Protocol.HTTP_2)
                            .body(responseBody)
                            .header("content-type", contentType)
                            .build()

                } catch (e: IOException) {
                    e.message
                }
            } else {
                try {
                    val byteArray = context.assets.open(path).use { it.readBytes() }
                    val responseBody = ResponseBody.create(MediaType.parse(contentType), byteArray)

                    response = Response.Builder()
                            .code(code)
                            .message("OK")
                            .request(chain.request())
                            .protocol(Protocol.HTTP_2)
                            .body(responseBody)
                            .header("content-type", contentType)
                            .build()

                } catch (e: IOException) {
                    e.message
                }
            }
        } else {
            response = chain.proceed(chain.request())
        }

        return response
    }

}

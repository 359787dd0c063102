/*
 * Performs the SDK's sync HTTP calls over HttpURLConnection, each running in a GlobalScope
 * coroutine and returned as a Deferred. get, post, put and delete go through execute, which sets
 * the verb, sends any body as UTF-8 JSON built by Gson, reads the reply text and pairs it with the
 * status code. download streams the reply body into a new file instead, using the file and path
 * services of CoreContext. Both paths disconnect in finally, wrap failures in SdkException, and
 * pass the built response to ApiResponseKt.throwError before returning it.
 */
package com.brabelia.mobilesurveysdk.sync.request.http

import android.net.Uri
import com.brabelia.mobilesurveysdk.core.CoreContext
import com.brabelia.mobilesurveysdk.core.errors.SdkException
import com.brabelia.mobilesurveysdk.sync.request.ApiRequest
import com.brabelia.mobilesurveysdk.sync.request.DownloadFileInfo
import com.brabelia.mobilesurveysdk.sync.request.ApiResponseKt
import com.google.gson.Gson
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import java.io.DataOutputStream
import java.io.File
import java.io.FileOutputStream
import java.net.HttpURLConnection
import java.nio.charset.StandardCharsets
import java.util.UUID

internal class HttpApiRequest : ApiRequest {
    private enum class HttpMethod(val verb: String) {
        GET("GET"), POST("POST"), DELETE("DELETE"), PUT("PUT")
    }

    /**
     * Each request opens its own connection through this factory and casts it to
     * HttpURLConnection.
     */
    private val connector = HttpConnectionFactory()


    /**
     * The connection is opened before the try, so only failures after opening are wrapped with the
     * URL. throwError runs after the finally has disconnected and outside the try, so its
     * exception is not rewrapped.
     */
    private fun execute(method: HttpMethod, url: String, headers: Map<String, String>, body: Any?): Deferred<HttpApiResponse> = GlobalScope.async {
        val connection = connector.openConnection(url, headers) as HttpURLConnection
        val response = try {
            when (method) {
                HttpMethod.GET -> connection.requestMethod = HttpMethod.GET.verb
                HttpMethod.POST, HttpMethod.PUT -> {
                    connection.requestMethod = if (method == HttpMethod.POST) HttpMethod.POST.verb else HttpMethod.PUT.verb

                    val gson = Gson()
                    val content = gson.toJson(body)
                    val bodyBytes = content.toByteArray(StandardCharsets.UTF_8)

                    //set params for request
                    connection.setRequestProperty("charset", "utf-8")
                    // The length counts encoded bytes, not characters: a body of "é" is 3 JSON
                    // characters but 4 UTF-8 bytes.
                    connection.setRequestProperty("Content-length", bodyBytes.size.toString())
                    connection.setRequestProperty("Content-Type", "application/json")

                    // HttpURLConnection refuses to hand out its output stream unless doOutput is
                    // set first.
                    connection.doOutput = true
                    try {
                        val outputStream = DataOutputStream(connection.outputStream)
                        outputStream.write(bodyBytes)
                        outputStream.flush()
                    } catch (e: Exception) {
                        // The outer catch wraps this again, so the caller sees an SdkException
                        // naming the URL whose cause is this one.
                        throw SdkException("Failed to push content to fetch", e)
                    }
                }
                HttpMethod.DELETE -> connection.requestMethod = HttpMethod.DELETE.verb
            }

            var responseText: String? = null
            try {
                // For status codes of 400 and above HttpURLConnection throws here, so the server's
                // message is read from the error stream instead; the status code is still reported
                // and throwError decides on it. A read that fails on any other status is thrown.
                responseText = connection.inputStream.bufferedReader().use { it.readText() }
            } catch (e: Exception) {
                if (connection.responseCode < HttpURLConnection.HTTP_BAD_REQUEST) throw e
                responseText = connection.errorStream?.bufferedReader()?.use { it.readText() }
            }

            HttpApiResponse(connection.responseCode, responseText)

        } catch (e: Exception) {
            throw SdkException("Failed to fetch from $url", e)
        } finally {
            connection.disconnect()
        }
        ApiResponseKt.throwError(response)
        response
    }

    override fun delete(url: String, headers: Map<String, String>): Deferred<HttpApiResponse> = execute(HttpMethod.DELETE, url, headers, null)

    /**
     * The file is created before connecting, and its UUID name keeps parallel downloads from
     * sharing a file. The outer catch deletes it on any failure.
     */
    override fun download(url: String, headers: Map<String, String>): Deferred<HttpApiResponse> = GlobalScope.async {
        val fileService = CoreContext.Companion.getInstance().fileService
        val fileLocalPath = CoreContext.Companion.getInstance().pathService.getUri()
        val fileName = UUID.randomUUID().toString()
        val file: File = fileService.createFile(fileLocalPath, fileName)
        val connection = connector.openConnection(url, headers) as HttpURLConnection
        val response = try {
            connection.doInput = true
            connection.connect()

            // On any other status the created file is deleted, but file info is still built and
            // throwError decides.
            if (connection.responseCode == HttpURLConnection.HTTP_OK) {
                val dataOutput = FileOutputStream(file)
                try {
                    val data = ByteArray(1024)
                    var count: Int

                    // check if we have bytes to read
                    while (connection.inputStream.read(data).also { count = it } > 0) {
                        dataOutput.write(data, 0, count)
                    }
                } finally {
                    // The file is flushed and closed even when the copy fails, so the outer catch
                    // can delete it.
                    dataOutput.flush()
                    dataOutput.close()
                    connection.inputStream.close()
                }
            } else {
                file.delete()
            }
            val disposition = connection.getHeaderField("Content-Disposition")?: ""
            // Without "filename=" or without the header the name is "". For
            // attachment; filename="a.zip" this yields a.zip without its quotes.
            val filenameFromParam = disposition.substringAfter("filename=", "").substringBefore(";").trim().trim('"')
            // The URI points at the local file even when a non-200 status has already deleted it.
            val filePathFromResponse = Uri.fromFile(file)
            val fileInfo = DownloadFileInfo(filePathFromResponse, filenameFromParam)
            // An error status keeps the server's message for throwError.
            HttpApiResponse(connection.responseCode, connection.errorStream?.bufferedReader()?.use { it.readText() }, fileInfo)

        } catch (e: Exception) {
            file.delete()
            throw SdkException("Failed to download from $url", e)
        } finally {
            connection.disconnect()
        }
        // Runs only after the connection is closed, so the file, if written, is complete.
        ApiResponseKt.throwError(response)
        response
    }

    override fun get(url: String, headers: Map<String, String>): Deferred<HttpApiResponse> = execute(HttpMethod.GET, url, headers, null)

    /**
     * post and put need a non-null body, which execute serialises. get and delete pass null and
     * send no body.
     */
    override fun post(url: String, headers: Map<String, String>, body: Any): Deferred<HttpApiResponse>
                                                                       = execute(HttpMethod.POST, url, headers, body)
    
    override fun put(url: String, headers: Map<String, String>, body: Any): Deferred<HttpApiResponse>
                                                                       = execute(HttpMethod.PUT, url, headers, body)


}

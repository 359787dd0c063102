/*
 * Serves HTTP requests from bundled app assets instead of the network whenever a matching file
 * exists. intercept derives a file name and MIME type from the request path and builds two
 * candidate names. findAssetFile then checks those candidates, in order, against the asset folder
 * named after the URL's host and directory. A hit is read as UTF-8 and returned as a locally built
 * 200 response; otherwise the request proceeds down the chain.
 */
package app.core

import android.content.Context
import android.os.Handler
import android.os.Looper
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.net.URI
import java.util.concurrent.Executor
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody

/**
 * mContext is used only to reach its AssetManager for listing and opening files.
 */
class MockAssetInterceptor(private val mContext: Context) : Interceptor {
    private var jsonMimeType: String = "application/json"
    private var pngMimeType: String = "image/png"
    private var pkpassMimeType: String = "application/vnd.apple.pkpass"

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response? {
        val assetFileCandidates: MutableList<String> = mutableListOf()
        var assetFileName: String
        var mimeType: String

        val method: String = chain.request().method().lowercase()
        val uri: URI = chain.request().url().uri()
        // Checks match substrings anywhere in the path, so /images/x counts as an image, and a
        // path holding both "image" and "pkpass" is treated as an image because that branch comes
        // first.
        when {
            uri.path.contains("image") -> {
                // For /api/image/logo the last segment is logo, giving logo.png; a URL ending in
                // '/' has an empty last segment, so index.png is used instead.
                var image: String = chain.request().url().pathSegments().last()
                image = if (image.isEmpty()) this.getFallbackFileName() else image
                assetFileName = image + this.getImageFileExtension()
                mimeType = this.pngMimeType
            }
            uri.path.contains("pkpass") -> {
                var pass: String = chain.request().url().pathSegments().last()
                pass = if (pass.isEmpty()) this.getFallbackFileName() else pass
                assetFileName = pass + this.getAssetPackFileExtension()
                mimeType = this.pkpassMimeType
            }
            // Any path containing "ocs" maps to ocs.json, whatever its last segment.
            uri.path.contains("ocs") -> {
                val name: String =
                    if ("ocs".isEmpty()) this.getFallbackFileName() else "ocs"
                assetFileName = name + this.getAssetFileExtension()
                mimeType = this.jsonMimeType
            }
            else -> {
                // For /v1/users the default gives users.json, served as JSON.
                var lastPathSegment: String = chain.request().url().pathSegments().last()
                lastPathSegment =
                    if (lastPathSegment.isEmpty()) this.getFallbackFileName() else lastPathSegment
                assetFileName = lastPathSegment + this.getAssetFileExtension()
                mimeType = this.jsonMimeType
            }
        }
        // Candidates: the plain file name, then the same name prefixed with the user context
        assetFileCandidates.add(assetFileName)
        // The second candidate is footerText@emptyText_name; because it is added after the plain
        // name and candidates are tried in order, the plain file wins when both exist.
        val qualifiedAssetFileName =
            UserContext.getInstance().footerText
                .toString() + "@" + UserContext.getInstance()
                .emptyText
        assetFileCandidates.add(qualifiedAssetFileName + "_" + assetFileName)
        val foundAssetFile = this.findAssetFile(
            assetFileCandidates, uri
        )
        var response: Response? = null
        if (foundAssetFile != null) {
            // Keeps the matched candidate, so the prefixed file is opened when only it exists.
            assetFileName = foundAssetFile
            val assetPath: String = this.buildAssetPath(uri, assetFileName)
            try {
                val bufferedReader =
                    BufferedReader(
                        InputStreamReader(
                            this.mContext.assets.open(assetPath),
                            Charsets.UTF_8
                        ), 8192
                    )
                // use closes the reader, and with it the asset stream, even when reading fails.
                val content: String = bufferedReader.use { it.readText() }
                // The response is built locally and the chain is never called on this path, so
                // later interceptors and the network are skipped.
                response = Response.Builder()
                    .code(200)
                    .message(content)
                    .request(chain.request())
                    .protocol(Protocol.HTTP_1_0).body(
                        ResponseBody.create(
                            MediaType.parse(mimeType),
                            content.toByteArray(Charsets.UTF_8)
                        )
                    )
                    .header("content-type", mimeType)
                    .build()
            } catch (ignore: IOException) {
                val msg: String = ignore.message.toString()
            }
        } else {
            val iterator: MutableIterator<*> = assetFileCandidates.iterator()
            while (iterator.hasNext()) {
                val candidate = iterator.next() as String
                val candidatePath: String = this.buildAssetPath(uri, candidate)
            }
            // No candidate exists in the folder, so the request goes on unchanged.
            response = chain.proceed(chain.request())
        }
        val uppercase = method.uppercase()
        return response
    }

    @Throws(IOException::class)
    private fun findAssetFile(assetFileCandidates: List<String>, uri: URI): String? {
        // Host and the folder part of the path, without its trailing slash
        val folder =
            uri.host + uri.path.substringBeforeLast('/')
        // An IOException from listing propagates out of intercept.
        val assetFileNames: Array<String> =
            this.mContext.assets.list(folder)!!
        assetFileCandidates.forEach { candidateName ->
            for (assetFileName in assetFileNames) {
                if (candidateName == assetFileName) {
                    return candidateName
                }
            }
        }
        return null
    }

    private fun buildAssetPath(uri: URI, assetFileName: String): String {
        // For path /v1/users/42 and name 42.json the last segment is replaced, giving
        // api/v1/users/42.json; a path ending in '/' is kept whole, as in api/v1/users/index.json.
        if (uri.path.lastIndexOf('/') != uri.path.length - 1) {
            return uri.host + uri.path.substring(
                0,
                uri.path.lastIndexOf('/') + 1
            ) + assetFileName
        }
        return uri.host + uri.path + assetFileName
    }

    private fun getAssetFileExtension(): String {
        return ".json"
    }

    private fun getAssetPackFileExtension(): String {
        return ".pkpass"
    }

    private fun getImageFileExtension(): String {
        return ".png"
    }

    /**
     * Used when the last path segment is empty, which happens when the URL ends in '/'.
     */
    private fun getFallbackFileName(): String {
        return "index"
    }
}

/*
 * Holds a raw status code and body text from an HTTP call and converts them on demand. The status
 * goes through the HttpStatus lookup, and the body comes back as text or as Gson-parsed JSON. File
 * info is set only by the three-argument constructor.
 */
package com.brabelia.mobilesurveysdk.sync.request.http;

import com.brabelia.mobilesurveysdk.core.errors.SdkException;
import com.brabelia.mobilesurveysdk.sync.request.ApiResponse;
import com.brabelia.mobilesurveysdk.sync.request.DownloadFileInfo;
import com.brabelia.mobilesurveysdk.sync.request.HttpStatus;

import com.google.gson.Gson;

public final class HttpApiResponse implements ApiResponse {
    private final int statusCode;
    private final String text;
    private DownloadFileInfo fileInfo;

    public HttpApiResponse(int statusCode, String text) {
        this.statusCode = statusCode;
        this.text = text;
    }

    @Override
    public final HttpStatus getStatusCode() {
        // Converted on each call, so a code such as 302 comes back as UNKNOWN.
        return HttpStatus.Companion.fromCode(statusCode);
    }

    /**
     * Used as a marker of downloaded file destination. Only for responses from download requests
     */
    public HttpApiResponse(int statusCode, String text, DownloadFileInfo info) {
        // Chains to the two-argument constructor so statusCode and text are set before fileInfo.
        this(statusCode, text);
        fileInfo = info;
    }

    @Override
    public final DownloadFileInfo toDownloadFileInfo() throws SdkException {
        DownloadFileInfo info = fileInfo;
        if (info == null) {
            throw new SdkException("Downloaded file is not exist.");
        }
        return info;
    }

    @Override
    public final String toText() throws SdkException {
        String value = text;
        if (value == null) {
            throw new SdkException("Response data is empty. Failed to parse to text");
        }
        return value;
    }

    @Override
    public final <T> T toJson(Class<T> type) throws SdkException {
        // Parses through toText, so a null body throws SdkException before Gson runs; a new Gson
        // instance is built on each call.
        return new Gson().fromJson(toText(), type);
    }

}

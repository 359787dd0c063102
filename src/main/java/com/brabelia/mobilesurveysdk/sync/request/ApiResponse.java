/*
 * Read-side view of a server reply: its status, plus conversions to text, JSON objects or
 * downloaded-file info.
 */
package com.brabelia.mobilesurveysdk.sync.request;

import com.brabelia.mobilesurveysdk.core.errors.SdkException;

public interface ApiResponse {

    HttpStatus getStatusCode();

    <T> T toJson(Class<T> type) throws SdkException;

    String toText() throws SdkException;

    DownloadFileInfo toDownloadFileInfo() throws SdkException;

}

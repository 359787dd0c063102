/*
 * Holds one response's status code, content length and type, flags, offset, limit, timestamp,
 * level and body stream in public final fields, beside the id and request id passed to
 * ExtractionTask.
 */
package app.core;

import java.io.InputStream;

public final class HttpResponse3 extends ExtractionTask {
    public final InputStream bodyStream;
    public final int code;
    public final long contentLength;
    public final String contentType;
    public final int flags;
    public final int limit;
    public final int level;
    public final int offset;
    public final long timestamp;


    /**
     * Arguments come in a different order from the fields: offset precedes limit and timestamp
     * precedes level, so callers must follow this signature.
     */
    public HttpResponse3(int id, String requestId, int code, long contentLength, String contentType,
                         int flags, int offset, int limit, long timestamp, int level, InputStream bodyStream) {
        super(id, requestId);
        this.code = code;
        this.contentLength = contentLength;
        this.contentType = contentType;
        this.flags = flags;
        this.offset = offset;
        this.limit = limit;
        this.timestamp = timestamp;
        this.level = level;
        this.bodyStream = bodyStream;
    }

}

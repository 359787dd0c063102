/*
 * Maps numeric HTTP status codes to a small enum, and Companion.fromCode resolves any code outside
 * the listed set to UNKNOWN.
 */
package com.brabelia.mobilesurveysdk.sync.request;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.collections.MapsKt;

public enum HttpStatus {
    OK(200),
    NOT_MODIFIED(304),
    UNAUTHORIZED(401),
    FORBIDDEN(403),
    NOT_FOUND(404),
    SERVER_ERROR(500),
    SERVICE_UNAVAILABLE(503),
    /**
     * -1 is also stored in the lookup map, so fromCode(-1) returns UNKNOWN by a direct hit.
     */
    UNKNOWN(-1);

    public static final Companion Companion = new Companion();

    /**
     * Map<[HttpStatus.code], [HttpStatus]>
     */
    private static final Map<Integer, HttpStatus> statusByCode;

    private final int code;

    static {
        HttpStatus[] statuses = values();
        // Capacity comes from mapCapacity for the value count and is floored at 16, so the eight
        // entries fit without resizing.
        int capacity = MapsKt.mapCapacity(statuses.length);
        Map<Integer, HttpStatus> map = new LinkedHashMap<>(capacity < 16 ? 16 : capacity);
        for (HttpStatus status : statuses) {
            map.put(status.code, status);
        }
        statusByCode = map;
    }

    HttpStatus(int code) {
        this.code = code;
    }

    public static final class Companion {
        private Companion() {
        }

        public final HttpStatus fromCode(int code) {
            HttpStatus status = statusByCode.get(code);
            // Example: fromCode(302) finds no entry and yields UNKNOWN, never null.
            return status == null ? UNKNOWN : status;
        }
    }

}

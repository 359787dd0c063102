/*
 * Keeps one process-wide long in a static field, 0 until it is set; INSTANCE holds no state of its
 * own.
 */
package app.core;

public final class SessionTimestamp {
    private static long timestamp;
    public static final SessionTimestamp INSTANCE = new SessionTimestamp();

    private SessionTimestamp() {
    }

    public static void setTimestamp(long value) {
        timestamp = value;
    }

    public static long getTimestamp() {
        return timestamp;
    }
}

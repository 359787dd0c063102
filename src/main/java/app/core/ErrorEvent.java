/*
 * Event holding its source, a timestamp and an optional exception; the two-argument constructor
 * leaves error null.
 */
package app.core;

import java.util.EventObject;

public final class ErrorEvent extends EventObject
{
    public final long timestamp;
    public final Exception error;

    public ErrorEvent(Object source, long timestamp, Exception error)
    {
        super(source);
        this.timestamp = timestamp;
        this.error = error;
    }

    public ErrorEvent(Object source, long timestamp)
    {
        this(source, timestamp, null);
    }
}

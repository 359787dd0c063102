/*
 * An IOException carrying an optional JSON location, whose message adds subclass detail text and
 * that location. Every constructor except the message-only one goes through the protected one,
 * which sets the cause only when one is given; subclasses may override describeDetails and
 * getErrorData, both of which return null here.
 */
package app.core;

import com.fasterxml.jackson.core.JsonLocation;

import java.io.IOException;

public class ServiceException extends IOException {
    public JsonLocation details;

    protected ServiceException(String message, JsonLocation details, Throwable root) {
        super(message);
        if (root != null) {
            this.initCause(root);
        }

        this.details = details;
    }

    public ServiceException(String message) {
        super(message);
    }

    public ServiceException(String message, Throwable cause) {
        this(message, (JsonLocation) null, cause);
    }

    public ServiceException(String message, JsonLocation details) {
        this(message, details, null);
    }

    @Override
    public String getMessage() {
        String message = super.getMessage();
        if (message == null) {
            message = "N/A";
        }
        JsonLocation location = this.details;
        String details = describeDetails();

        // Example: message bad with location L and no details gives bad, a newline, then at and
        // the text of L; a null message first becomes N/A.
        if (location != null || details != null) {
            StringBuilder builder = new StringBuilder(100);
            builder.append(message);
            if (details != null) {
                builder.append(details);
            }
            if (location != null) {
                builder.append('\n');
                builder.append(" at ");
                builder.append(location.toString());
            }
            return builder.toString();
        }

        return message;
    }

    @Override
    public String toString() {
        // Built on getMessage, so the printed form also shows details and location.
        return getClass().getName() + ": " + getMessage();
    }

    protected String describeDetails() {
        return null;
    }

    public Object getErrorData() {
        return null;
    }
}

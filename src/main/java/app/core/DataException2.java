/*
 * Gson parse exception built from a message, a cause, or both; each constructor passes its
 * arguments unchanged to JsonParseException.
 */
package app.core;

import com.google.gson.JsonParseException;

public final class DataException2 extends JsonParseException {
    public DataException2(String message) {
        super(message);
    }

    public DataException2(String message, Throwable throwable) {
        super(message, throwable);
    }

    public DataException2(Throwable throwable) {
        super(throwable);
    }
}

/*
 * Exception that carries a JSON generator as its error data. It passes a null location to the
 * parent and returns the generator from getErrorData.
 */
package app.core;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonLocation;

public final class PayloadItem extends ServiceException {
    private JsonGenerator payload;

    public PayloadItem(String message, JsonGenerator payload) {
        super(message, (JsonLocation)null);
        this.payload = payload;
    }

    @Override
    public final Object getErrorData() {
        return this.payload;
    }
}

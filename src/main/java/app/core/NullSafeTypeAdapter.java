/*
 * Wraps another JsonTypeAdapter so that JSON nulls are handled here and never reach it. A null
 * value is written as JSON null, and a null token is consumed and read back as null.
 */
package app.core;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class NullSafeTypeAdapter extends JsonTypeAdapter {
    private JsonTypeAdapter delegate;

    public NullSafeTypeAdapter(JsonTypeAdapter delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void write(JsonWriter out, Object value) throws IOException {
        if (value == null) {
            out.nullValue();
        } else {
            delegate.write(out, value);
        }
    }

    @Override
    public final Object read(JsonReader in) throws IOException {
        if (in.peek() != JsonToken.NULL) {
            return delegate.read(in);
        }
        // The null token must be consumed so the reader moves on to the next value.
        in.nextNull();
        return null;
    }
}

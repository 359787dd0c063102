/*
 * Serializes Jackson JsonSerializable values by letting each value write itself: plain and
 * type-aware serialization are passed straight to the value's own methods with the same generator,
 * provider and type serializer. Only values extending JsonSerializable.Base can report being
 * empty. A shared INSTANCE is exposed for reuse.
 */
package app.core;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.JsonSerializable;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.annotation.JacksonStdImpl;
import com.fasterxml.jackson.databind.jsontype.TypeSerializer;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicReference;

@JacksonStdImpl
public final class SerializerHelper extends ClassTypedSerializer {
    public static final SerializerHelper INSTANCE = new SerializerHelper();

    static {
        new AtomicReference<>();
    }

    protected SerializerHelper() {
        // Passes JsonSerializable as the handled type to the superclass constructor.
        super(JsonSerializable.class);
    }

    @Override
    public final boolean isEmpty(SerializerProvider provider, Object value) {
        // The cast throws ClassCastException if a value of any other type reaches this serializer.
        JsonSerializable serializable = (JsonSerializable) value;
        // Only JsonSerializable.Base values can report empty. All other values count as non-empty, so they
        // are never skipped as empty.
        if (serializable instanceof JsonSerializable.Base) {
            return ((JsonSerializable.Base) serializable).isEmpty(provider);
        }
        return false;
    }

    @Override
    public final void serialize(Object value, JsonGenerator jsonGenerator, SerializerProvider serializerProvider) throws IOException {
        ((JsonSerializable) value).serialize(jsonGenerator, serializerProvider);
    }

    /**
     * The TypeSerializer is passed through unchanged, so the value itself decides how its type id
     * is written around its content.
     */
    @Override
    public final void serializeWithType(Object value, JsonGenerator jsonGenerator, SerializerProvider serializerProvider, TypeSerializer claimFilter) throws IOException {
        ((JsonSerializable) value).serializeWithType(jsonGenerator, serializerProvider, claimFilter);
    }
}

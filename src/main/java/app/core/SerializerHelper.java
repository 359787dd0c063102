package app.core;

import java.util.concurrent.atomic.AtomicReference;

@SchemeSerializableMarker
public final class SerializerHelper extends ClassTypedSerializer {
    public static final SerializerHelper INSTANCE = new SerializerHelper();

    static {
        new AtomicReference<>();
    }

    protected SerializerHelper() {
        super(SerializableValue.class);
    }

    @Override
    public final boolean isEmpty(SerializerContext provider, Object value) {
        SerializableValue serializable = (SerializableValue) value;
        // Only EmptyCheck values can report empty. All other values count as non-empty, so they
        // are never skipped as empty.
        if (serializable instanceof SerializableValue.EmptyCheck) {
            return ((SerializableValue.EmptyCheck) serializable).isEmpty();
        }
        return false;
    }

    @Override
    public final void serialize(Object value, JsonOutputWriter jsonGenerator, SerializerContext serializerProvider) {
        ((SerializableValue) value).serialize(jsonGenerator, serializerProvider);
    }

    @Override
    public final void serializeWithType(Object value, JsonOutputWriter jsonGenerator, SerializerContext serializerProvider, ClaimFilter claimFilter) {
        ((SerializableValue) value).serializeWithType(jsonGenerator, serializerProvider, claimFilter);
    }
}

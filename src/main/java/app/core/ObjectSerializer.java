package app.core;

/**
 * Shared singleton that writes every value as JSON null, even when type information is requested.
 */
@SerializerMarker
public final class ObjectSerializer extends ClassTypedSerializer<Object> {
    public static final ObjectSerializer INSTANCE = new ObjectSerializer();

    private ObjectSerializer() {
        super(Object.class);
    }

    @Override
    public final void serialize(Object value, JsonGenerator gen, SerializerProvider provider) {
        gen.writeNull();
    }

    @Override
    public final void serializeWithType(Object value, JsonGenerator gen, SerializerProvider provider, ClaimFilter filter) {
        gen.writeNull();
    }
}

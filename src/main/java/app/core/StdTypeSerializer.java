package app.core;

public abstract class StdTypeSerializer<T> extends ClassTypedSerializer<T> {
    protected StdTypeSerializer(Class<T> cls) {
        super(cls);
    }

    /**
     * The byte argument only selects this overload; the unchecked cast lets callers pass a
     * wildcard class.
     */
    @SuppressWarnings("unchecked")
    protected StdTypeSerializer(Class<?> cls, byte b) {
        super((Class<T>) cls);
    }

    @Override
    public void serializeWithType(T obj, JsonGenerator jsonGenerator, SerializerProvider serializerProvider, ClaimFilter typeSerializer) {
        // Prefix, content and suffix must stay in this order to wrap the value in its type
        // information.
        typeSerializer.writeTypePrefix(obj, jsonGenerator);
        serializeContent(obj, jsonGenerator, serializerProvider);
        typeSerializer.writeTypeSuffix(obj, jsonGenerator);
    }
}

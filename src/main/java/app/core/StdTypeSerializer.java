/*
 * Abstract base for scalar serializers: when Jackson needs type information, the plain serialize
 * output is wrapped between the type serializer's scalar prefix and suffix.
 */
package app.core;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.jsontype.TypeSerializer;

import java.io.IOException;

public abstract class StdTypeSerializer<T> extends ClassTypedSerializer<T> {
    protected StdTypeSerializer(Class<T> cls) {
        super(cls);
    }

    /**
     * The byte argument is ignored; it only selects this overload, which accepts any class and
     * casts it unchecked.
     */
    @SuppressWarnings("unchecked")
    protected StdTypeSerializer(Class<?> cls, byte b) {
        super((Class<T>) cls);
    }

    @Override
    public void serializeWithType(T obj, JsonGenerator jsonGenerator, SerializerProvider serializerProvider, TypeSerializer typeSerializer) throws IOException {
        typeSerializer.writeTypePrefixForScalar(obj, jsonGenerator);
        serialize(obj, jsonGenerator, serializerProvider);
        typeSerializer.writeTypeSuffixForScalar(obj, jsonGenerator);
    }
}

/*
 * Jackson serializer for Object that writes JSON null whatever the value. It is shared through the
 * single INSTANCE, since the constructor is private.
 */
package app.core;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.annotation.JacksonStdImpl;
import com.fasterxml.jackson.databind.jsontype.TypeSerializer;

import java.io.IOException;

@JacksonStdImpl
public final class ObjectSerializer extends ClassTypedSerializer<Object> {
    public static final ObjectSerializer INSTANCE = new ObjectSerializer();

    private ObjectSerializer() {
        super(Object.class);
    }

    @Override
    public final void serialize(Object value, JsonGenerator gen, SerializerProvider provider) throws IOException {
        gen.writeNull();
    }

    @Override
    public final void serializeWithType(Object value, JsonGenerator gen, SerializerProvider provider, TypeSerializer filter) throws IOException {
        gen.writeNull();
    }
}

/*
 * Jackson serializer that writes an EnumSet as a JSON array of its constants, each rendered by the
 * serializer Jackson finds for the enum class. Jackson calls withResolved after contextual
 * resolution to get a copy carrying the property, element serializer and unwrap setting. serialize
 * then chooses between an array and a bare value and hands the elements to serializeElements.
 */
package app.core;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.BeanProperty;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.jsontype.TypeSerializer;
import com.fasterxml.jackson.databind.ser.std.AsArraySerializerBase;

import java.io.IOException;
import java.util.EnumSet;

public final class EnumSetSerializer extends AsArraySerializerBase<EnumSet<? extends Enum<?>>> {

    /**
     * The given type is passed as the element type with static typing on, and with no type
     * serializer or element serializer yet.
     */
    public EnumSetSerializer(JavaType property) {
        super(EnumSet.class, property, true, null, null);
    }

    private EnumSetSerializer(EnumSetSerializer src, BeanProperty property, TypeSerializer vts, JsonSerializer<?> valueSerializer, Boolean unwrapSingle) {
        super(src, property, vts, valueSerializer, unwrapSingle);
    }

    @Override
    public final EnumSetSerializer withResolved(BeanProperty prop, TypeSerializer vts, JsonSerializer<?> elementSerializer, Boolean unwrapSingle) {
        return new EnumSetSerializer(this, prop, vts, elementSerializer, unwrapSingle);
    }

    @Override
    public final EnumSetSerializer _withValueTypeSerializer(TypeSerializer vts) {
        // Returns this unchanged, so a value type serializer offered here is not kept.
        return this;
    }

    @Override
    public final boolean hasSingleElement(EnumSet<? extends Enum<?>> value) {
        return value.size() == 1;
    }

    @Override
    public final void serialize(EnumSet<? extends Enum<?>> set, JsonGenerator gen, SerializerProvider provider) throws IOException {
        // With one element, an explicit TRUE, or a null setting together with
        // WRITE_SINGLE_ELEM_ARRAYS_UNWRAPPED, writes the lone value bare, e.g. {RED} becomes RED
        // rather than [RED]. A FALSE setting always keeps the array.
        if (set.size() == 1 && ((this._unwrapSingle == null && provider.isEnabled(SerializationFeature.WRITE_SINGLE_ELEM_ARRAYS_UNWRAPPED)) || this._unwrapSingle == Boolean.TRUE)) {
            serializeContents(set, gen, provider);
            return;
        }
        gen.writeStartArray();
        serializeContents(set, gen, provider);
        gen.writeEndArray();
    }

    @Override
    public final void serializeContents(EnumSet<? extends Enum<?>> value, JsonGenerator gen, SerializerProvider provider) throws IOException {
        serializeElements(value, gen, provider);
    }

    private void serializeElements(EnumSet<? extends Enum<?>> value, JsonGenerator g, SerializerProvider provider) throws IOException {
        JsonSerializer<Object> prevSerializer = this._elementSerializer;
        for (Enum<?> it : value) {
            // All members of an EnumSet share one enum class, so the serializer found for the
            // first element is reused for the rest. An empty set looks nothing up and yields [].
            if (prevSerializer == null) {
                prevSerializer = provider.findValueSerializer(it.getDeclaringClass(), this._property);
            }
            prevSerializer.serialize(it, g, provider);
        }
    }

    @Override
    public final boolean isEmpty(SerializerProvider prov, EnumSet<? extends Enum<?>> value) {
        return value == null || value.isEmpty();
    }
}

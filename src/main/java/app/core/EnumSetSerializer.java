package app.core;

import java.util.EnumSet;

public final class EnumSetSerializer extends ContainerSerializer<EnumSet<? extends Enum<?>>> {

    public EnumSetSerializer(BeanProperty2 property) {
        super(EnumSet.class, property, true, null, null);
    }

    private EnumSetSerializer(EnumSetSerializer src, BeanProperty property, ClaimFilter vts, JsonSerializer<?> valueSerializer, Boolean unwrapSingle) {
        super(src, property, vts, valueSerializer, unwrapSingle);
    }

    @Override
    public final ContainerSerializer<?> withResolved(BeanProperty prop, ClaimFilter vts, JsonSerializer<?> elementSerializer, Boolean unwrapSingle) {
        return new EnumSetSerializer(this, prop, vts, elementSerializer, unwrapSingle);
    }

    @Override
    public final ClaimMatcher narrow(ClaimFilter vts) {
        // vts is ignored and the same instance is returned.
        return this;
    }

    @Override
    public final boolean hasSingleElement(EnumSet<? extends Enum<?>> value) {
        return value.size() == 1;
    }

    @Override
    public final void serializeMaybeUnwrapped(EnumSet<? extends Enum<?>> set, JsonGenerator gen, SerializerProvider provider) {
        // A one-element set is written bare when unwrapSingle is TRUE, or when it is null and the
        // unwrap feature is on. For example, {A} becomes "A" instead of ["A"]. FALSE always writes
        // an array, and an empty set writes [].
        if (set.size() == 1 && ((this.unwrapSingle == null && (SerializationFeature.WRITE_SINGLE_ELEM_ARRAYS_UNWRAPPED.mask & provider.config.serFeatures) != 0) || this.unwrapSingle == Boolean.TRUE)) {
            serializeContents(set, gen, provider);
            return;
        }
        gen.writeStartArray();
        serializeContents(set, gen, provider);
        gen.writeEndArray();
    }

    @Override
    public final void serialize(EnumSet<? extends Enum<?>> value, JsonGenerator gen, SerializerProvider provider) {
        // This writes only the elements, with no array start or end markers.
        serializeContents(value, gen, provider);
    }

    private void serializeContents(EnumSet<? extends Enum<?>> value, JsonGenerator g, SerializerProvider provider) {
        // When no serializer is configured, it is looked up once from the first element and
        // reused. All elements of an EnumSet share one enum type.
        JsonSerializer<Object> prevSerializer = this.serializer;
        for (Enum<?> it : value) {
            if (prevSerializer == null) {
                prevSerializer = provider.findValueSerializer(it.getDeclaringClass(), this.property);
            }
            prevSerializer.serialize(it, g, provider);
        }
    }

    @Override
    public final boolean isEmpty(SerializerProvider prov, EnumSet<? extends Enum<?>> value) {
        // A null set counts as empty.
        return value == null || value.isEmpty();
    }
}

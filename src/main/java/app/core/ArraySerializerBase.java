/*
 * Serializes array-like values for Jackson, with subclasses writing the elements through
 * serializeContents and reporting single-element values through hasSingleElement. createContextual
 * reads the property's JsonFormat to settle whether a one-element value is written bare, and
 * builds a configured copy through withResolved. serialize uses that setting, or the global
 * feature when none is set, to either write the lone element on its own or wrap all contents in
 * JSON array brackets. serializeWithType always writes an array wrapped in type information.
 */
package app.core;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.BeanProperty;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.jsontype.TypeSerializer;
import com.fasterxml.jackson.databind.ser.ContainerSerializer;
import com.fasterxml.jackson.databind.ser.ContextualSerializer;

import java.io.IOException;

public abstract class ArraySerializerBase<T> extends ContainerSerializer<T> implements ContextualSerializer
{
    protected final BeanProperty beanProperty;
    /**
     * Null means the property sets nothing, so serialize falls back to
     * SerializationFeature.WRITE_SINGLE_ELEM_ARRAYS_UNWRAPPED.
     */
    public final Boolean unwrapSingle;
    
    public ArraySerializerBase(final ArraySerializerBase<?> arraySerializerBase, final BeanProperty beanProperty, final Boolean unwrapSingle) {
        super(arraySerializerBase._handledType, false);
        this.beanProperty = beanProperty;
        this.unwrapSingle = unwrapSingle;
    }
    
    public ArraySerializerBase(final Class<T> clazz) {
        super(clazz);
        this.beanProperty = null;
        this.unwrapSingle = null;
    }
    
    @Override
    public JsonSerializer<?> createContextual(final SerializerProvider serializerProvider, final BeanProperty beanProperty) {
        if (beanProperty != null) {
            final JsonFormat.Value format = beanProperty.findPropertyFormat(serializerProvider.getConfig(), handledType());
            if (format != null) {
                final Boolean unwrap = format.getFeature(JsonFormat.Feature.WRITE_SINGLE_ELEM_ARRAYS_UNWRAPPED);
                // This is a reference comparison, so any change (including null against a set
                // value) builds a new instance, while a matching setting reuses this one.
                if (unwrap != this.unwrapSingle) {
                    return this.withResolved(beanProperty, unwrap);
                }
            }
        }
        return this;
    }
    
    public abstract JsonSerializer<?> withResolved(final BeanProperty p0, final Boolean p1);
    
    @Override
    public void serialize(final T t, final JsonGenerator jsonGenerator, final SerializerProvider serializerProvider) throws IOException {
        unwrapCheck: {
            // Falls back to the global feature flag when no per-property setting exists
            if (this.unwrapSingle != null || !serializerProvider.isEnabled(SerializationFeature.WRITE_SINGLE_ELEM_ARRAYS_UNWRAPPED)) {
                // Traced cases: unwrapSingle FALSE always keeps brackets; TRUE always checks for a
                // single element; null checks only when the global feature is enabled.
                if (this.unwrapSingle != Boolean.TRUE) {
                    break unwrapCheck;
                }
            }
            // A one-element value is written without brackets, so a value holding only 5 comes out
            // as 5 rather than [5].
            if (this.hasSingleElement(t)) {
                this.serializeContents(t, jsonGenerator, serializerProvider);
                return;
            }
        }
        jsonGenerator.writeStartArray();
        // Records the container as the generator's current value before the element serializers
        // run.
        jsonGenerator.setCurrentValue(t);
        this.serializeContents(t, jsonGenerator, serializerProvider);
        jsonGenerator.writeEndArray();
    }
    
    @Override
    public final void serializeWithType(final T t, final JsonGenerator jsonGenerator, final SerializerProvider serializerProvider, final TypeSerializer typeSerializer) throws IOException {
        // Typed output never unwraps, because the type prefix and suffix need an array to wrap.
        typeSerializer.writeTypePrefixForArray(t, jsonGenerator);
        jsonGenerator.setCurrentValue(t);
        this.serializeContents(t, jsonGenerator, serializerProvider);
        typeSerializer.writeTypeSuffixForArray(t, jsonGenerator);
    }
    
    protected abstract void serializeContents(final T p0, final JsonGenerator p1, final SerializerProvider p2) throws IOException;
}

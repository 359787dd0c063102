/*
 * Jackson deserializer that reads a JSON object into an EnumMap keyed by an enum type. It is built
 * unresolved with the map's JavaType, and Jackson calls createContextual to find or contextualize
 * the key deserializer, value deserializer and value type deserializer. createContextual returns
 * this instance when nothing changes and otherwise returns a new one, so instances are never
 * mutated after construction. deserializeEnumMap then walks the object's fields: each name becomes
 * an enum key, unknown names either fail or are skipped depending on
 * READ_UNKNOWN_ENUM_VALUES_AS_NULL, and each value goes through the resolved value deserializer.
 * Failures while reading a value are wrapped with the partial map and the field name.
 */
package app.core;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.databind.BeanProperty;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.KeyDeserializer;
import com.fasterxml.jackson.databind.deser.ContextualDeserializer;
import com.fasterxml.jackson.databind.deser.std.ContainerDeserializerBase;
import com.fasterxml.jackson.databind.jsontype.TypeDeserializer;

import java.io.IOException;
import java.util.EnumMap;

public final class EnumMapDeserializer extends ContainerDeserializerBase implements ContextualDeserializer {
    /**
     * The full map type; its key type supplies the enum class and its content type supplies the
     * value type.
     */
    private JavaType  property;
    private Class<?>       enumClass;
    private KeyDeserializer keyDeserializer;
    private JsonDeserializer<Object> valueDeserializer;
    private TypeDeserializer valueTypeDeserializer;

    /**
     * Any of the three deserializers may be null here; they must be resolved through
     * createContextual before deserialize runs, because deserializeEnumMap uses them directly.
     */
    public EnumMapDeserializer(
            JavaType property,
            KeyDeserializer keyDeserializer,
            JsonDeserializer<?> valueDeserializer,
            TypeDeserializer valueTypeDeserializer) {
        super(property);
        this.property = property;
        this.enumClass = property.getKeyType().getRawClass();
        this.keyDeserializer = keyDeserializer;
        this.valueDeserializer = (JsonDeserializer<Object>) valueDeserializer;
        this.valueTypeDeserializer = valueTypeDeserializer;
    }

    /**
     * Falls back to context lookups only for the parts that are still null, and always
     * re-contextualizes a value deserializer it already has for the current property.
     */
    @Override public final JsonDeserializer<?> createContextual(
            DeserializationContext ctxt, BeanProperty property) throws JsonMappingException {
        KeyDeserializer keyDeserializer = this.keyDeserializer;
        if (keyDeserializer == null) {
            keyDeserializer = ctxt.findKeyDeserializer(this.property.getKeyType(), property);
        }
        JsonDeserializer valueDeserializer;
        JavaType p = this.property.getContentType();
        if (this.valueDeserializer == null) {
            valueDeserializer = ctxt.findNonContextualValueDeserializer(p);
            if (valueDeserializer != null) valueDeserializer = ctxt.handleSecondaryContextualization(valueDeserializer, property, p);
        }
        else {
            valueDeserializer = ctxt.handleSecondaryContextualization(this.valueDeserializer, property, p);
        }
        TypeDeserializer typeDeserializer = this.valueTypeDeserializer;
        if (typeDeserializer != null) typeDeserializer = typeDeserializer.forProperty(property);
        // Identity comparisons detect whether anything was resolved or changed; only then is a
        // fresh instance created.
        return keyDeserializer == this.keyDeserializer
                && valueDeserializer == this.valueDeserializer
                && typeDeserializer == this.valueTypeDeserializer
                ? this : new EnumMapDeserializer(
                        this.property, keyDeserializer,
                        valueDeserializer, typeDeserializer);
    }

    /**
     * Only the unresolved form, with no key, value or type deserializer set, may be cached;
     * contextualized instances depend on their property.
     */
    @Override public final boolean isCachable() {
        return valueDeserializer == null && keyDeserializer == null && valueTypeDeserializer == null;
    }

    @Override public final JsonDeserializer<Object> getContentDeserializer() {
        return valueDeserializer;
    }

    @Override public final Object deserialize(JsonParser parser, DeserializationContext ctxt) throws IOException {
        return deserializeEnumMap(parser, ctxt);
    }

    /**
     * Hands the whole map to the type deserializer, which reads the type information from the JSON
     * object.
     */
    @Override public final Object deserializeWithType(
            JsonParser parser, DeserializationContext ctxt, TypeDeserializer typeDeserializer) throws IOException {
        return typeDeserializer.deserializeTypedFromObject(parser, ctxt);
    }

    private EnumMap<?, ?> deserializeEnumMap(JsonParser parser, DeserializationContext ctxt)
            throws IOException {

        // Anything other than an object goes to the base class's empty-input handling, which may
        // raise an error, and then yields null.
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            _deserializeFromEmpty(parser, ctxt);
            return null;
        }

        Enum<?> key;
        String s;
        // A new EnumMap is built for each call, keyed by the enum class taken from the map type.
        EnumMap result = new EnumMap(enumClass);
        JsonDeserializer<Object> d = this.valueDeserializer;

        TypeDeserializer t = this.valueTypeDeserializer;
        // Loops while the next token is a field name, so it stops at the object's END_OBJECT.
        while (parser.nextToken() == JsonToken.FIELD_NAME) {
            s = parser.getCurrentName();
            key = (Enum<?>)keyDeserializer.deserializeKey(s, ctxt);
            if (key == null) {
                // unknown key: fail unless enabled, otherwise skip its value
                if (!ctxt.isEnabled(DeserializationFeature.READ_UNKNOWN_ENUM_VALUES_AS_NULL)) {
                    throw ctxt.weirdStringException(s, enumClass,
                    "value not one of declared Enum instance names for "+property.getKeyType());
                }
                // Moves onto the skipped field's value; skipChildren then jumps past a nested
                // object or array, so an unknown key "FOO" with value {"a":1} is dropped whole.
                parser.nextToken();
                parser.skipChildren();
                continue;
            }
            JsonToken t2 = parser.nextToken();
            Object value;
            try {
                // A JSON null uses the value deserializer's null value, and the type deserializer
                // is used only when one was resolved.
                value = t2 == JsonToken.VALUE_NULL ? d.getNullValue(ctxt)
                        : t == null ? d.deserialize(parser, ctxt)
                        : d.deserializeWithType(parser, ctxt, t);
            }
            catch (Exception e) {
                wrapAndThrow(e, result, s);
                return null;
            }
            // A repeated key overwrites the earlier entry, so the last occurrence wins.
            result.put(key, value);
        }
        return result;
    }

}

/*
 * Jackson serializer that writes a single Map.Entry as a JSON object with one field, using the key
 * as the field name and the value as its content. The constructor records the key and value types,
 * the static typing flag and the value type serializer. createContextual resolves key and value
 * serializers and returns a new instance that carries them. serialize and serializeWithType open
 * the object, write the field and close it. They use the fixed value serializer when one was
 * resolved, and otherwise look up a serializer for the value's runtime class and cache it in
 * dynamicSerializers. That field is reassigned during serialization, so an instance changes state
 * as it writes.
 */
package app.core;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.AnnotationIntrospector;
import com.fasterxml.jackson.databind.BeanProperty;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.annotation.JacksonStdImpl;
import com.fasterxml.jackson.databind.introspect.AnnotatedMember;
import com.fasterxml.jackson.databind.jsontype.TypeSerializer;
import com.fasterxml.jackson.databind.ser.ContextualSerializer;
import com.fasterxml.jackson.databind.ser.impl.PropertySerializerMap;

import java.io.IOException;
import java.util.Map;

@JacksonStdImpl
public final class MapSerializer extends ClaimMatcher implements ContextualSerializer {
    private JavaType type2;
    /**
     * Used by createContextual when neither an annotation nor an existing serializer supplies a
     * key serializer.
     */
    private JavaType keyType;
    /**
     * Declared value type. Drives static lookup and is specialized to runtime classes for
     * container values.
     */
    private JavaType valueType;
    private boolean staticTyping;
    private TypeSerializer valueTypeSerializer;
    private BeanProperty property;
    /**
     * Cache of value serializers keyed by runtime class. It starts empty and grows as new value
     * classes are seen.
     */
    private PropertySerializerMap dynamicSerializers;
    /**
     * Only the copying constructor sets this, so writing a non-null key needs an instance produced
     * by createContextual.
     */
    private JsonSerializer<Object> keySerializer;
    private JsonSerializer<Object> valueSerializer;

    @Override
    public final void serializeWithType(Object obj, JsonGenerator jsonGenerator, SerializerProvider serializerProvider, TypeSerializer claimFilter) throws IOException {
        Map.Entry entry = (Map.Entry) obj;
        claimFilter.writeTypePrefixForObject(entry, jsonGenerator);
        jsonGenerator.setCurrentValue(entry);
        JsonSerializer<Object> jsonSerializer = valueSerializer;
        if (jsonSerializer != null) {
            serializeFieldsUsing(entry, jsonGenerator, serializerProvider, jsonSerializer);
        } else {
            serializeFields(entry, jsonGenerator, serializerProvider);
        }
        claimFilter.writeTypeSuffixForObject(entry, jsonGenerator);
    }

    @Override
    public final void serialize(Object obj, JsonGenerator jsonGenerator, SerializerProvider serializerProvider) throws IOException {
        Map.Entry entry = (Map.Entry) obj;
        jsonGenerator.writeStartObject();
        jsonGenerator.setCurrentValue(entry);
        JsonSerializer<Object> jsonSerializer = valueSerializer;
        if (jsonSerializer != null) {
            serializeFieldsUsing(entry, jsonGenerator, serializerProvider, jsonSerializer);
        } else {
            serializeFields(entry, jsonGenerator, serializerProvider);
        }
        jsonGenerator.writeEndObject();
    }

    @Override
    public final boolean isEmpty(SerializerProvider serializerProvider, Object obj) {
        // Only a null entry counts as empty. An entry whose value is null is still written.
        return ((Map.Entry) obj) == null;
    }

    /**
     * Starts with no property, no key or value serializer, and an empty class cache.
     */
    public MapSerializer(JavaType beanProperty2, JavaType beanProperty22, JavaType beanProperty23, boolean z, TypeSerializer claimFilter) throws IOException {
        super(beanProperty2);
        this.type2 = beanProperty2;
        this.keyType = beanProperty22;
        this.valueType = beanProperty23;
        this.staticTyping = z;
        this.valueTypeSerializer = claimFilter;
        this.property = null;
        this.dynamicSerializers = PropertySerializerMap.emptyForProperties();
    }

    /**
     * Copies all settings and installs new key and value serializers. The cache reference is
     * shared at copy time, but a later lookup reassigns the field only on the instance doing it.
     */
    private MapSerializer(MapSerializer mapSerializer, JsonSerializer<?> jsonSerializer, JsonSerializer<?> jsonSerializer2) {
        super(Map.class, (byte) 0);
        this.type2 = mapSerializer.type2;
        this.keyType = mapSerializer.keyType;
        this.valueType = mapSerializer.valueType;
        this.staticTyping = mapSerializer.staticTyping;
        this.valueTypeSerializer = mapSerializer.valueTypeSerializer;
        this.keySerializer = (JsonSerializer<Object>) jsonSerializer;
        this.valueSerializer = (JsonSerializer<Object>) jsonSerializer2;
        this.dynamicSerializers = mapSerializer.dynamicSerializers;
        this.property = mapSerializer.property;
    }

    @Override
    public final ClaimMatcher<?> narrow(TypeSerializer claimFilter) {
        return new MapSerializer(this, this.keySerializer, this.valueSerializer);
    }

    @Override
    public final JsonSerializer<?> createContextual(SerializerProvider serializerProvider, BeanProperty beanProperty) throws JsonMappingException {
        AnnotationIntrospector annotationIntrospector = serializerProvider.getAnnotationIntrospector();
        JsonSerializer<Object> contentSerializer = null;
        AnnotatedMember member;
        // A null property means there are no annotations to read, which is the case for root
        // values.
        if (beanProperty == null) {
            member = null;
        } else {
            member = beanProperty.getMember();
        }
        JsonSerializer<Object> annotatedKeySerializer;
        if (member != null && annotationIntrospector != null) {
            Object findKeySerializer = annotationIntrospector.findKeySerializer(member);
            if (findKeySerializer != null) {
                annotatedKeySerializer = serializerProvider.serializerInstance(member, findKeySerializer);
            } else {
                annotatedKeySerializer = null;
            }
            Object findContentSerializer = annotationIntrospector.findContentSerializer(member);
            if (findContentSerializer != null) {
                contentSerializer = serializerProvider.serializerInstance(member, findContentSerializer);
            }
        } else {
            annotatedKeySerializer = null;
        }
        JsonSerializer contextualValueSerializer = findContextualConvertingSerializer(serializerProvider, beanProperty,
                contentSerializer == null ? this.valueSerializer : contentSerializer);
        if (contextualValueSerializer == null) {
            // With an Object value type nothing is fixed here, even under static typing.
            if (this.staticTyping && this.valueType.getRawClass() != Object.class) {
                contextualValueSerializer = serializerProvider.findValueSerializer(this.valueType, beanProperty);
            }
        } else if (contextualValueSerializer instanceof ContextualSerializer) {
            contextualValueSerializer = ((ContextualSerializer) contextualValueSerializer).createContextual(serializerProvider, beanProperty);
        }
        if (annotatedKeySerializer == null) {
            annotatedKeySerializer = this.keySerializer;
        }
        JsonSerializer contextualKeySerializer = annotatedKeySerializer == null
                ? serializerProvider.findKeySerializer(this.keyType, beanProperty)
                : annotatedKeySerializer instanceof ContextualSerializer
                        ? ((ContextualSerializer) annotatedKeySerializer).createContextual(serializerProvider, beanProperty)
                        : annotatedKeySerializer;
        // Returns a new instance and leaves this one unchanged.
        return new MapSerializer(this, contextualKeySerializer, contextualValueSerializer);
    }

    /**
     * Writes one field using the per-class cache. A null key goes through the provider's null-key
     * serializer. A non-null key whose value is null is skipped entirely when
     * WRITE_NULL_MAP_VALUES is off, so ("a", null) then yields {}.
     */
    private final void serializeFields(Map.Entry<?, ?> entry, JsonGenerator jsonGenerator, SerializerProvider serializerProvider) throws IOException {
        JsonSerializer<Object> jsonSerializer = this.keySerializer;
        SerializationFeature feature = SerializationFeature.WRITE_NULL_MAP_VALUES;
        boolean skipNullValues = !serializerProvider.isEnabled(feature);
        TypeSerializer claimFilter = this.valueTypeSerializer;
        PropertySerializerMap serializerCache = this.dynamicSerializers;
        Object value = entry.getValue();
        Object key = entry.getKey();
        // The null-value skip sits only in the non-null-key branch, so (null, null) still writes a
        // field with a null value.
        if (key == null) {
            serializerProvider.getDefaultNullKeySerializer().serialize(null, jsonGenerator, serializerProvider);
        } else {
            if (skipNullValues && value == null) {
                return;
            }
            jsonSerializer.serialize(key, jsonGenerator, serializerProvider);
        }
        if (value == null) {
            serializerProvider.defaultSerializeNull(jsonGenerator);
            return;
        }
        Class<?> cls = value.getClass();
        // The cache is matched on the exact runtime class of the value.
        JsonSerializer<Object> findByClass = serializerCache.serializerFor(cls);
        if (findByClass == null) {
            // Container values are specialized to their runtime class so that element types are
            // kept. For example, a declared List<String> holding an ArrayList becomes
            // ArrayList<String>.
            if (this.valueType.isContainerType()) {
                JavaType beanProperty2 = this.valueType;
                if (beanProperty2.getRawClass() != cls) {
                    beanProperty2 = serializerProvider.constructSpecializedType(beanProperty2, cls);
                }
                findByClass = serializerProvider.findValueSerializer(beanProperty2, this.property);
                PropertySerializerMap.SerializerAndMapResult cacheEntry = new PropertySerializerMap.SerializerAndMapResult(findByClass, serializerCache.newWith(beanProperty2.getRawClass(), findByClass));
                // The field is replaced only when the map instance actually changed.
                if (serializerCache != cacheEntry.map) {
                    this.dynamicSerializers = cacheEntry.map;
                }
                findByClass = cacheEntry.serializer;
            } else {
                JsonSerializer<Object> findValueSerializer = serializerProvider.findValueSerializer(cls, this.property);
                PropertySerializerMap.SerializerAndMapResult cacheEntry2 = new PropertySerializerMap.SerializerAndMapResult(findValueSerializer, serializerCache.newWith(cls, findValueSerializer));
                if (serializerCache != cacheEntry2.map) {
                    this.dynamicSerializers = cacheEntry2.map;
                }
                findByClass = cacheEntry2.serializer;
            }
        }
        // Any failure is passed to wrapAndThrow with the entry and String.valueOf(key), which is
        // "null" for a null key.
        try {
            if (claimFilter == null) {
                findByClass.serialize(value, jsonGenerator, serializerProvider);
            } else {
                findByClass.serializeWithType(value, jsonGenerator, serializerProvider, claimFilter);
            }
        } catch (Exception e) {
            wrapAndThrow(serializerProvider, e, entry, String.valueOf(key));
        }
    }

    /**
     * Same key and null handling as serializeFields, but the value always goes through the given
     * fixed serializer without any cache lookup.
     */
    private final void serializeFieldsUsing(Map.Entry<?, ?> entry, JsonGenerator jsonGenerator, SerializerProvider serializerProvider, JsonSerializer<Object> jsonSerializer) throws IOException {
        JsonSerializer<Object> jsonSerializer3 = this.keySerializer;
        TypeSerializer claimFilter = this.valueTypeSerializer;
        SerializationFeature feature = SerializationFeature.WRITE_NULL_MAP_VALUES;
        boolean skipNullValues = !serializerProvider.isEnabled(feature);
        Object value = entry.getValue();
        Object key = entry.getKey();
        if (key == null) {
            serializerProvider.getDefaultNullKeySerializer().serialize(null, jsonGenerator, serializerProvider);
        } else {
            if (skipNullValues && value == null) {
                return;
            }
            jsonSerializer3.serialize(key, jsonGenerator, serializerProvider);
        }
        if (value == null) {
            serializerProvider.defaultSerializeNull(jsonGenerator);
            return;
        }
        try {
            if (claimFilter == null) {
                jsonSerializer.serialize(value, jsonGenerator, serializerProvider);
            } else {
                jsonSerializer.serializeWithType(value, jsonGenerator, serializerProvider, claimFilter);
            }
        } catch (Exception e) {
            wrapAndThrow(serializerProvider, e, entry, String.valueOf(key));
        }
    }

    @Override
    public final boolean matches(Object obj) {
        return true;
    }
}

/*
 * Writes an AtomicReference by serializing the value it holds, using a content serializer fixed
 * during contextualization or, when none is fixed, one looked up by the value's runtime class and
 * kept in a PropertySerializerMap. createContextual binds the type serializer to the property,
 * decides whether the content serializer can be found once from the declared type, and merges the
 * property's content inclusion. Each configuration change goes through withResolved, which returns
 * a new instance only when something differs. unwrappingSerializer chains name transformers for
 * unwrapped output. isEmpty feeds Jackson's inclusion filtering.
 */
package app.core;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.AnnotationIntrospector;
import com.fasterxml.jackson.databind.BeanProperty;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.MapperFeature;
import com.fasterxml.jackson.databind.RuntimeJsonMappingException;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.jsontype.TypeSerializer;
import com.fasterxml.jackson.databind.ser.ContextualSerializer;
import com.fasterxml.jackson.databind.ser.impl.PropertySerializerMap;
import com.fasterxml.jackson.databind.ser.std.StdSerializer;
import com.fasterxml.jackson.databind.type.ReferenceType;
import com.fasterxml.jackson.databind.util.NameTransformer;

import java.io.IOException;
import java.lang.reflect.Modifier;
import java.util.concurrent.atomic.AtomicReference;

public final class AtomicReferenceSerializer extends StdSerializer implements ContextualSerializer
{
    /**
     * The declared type inside the reference; used for static content-serializer lookup.
     */
    private JavaType valueType;
    /**
     * Null means the content serializer is chosen per value through findValueSerializer.
     */
    private JsonSerializer<Object> valueSerializer;
    private BeanProperty property;
    /**
     * When non-null the serializer runs in unwrapping mode and null values write nothing.
     */
    private NameTransformer valueTypeSerializer;
    /**
     * Reassigned with a new map each time a class is added; copies made by the private constructor
     * start from this instance's map.
     */
    private transient PropertySerializerMap cache;
    private TypeSerializer typeSerializer;
    /**
     * Null stands for ALWAYS or USE_DEFAULTS, where any non-null value counts as present.
     */
    private JsonInclude.Include contentInclusion;
    
    /**
     * A null reference or null value is always empty; otherwise the value is empty only if
     * inclusion is set and its content serializer reports it empty.
     */
    private boolean isContentEmpty(final SerializerProvider serializerProvider, final AtomicReference<?> atomicReference) {
        if (atomicReference == null) {
            return true;
        }
        final Object value = atomicReference.get();
        if (value == null) {
            return true;
        }
        if (this.contentInclusion == null) {
            return false;
        }
        JsonSerializer<Object> valueSerializer;
        if ((valueSerializer = this.valueSerializer) == null) {
            try {
                // Lets the catch clause below compile
                if (false) {
                    throw (JsonMappingException)null;
                }
                valueSerializer = this.findValueSerializer(serializerProvider, value.getClass());
            }
            catch (JsonMappingException ex) {
                // isEmpty cannot throw the checked exception, so it is rethrown unchecked.
                throw new RuntimeJsonMappingException(ex);
            }
        }
        return valueSerializer.isEmpty(serializerProvider, value);
    }
    
    private AtomicReferenceSerializer(final AtomicReferenceSerializer atomicReferenceSerializer, final BeanProperty property, final TypeSerializer typeSerializer, final JsonSerializer<?> jsonSerializer, final NameTransformer valueTypeSerializer, final JsonInclude.Include include) {
        super(atomicReferenceSerializer);
        this.valueType = atomicReferenceSerializer.valueType;
        this.cache = atomicReferenceSerializer.cache;
        this.property = property;
        this.typeSerializer = typeSerializer;
        this.valueSerializer = (JsonSerializer<Object>)jsonSerializer;
        this.valueTypeSerializer = valueTypeSerializer;
        // USE_DEFAULTS and ALWAYS both collapse to null; for example NON_EMPTY is kept and later
        // drives isContentEmpty.
        if (include != JsonInclude.Include.USE_DEFAULTS) {
            if (include != JsonInclude.Include.ALWAYS) {
                this.contentInclusion = include;
                return;
            }
        }
        this.contentInclusion = null;
    }
    
    @Override
    public final boolean isUnwrappingSerializer() {
        return this.valueTypeSerializer != null;
    }
    
    /**
     * Starts with no property, no content inclusion, no unwrapping and an empty serializer cache.
     */
    public AtomicReferenceSerializer(final ReferenceType referenceType, final TypeSerializer typeSerializer, final JsonSerializer<Object> valueSerializer) {
        super(referenceType);
        this.valueType = referenceType.getReferencedType();
        this.property = null;
        this.typeSerializer = typeSerializer;
        this.valueSerializer = valueSerializer;
        this.valueTypeSerializer = null;
        this.contentInclusion = null;
        this.cache = PropertySerializerMap.emptyForProperties();
    }
    
    @Override
    public final JsonSerializer<AtomicReference<?>> unwrappingSerializer(final NameTransformer nameTransformer) {
        // A fixed content serializer is turned into its unwrapping form now; when null,
        // findValueSerializer applies the transformer at lookup time.
        JsonSerializer<Object> unwrapped = this.valueSerializer;
        if (unwrapped != null) {
            unwrapped = unwrapped.unwrappingSerializer(nameTransformer);
        }
        NameTransformer transformer;
        if (this.valueTypeSerializer != null) {
            // Keeps any transformer already applied, combined with the new one.
            transformer = NameTransformer.chainedTransformer(nameTransformer, this.valueTypeSerializer);
        }
        else {
            transformer = nameTransformer;
        }
        return this.withResolved(this.property, this.typeSerializer, (JsonSerializer<?>)unwrapped, transformer, this.contentInclusion);
    }
    
    private AtomicReferenceSerializer withResolved(final BeanProperty beanProperty, final TypeSerializer typeSerializer, final JsonSerializer<?> jsonSerializer, final NameTransformer nameTransformer, final JsonInclude.Include contentInclusion) {
        // All five parts are compared by reference; if every one matches, this instance is
        // returned unchanged.
        if (this.property != beanProperty || this.contentInclusion != contentInclusion || this.typeSerializer != typeSerializer || this.valueSerializer != jsonSerializer || this.valueTypeSerializer != nameTransformer) {
            return new AtomicReferenceSerializer(this, beanProperty, typeSerializer, jsonSerializer, nameTransformer, contentInclusion);
        }
        return this;
    }
    
    @Override
    public final JsonSerializer<?> createContextual(final SerializerProvider serializerProvider, final BeanProperty beanProperty) throws JsonMappingException {
        TypeSerializer typeSerializer;
        if ((typeSerializer = this.typeSerializer) != null) {
            // Binds the type serializer to the property being serialized.
            typeSerializer = typeSerializer.forProperty(beanProperty);
        }
        JsonSerializer<?> contentSerializer = this.valueSerializer;
        if (contentSerializer == null) {
            // Decides whether the content serializer can be resolved statically
            boolean b = true;
            typingCheck: {
                if (this.valueType.getRawClass() != Object.class && !Modifier.isFinal(this.valueType.getRawClass().getModifiers()) && !this.valueType.useStaticType()) {
                    final AnnotationIntrospector introspector = serializerProvider.getAnnotationIntrospector();
                    // A JsonSerialize typing annotation on the property wins: STATIC keeps static
                    // lookup on, DYNAMIC turns it off.
                    if (introspector != null && beanProperty != null && beanProperty.getMember() != null) {
                        final JsonSerialize.Typing typing = introspector.findSerializationTyping(beanProperty.getMember());
                        if (typing == JsonSerialize.Typing.STATIC) {
                            break typingCheck;
                        }
                        if (typing == JsonSerialize.Typing.DYNAMIC) {
                            b = false;
                            break typingCheck;
                        }
                    }
                    // Without a deciding annotation, MapperFeature.USE_STATIC_TYPING decides.
                    b = serializerProvider.isEnabled(MapperFeature.USE_STATIC_TYPING);
                }
                else {
                    b = false;
                }
            }
            if (b) {
                // Resolved once against the declared type, so every value uses this serializer
                // regardless of its runtime class.
                contentSerializer = serializerProvider.findValueSerializer(this.valueType, beanProperty);
            }
        }
        else if (contentSerializer instanceof ContextualSerializer) {
            // An already fixed serializer is re-contextualized for this property.
            contentSerializer = ((ContextualSerializer)contentSerializer).createContextual(serializerProvider, beanProperty);
        }
        JsonInclude.Include contentInclusion;
        final JsonInclude.Include defaultInclusion = contentInclusion = this.contentInclusion;
        if (beanProperty != null) {
            // Example: current inclusion null and property content inclusion NON_NULL gives
            // NON_NULL; a property value of USE_DEFAULTS keeps the current setting.
            final JsonInclude.Include propertyInclusion = beanProperty.findPropertyInclusion(serializerProvider.getConfig(), handledType()).getContentInclusion();
            if ((contentInclusion = propertyInclusion) != defaultInclusion) {
                contentInclusion = propertyInclusion;
                if (propertyInclusion == JsonInclude.Include.USE_DEFAULTS) {
                    contentInclusion = defaultInclusion;
                }
            }
        }
        return this.withResolved(beanProperty, typeSerializer, contentSerializer, this.valueTypeSerializer, contentInclusion);
    }
    
    private JsonSerializer<Object> findValueSerializer(final SerializerProvider serializerProvider, final Class<?> clazz) throws JsonMappingException {
        // Hit returns the cached serializer; a miss asks the provider, wraps it for unwrapping if
        // a transformer is set, and stores the result.
        JsonSerializer<?> jsonSerializer = this.cache.serializerFor(clazz);
        if (jsonSerializer == null) {
            final JsonSerializer<Object> found = serializerProvider.findValueSerializer(clazz, this.property);
            if (this.valueTypeSerializer != null) {
                jsonSerializer = found.unwrappingSerializer(this.valueTypeSerializer);
            }
            else {
                jsonSerializer = found;
            }
            this.cache = this.cache.newWith(clazz, (JsonSerializer<Object>) jsonSerializer);
        }
        return (JsonSerializer<Object>)jsonSerializer;
    }
    
    private void serializeReference(final AtomicReference<?> atomicReference, final JsonGenerator jsonGenerator, final SerializerProvider serializerProvider) throws IOException {
        final Object value = atomicReference.get();
        // A null value is written as JSON null, except in unwrapping mode where nothing is
        // written.
        if (value == null) {
            if (this.valueTypeSerializer == null) {
                serializerProvider.defaultSerializeNull(jsonGenerator);
            }
            return;
        }
        JsonSerializer<Object> valueSerializer;
        if ((valueSerializer = this.valueSerializer) == null) {
            valueSerializer = this.findValueSerializer(serializerProvider, value.getClass());
        }
        // With a type serializer the value is written with its type information.
        final TypeSerializer typeSerializer = this.typeSerializer;
        if (typeSerializer != null) {
            valueSerializer.serializeWithType(value, jsonGenerator, serializerProvider, typeSerializer);
            return;
        }
        valueSerializer.serialize(value, jsonGenerator, serializerProvider);
    }
    
    @Override
    public final void serialize(final Object o, final JsonGenerator jsonGenerator, final SerializerProvider serializerProvider) throws IOException {
        this.serializeReference((AtomicReference<?>)o, jsonGenerator, serializerProvider);
    }
    
    @Override
    public final void serializeWithType(final Object o, final JsonGenerator jsonGenerator, final SerializerProvider serializerProvider, final TypeSerializer typeSerializer) throws IOException {
        final AtomicReference atomicReference = (AtomicReference)o;
        // A null reference is handled before the prefix, so null is never wrapped in type
        // information.
        if (atomicReference.get() == null) {
            if (this.valueTypeSerializer == null) {
                serializerProvider.defaultSerializeNull(jsonGenerator);
            }
            return;
        }
        // The reference is treated as a scalar, so the type wrapper goes around the single written
        // value.
        typeSerializer.writeTypePrefixForScalar(atomicReference, jsonGenerator);
        this.serializeReference(atomicReference, jsonGenerator, serializerProvider);
        typeSerializer.writeTypeSuffixForScalar(atomicReference, jsonGenerator);
    }
    
    @Override
    public final boolean isEmpty(final SerializerProvider serializerProvider, final Object o) {
        return this.isContentEmpty(serializerProvider, (AtomicReference<?>)o);
    }
}

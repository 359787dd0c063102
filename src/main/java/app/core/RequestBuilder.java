/*
 * Self-typed builder for Jackson type-id handling. It sets the id kind, inclusion mode, property
 * name, default type and visibility, then builds a TypeSerializer or TypeDeserializer for a type
 * and its subtypes.
 */
package app.core;

import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.databind.DeserializationConfig;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.SerializationConfig;
import com.fasterxml.jackson.databind.jsontype.TypeDeserializer;
import com.fasterxml.jackson.databind.jsontype.TypeSerializer;

import java.util.Collection;

/**
 * T is the implementing type, so each setter returns it for chaining.
 */
public interface RequestBuilder<T extends RequestBuilder<T>> {
    T init(JsonTypeInfo.Id kind, StringLookup stringLookup);

    T mode(JsonTypeInfo.As mode);

    T defaultType(Class<?> cls);

    T visible(boolean visible);

    Class<?> getDefaultType();

    T property(String name);

    TypeSerializer buildWriter(SerializationConfig config, JavaType type, Collection<NamedType> subtypes);

    TypeDeserializer buildReader(DeserializationConfig config, JavaType type, Collection<NamedType> subtypes);
}

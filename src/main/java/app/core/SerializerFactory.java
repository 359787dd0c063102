/*
 * Picks Jackson serializers that write map keys as JSON field names. forType maps a key class to
 * the shared String serializer, the standard key serializer, a TypedSerializer for one type, or a
 * FallbackSerializer that looks up a serializer for each runtime class; forEnum does the same for
 * enum key classes. TypedSerializer switches on the integer kind given when it is built: 1 Date, 2
 * Calendar, 3 Class, 4 enum, and toString for 5 (UUID) and any other value.
 */
package app.core;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.BeanProperty;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.ser.impl.PropertySerializerMap;
import com.fasterxml.jackson.databind.ser.std.StdKeySerializer;

import java.io.IOException;
import java.util.Calendar;
import java.util.Date;
import java.util.UUID;

public final class SerializerFactory {
    /**
     * Shared by every call, unlike TypedSerializer and FallbackSerializer, which are built anew on
     * each call.
     */
    private static JsonSerializer<Object> defaultSerializer = new StdKeySerializer();
    private static JsonSerializer<Object> stringSerializer = new StringSerializer();

    /**
     * The order of checks matters: String is caught before the primitive and Number check, and b
     * only decides the result for classes no check matches, e.g. forType(Locale.class, true) gives
     * defaultSerializer while forType(Locale.class, false) gives null.
     */
    public static JsonSerializer<Object> forType(Class<?> cls, boolean b) {
        if (cls == null || cls == Object.class) {
            return new FallbackSerializer();
        }
        if (cls == String.class) {
            return stringSerializer;
        }
        if (cls.isPrimitive() || Number.class.isAssignableFrom(cls)) {
            return defaultSerializer;
        }
        // Kind 3 writes the class's fully qualified name.
        if (cls == Class.class) {
            return new TypedSerializer(3, cls);
        }
        if (Date.class.isAssignableFrom(cls)) {
            return new TypedSerializer(1, cls);
        }
        if (Calendar.class.isAssignableFrom(cls)) {
            return new TypedSerializer(2, cls);
        }
        // UUID keys use kind 5, which falls through to toString.
        if (cls == UUID.class) {
            return new TypedSerializer(5, cls);
        }
        if (b) {
            return defaultSerializer;
        }
        return null;
    }

    /**
     * The abstract Enum class gets the fallback because the concrete enum is known only at
     * runtime; a concrete enum class gets kind 4; null and any other class get defaultSerializer.
     */
    public static JsonSerializer<Object> forEnum(Class<?> cls) {
        if (cls == null) {
            return defaultSerializer;
        }
        if (cls == Enum.class) {
            return new FallbackSerializer();
        }
        if (cls.isEnum()) {
            return new TypedSerializer(4, cls);
        }
        return defaultSerializer;
    }

    /**
     * Casts the key to String and writes it unchanged as a field name.
     */
    public static final class StringSerializer extends ClassTypedSerializer<Object> {
        @Override
        public final void serialize(Object obj, JsonGenerator jsonGenerator, SerializerProvider serializerProvider) throws IOException {
            jsonGenerator.writeFieldName((String) obj);
        }

        public StringSerializer() {
            super(String.class, (byte) 0);
        }
    }

    /**
     * Resolves a serializer from the provider for each key's runtime class and caches it in an
     * immutable PropertySerializerMap.
     */
    public static final class FallbackSerializer extends ClassTypedSerializer<Object> {
        /**
         * Marked transient, so readResolve puts back an empty cache after Java deserialization.
         */
        private transient PropertySerializerMap typeCache = PropertySerializerMap.emptyForProperties();

        @Override
        public final void serialize(Object obj, JsonGenerator jsonGenerator, SerializerProvider serializerProvider) throws IOException {
            Class<?> cls = obj.getClass();
            PropertySerializerMap cache = this.typeCache;
            JsonSerializer<Object> find = cache.serializerFor(cls);
            if (find == null) {
                JsonSerializer<Object> findValueSerializer = serializerProvider.findValueSerializer(serializerProvider.constructType(cls), (BeanProperty) null);
                PropertySerializerMap.SerializerAndMapResult results = new PropertySerializerMap.SerializerAndMapResult(findValueSerializer, cache.newWith(cls, findValueSerializer));
                // newWith returns an extended map; storing it lets the next key of the same class
                // skip the provider lookup.
                if (cache != results.map) {
                    this.typeCache = results.map;
                }
                find = results.serializer;
            }
            find.serialize(obj, jsonGenerator, serializerProvider);
        }

        public FallbackSerializer() {
            super(String.class, (byte) 0);
        }

        final Object readResolve() {
            this.typeCache = PropertySerializerMap.emptyForProperties();
            return this;
        }
    }

    public static final class TypedSerializer extends ClassTypedSerializer<Object> {
        private int kind;

        @Override
        public final void serialize(Object obj, JsonGenerator jsonGenerator, SerializerProvider serializerProvider) throws IOException {
            // Kind values come from SerializerFactory: 1 Date, 2 Calendar, 3 Class, 4 enum;
            // anything else, including 5, uses toString.
            switch (this.kind) {
                case 1:
                    serializerProvider.defaultSerializeDateKey((Date) obj, jsonGenerator);
                    return;
                case 2:
                    // With WRITE_DATE_KEYS_AS_TIMESTAMPS on, the key is the epoch milliseconds as
                    // text, e.g. "0" for the epoch; otherwise it is formatted with the configured
                    // DateFormat.
                    long timeInMillis = ((Calendar) obj).getTimeInMillis();
                    if (serializerProvider.isEnabled(SerializationFeature.WRITE_DATE_KEYS_AS_TIMESTAMPS)) {
                        jsonGenerator.writeFieldName(String.valueOf(timeInMillis));
                        return;
                    } else {
                        jsonGenerator.writeFieldName(serializerProvider.getConfig().getDateFormat().format(new Date(timeInMillis)));
                        return;
                    }
                case 3:
                    jsonGenerator.writeFieldName(((Class) obj).getName());
                    return;
                case 4:
                    // toString is used only when WRITE_ENUMS_USING_TO_STRING is on; otherwise
                    // name() is used, which differs from toString when a constant overrides it.
                    boolean z = serializerProvider.isEnabled(SerializationFeature.WRITE_ENUMS_USING_TO_STRING);
                    if (z) {
                        jsonGenerator.writeFieldName(obj.toString());
                        return;
                    } else {
                        jsonGenerator.writeFieldName(((Enum) obj).name());
                        return;
                    }
                default:
                    jsonGenerator.writeFieldName(obj.toString());
                    return;
            }
        }

        public TypedSerializer(int i, Class<?> cls) {
            super(cls, (byte) 0);
            this.kind = i;
        }
    }
}

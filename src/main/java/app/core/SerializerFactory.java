package app.core;

import java.util.Calendar;
import java.util.Date;
import java.util.UUID;

public final class SerializerFactory {
    private static JsonSerializer<Object> defaultSerializer = new DefaultSerializer();
    private static JsonSerializer<Object> stringSerializer = new StringSerializer();

    /**
     * Null and Object get a fresh FallbackSerializer on each call, since each instance keeps its
     * own per-class cache. Unmatched types return null unless b is true, which yields the default
     * serializer.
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
        if (cls == Class.class) {
            return new TypedSerializer(3, cls);
        }
        if (Date.class.isAssignableFrom(cls)) {
            return new TypedSerializer(1, cls);
        }
        if (Calendar.class.isAssignableFrom(cls)) {
            return new TypedSerializer(2, cls);
        }
        if (cls == UUID.class) {
            return new TypedSerializer(5, cls);
        }
        if (b) {
            return defaultSerializer;
        }
        return null;
    }

    /**
     * A null class and any non-enum class get the default serializer. Enum itself is resolved per
     * value at runtime through FallbackSerializer.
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

    public static final class StringSerializer extends ClassTypedSerializer<Object> {
        @Override
        public final void serializeContent(Object obj, JsonGenerator jsonGenerator, SerializerProvider serializerProvider) {
            jsonGenerator.writeText((String) obj);
        }

        public StringSerializer() {
            super(String.class, (byte) 0);
        }
    }

    public static final class FallbackSerializer extends ClassTypedSerializer<Object> {
        /**
         * Transient, so readResolve puts the empty cache back after deserialization instead of
         * leaving null.
         */
        private transient SerializerCache typeCache = SerializerCache.CacheHolder.EMPTY;

        @Override
        public final void serializeContent(Object obj, JsonGenerator jsonGenerator, SerializerProvider serializerProvider) {
            Class<?> cls = obj.getClass();
            SerializerCache cache = this.typeCache;
            // Looks up by runtime class. On a miss the provider resolves a serializer, and the
            // field is replaced only if withSerializer returned a different cache.
            JsonSerializer<Object> find = cache.find(cls);
            if (find == null) {
                JsonSerializer<Object> findValueSerializer = serializerProvider.findValueSerializer(serializerProvider.config.settings.typeFactory.constructType(cls), (BeanProperty) null);
                SerializerCache.CacheEntry results = new SerializerCache.CacheEntry(findValueSerializer, cache.withSerializer(cls, findValueSerializer));
                if (cache != results.cache) {
                    this.typeCache = results.cache;
                }
                find = results.serializer;
            }
            find.serializeContent(obj, jsonGenerator, serializerProvider);
        }

        public FallbackSerializer() {
            super(String.class, (byte) 0);
        }

        final Object readResolve() {
            this.typeCache = SerializerCache.CacheHolder.EMPTY;
            return this;
        }
    }

    /**
     * Kinds: 1 Date, 2 Calendar, 3 Class, 4 enum, 5 UUID. Kind 5 has no case and is written
     * through toString.
     */
    public static final class TypedSerializer extends ClassTypedSerializer<Object> {
        private int kind;

        @Override
        public final void serializeContent(Object obj, JsonGenerator jsonGenerator, SerializerProvider serializerProvider) {
            switch (this.kind) {
                case 1:
                    serializerProvider.writeDate((Date) obj, jsonGenerator);
                    return;
                case 2:
                    long timeInMillis = ((Calendar) obj).getTimeInMillis();
                    // With WRITE_DATE_KEYS_AS_TIMESTAMPS set, epoch millis are written as text,
                    // e.g. "0" for the epoch; otherwise the provider's date format is used.
                    if ((serializerProvider.config.features & SerializationFeature.WRITE_DATE_KEYS_AS_TIMESTAMPS.mask) != 0) {
                        jsonGenerator.writeText(String.valueOf(timeInMillis));
                        return;
                    } else {
                        jsonGenerator.writeText(serializerProvider.getDateFormat().format(new Date(timeInMillis)));
                        return;
                    }
                case 3:
                    jsonGenerator.writeText(((Class) obj).getName());
                    return;
                case 4:
                    // WRITE_ENUMS_USING_TO_STRING selects toString(); without it name() is
                    // written, which ignores any toString override.
                    boolean z = (serializerProvider.config.features & SerializationFeature.WRITE_ENUMS_USING_TO_STRING.mask) != 0;
                    if (z) {
                        jsonGenerator.writeText(obj.toString());
                        return;
                    } else {
                        jsonGenerator.writeText(((Enum) obj).name());
                        return;
                    }
                default:
                    jsonGenerator.writeText(obj.toString());
                    return;
            }
        }

        public TypedSerializer(int i, Class<?> cls) {
            super(cls, (byte) 0);
            this.kind = i;
        }
    }
}

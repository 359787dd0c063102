package app.core;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ReflectiveTypeAdapterFactory implements AdapterFactory {
    private final ConstructorConstructor constructorConstructor;
    private final FieldNamingStrategy fieldNamingPolicy;
    private final Excluder excluder;

    public ReflectiveTypeAdapterFactory(ConstructorConstructor constructorConstructor, FieldNamingStrategy fieldNamingPolicy, Excluder excluder) {
        this.constructorConstructor = constructorConstructor;
        this.fieldNamingPolicy = fieldNamingPolicy;
        this.excluder = excluder;
    }

    /** Returns true when the field takes part in the given direction of (de)serialization. */
    private boolean excludeField(Field field, boolean serialize) {
        if (this.excluder.excludeClass(field.getType(), serialize)) {
            return false;
        }
        Excluder excluder2 = this.excluder;
        boolean excluded = true;
        if ((excluder2.modifiers & field.getModifiers()) == 0) {
            boolean validVersion = true;
            if (excluder2.version != -1.0d) {
                Since since = field.getAnnotation(Since.class);
                Until until = field.getAnnotation(Until.class);
                validVersion = (since == null || since.value() <= excluder2.version)
                        && (until == null || until.value() > excluder2.version);
            }
            if (validVersion && !field.isSynthetic()
                    && (excluder2.serializeInnerClasses || !Excluder.isInnerClass(field.getType()))
                    && !Excluder.isAnonymousOrLocal(field.getType())) {
                excluded = false;
                List<ActionBar2.Strategy> list = serialize ? excluder2.serializationStrategies : excluder2.deserializationStrategies;
                if (!list.isEmpty()) {
                    new FieldAttributes(field);
                    for (ActionBar2.Strategy next : list) {
                        if (next.shouldSkipField()) {
                            excluded = true;
                            break;
                        }
                    }
                }
            }
        }
        return !excluded;
    }

    @Override
    public final <T> TypeAdapter<T> create(MapBinder map, TypeToken<T> typeToken) {
        Class<? super T> rawType = typeToken.rawType;
        if (!Object.class.isAssignableFrom(rawType)) {
            return null;
        }
        return new Adapter<>(this.constructorConstructor.getConstructor(typeToken), getBoundFields(map, typeToken, rawType), (byte) 0);
    }

    private Map<String, BoundField> getBoundFields(MapBinder map, TypeToken<?> type, Class<?> raw) {
        Map<String, BoundField> result = new LinkedHashMap<>();
        if (raw.isInterface()) {
            return result;
        }
        Type declaredType = type.type;
        Class<?> originalRaw = raw;
        while (originalRaw != Object.class) {
            Field[] fields = originalRaw.getDeclaredFields();
            for (Field field : fields) {
                boolean serialize = excludeField(field, true);
                boolean deserialize = excludeField(field, false);
                if (serialize || deserialize) {
                    field.setAccessible(true);
                    Type resolved = GenericTypes.resolve(type.type, originalRaw, field.getGenericType());
                    JsonField annotation = field.getAnnotation(JsonField.class);
                    String name = annotation == null ? this.fieldNamingPolicy.translateName(field) : annotation.value();
                    TypeToken<?> fieldType = new TypeToken<>(resolved);
                    boolean isPrimitive = PrimitiveTypes.isPrimitive((Type) fieldType.rawType);
                    BoundField boundField = new FieldBinding(name, serialize, deserialize, map, fieldType, field, isPrimitive);
                    BoundField previous = result.put(boundField.name, boundField);
                    if (previous != null) {
                        throw new IllegalArgumentException(declaredType + " declares multiple JSON fields named " + previous.name);
                    }
                }
            }
            Type resolvedElementType = GenericTypes.resolve(type.type, originalRaw, originalRaw.getGenericSuperclass());
            TypeToken<?> newType = new TypeToken<>(resolvedElementType);
            originalRaw = newType.rawType;
            type = newType;
        }
        return result;
    }

    static abstract class BoundField {
        final String name;
        final boolean serialized;
        final boolean deserialized;

        protected BoundField(String name, boolean serialized, boolean deserialized) {
            this.name = name;
            this.serialized = serialized;
            this.deserialized = deserialized;
        }

        abstract void writeField(TokenWriter writer, Object value) throws IOException, IllegalAccessException;

        abstract void readField(TokenReader reader, Object target) throws IOException, IllegalAccessException;
    }

    public static final class Adapter<T> extends TypeAdapter<T> {
        private final Supplier2<T> constructor;
        private final Map<String, BoundField> boundFields;

        private Adapter(Supplier2<T> constructor, Map<String, BoundField> boundFields) {
            this.constructor = constructor;
            this.boundFields = boundFields;
        }

        Adapter(Supplier2 constructor, Map boundFields, byte unused) {
            this(constructor, boundFields);
        }

        @Override
        public final T read(TokenReader in) throws IOException {
            if (in.peek() == TokenType.NULL) {
                in.consumeNull();
                return null;
            }
            T instance = this.constructor.get();
            try {
                in.beginObject();
                while (in.hasNext()) {
                    BoundField field = this.boundFields.get(in.nextName());
                    if (field == null || !field.deserialized) {
                        in.skipValue();
                    } else {
                        field.readField(in, instance);
                    }
                }
            } catch (IllegalStateException e) {
                throw new DataException2(e);
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
            in.endObject();
            return instance;
        }

        @Override
        public final void write(TokenWriter out, T value) throws IOException {
            if (value == null) {
                out.nullValue();
                return;
            }
            out.beginObject();
            try {
                for (BoundField boundField : this.boundFields.values()) {
                    if (boundField.serialized) {
                        out.name(boundField.name);
                        boundField.writeField(out, value);
                    }
                }
            } catch (IllegalAccessException e) {
                throw new AssertionError();
            }
            out.endObject();
        }
    }
}

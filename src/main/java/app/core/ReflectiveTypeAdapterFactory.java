/*
 * Builds Gson adapters that map a class's declared fields to the members of a JSON object by
 * reflection. create gathers bound fields by walking the class and its superclasses, resolving
 * each field's generic type against the requested type, and pairs them with an object constructor
 * in an Adapter. The Adapter reads by constructing an empty instance and filling each field whose
 * JSON name matches. It writes every serializable field in the map's insertion order. FieldBinding
 * performs the read and write for each field.
 */
package app.core;

import com.google.gson.FieldNamingStrategy;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;
import com.google.gson.internal.$Gson$Types;
import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.Excluder;
import com.google.gson.internal.ObjectConstructor;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.LinkedHashMap;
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
        // A field whose type is excluded as a class is left out in that direction, whatever the
        // field-level rules say.
        if (this.excluder.excludeClass(field.getType(), serialize)) {
            return false;
        }
        return !this.excluder.excludeField(field, serialize);
    }

    @Override
    public final <T> TypeAdapter<T> create(Gson map, TypeToken<T> typeToken) {
        Class<? super T> rawType = typeToken.getRawType();
        // Every reference type passes this check; only primitive classes such as int.class are
        // rejected, which leaves them to other factories.
        if (!Object.class.isAssignableFrom(rawType)) {
            return null;
        }
        return new Adapter<>(this.constructorConstructor.get(typeToken), getBoundFields(map, typeToken, rawType), (byte) 0);
    }

    private Map<String, BoundField> getBoundFields(Gson map, TypeToken<?> type, Class<?> raw) {
        Map<String, BoundField> result = new LinkedHashMap<>();
        // Interfaces declare no instance fields to bind, so they get an empty map.
        if (raw.isInterface()) {
            return result;
        }
        Type declaredType = type.getType();
        Class<?> originalRaw = raw;
        // Walks from the requested class up to, but not including, Object, so a subclass's fields
        // come first in the map and in the written output.
        while (originalRaw != Object.class) {
            Field[] fields = originalRaw.getDeclaredFields();
            for (Field field : fields) {
                // Each direction is decided separately, so a field can be write-only or read-only.
                boolean serialize = excludeField(field, true);
                boolean deserialize = excludeField(field, false);
                if (serialize || deserialize) {
                    // Needed so private fields can be read and set later without an
                    // IllegalAccessException.
                    field.setAccessible(true);
                    // Resolves type variables against the current type; for example, a field of
                    // type T in Box<T>, requested as Box<String>, resolves to String.
                    Type resolved = $Gson$Types.resolve(type.getType(), originalRaw, field.getGenericType());
                    SerializedName annotation = field.getAnnotation(SerializedName.class);
                    // An explicit SerializedName takes precedence over the naming policy.
                    String name = annotation == null ? this.fieldNamingPolicy.translateName(field) : annotation.value();
                    TypeToken<?> fieldType = TypeToken.get(resolved);
                    boolean isPrimitive = PrimitiveTypes.isPrimitive((Type) fieldType.getRawType());
                    BoundField boundField = new FieldBinding(name, serialize, deserialize, map, fieldType, field, isPrimitive);
                    BoundField previous = result.put(boundField.name, boundField);
                    // Names must be unique across the whole hierarchy; for example, a subclass and
                    // its superclass that both map a field to "id" cause a throw here.
                    if (previous != null) {
                        throw new IllegalArgumentException(declaredType + " declares multiple JSON fields named " + previous.name);
                    }
                }
            }
            // Moves to the superclass with its generic arguments resolved against the current
            // type, so inherited fields also see concrete types.
            Type resolvedElementType = $Gson$Types.resolve(type.getType(), originalRaw, originalRaw.getGenericSuperclass());
            TypeToken<?> newType = TypeToken.get(resolvedElementType);
            originalRaw = newType.getRawType();
            type = newType;
        }
        return result;
    }

    /**
     * One JSON member: its name, whether it is written, and whether it is read.
     */
    static abstract class BoundField {
        final String name;
        final boolean serialized;
        final boolean deserialized;

        protected BoundField(String name, boolean serialized, boolean deserialized) {
            this.name = name;
            this.serialized = serialized;
            this.deserialized = deserialized;
        }

        abstract void writeField(JsonWriter writer, Object value) throws IOException, IllegalAccessException;

        abstract void readField(JsonReader reader, Object target) throws IOException, IllegalAccessException;
    }

    /**
     * Holds the constructor and the bound fields computed once in create, and reuses them for
     * every read and write.
     */
    public static final class Adapter<T> extends TypeAdapter<T> {
        private final ObjectConstructor<T> constructor;
        private final Map<String, BoundField> boundFields;

        private Adapter(ObjectConstructor<T> constructor, Map<String, BoundField> boundFields) {
            this.constructor = constructor;
            this.boundFields = boundFields;
        }

        /**
         * The byte parameter is ignored; it only gives create a non-private way in.
         */
        Adapter(ObjectConstructor constructor, Map boundFields, byte unused) {
            this(constructor, boundFields);
        }

        @Override
        public final T read(JsonReader in) throws IOException {
            // A JSON null yields a null result without constructing an instance.
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return null;
            }
            T instance = this.constructor.construct();
            try {
                in.beginObject();
                while (in.hasNext()) {
                    BoundField field = this.boundFields.get(in.nextName());
                    // Unknown names and read-excluded fields are skipped, so extra members in the
                    // input are tolerated.
                    if (field == null || !field.deserialized) {
                        in.skipValue();
                    } else {
                        field.readField(in, instance);
                    }
                }
            } catch (IllegalStateException e) {
                // An IllegalStateException from the reader means the input did not have the
                // expected shape, so it is reported as a syntax error.
                throw new JsonSyntaxException(e);
            } catch (IllegalAccessException e) {
                // Fields were made accessible when they were bound, so an access failure is
                // treated as impossible.
                throw new AssertionError(e);
            }
            in.endObject();
            return instance;
        }

        @Override
        public final void write(JsonWriter out, T value) throws IOException {
            if (value == null) {
                out.nullValue();
                return;
            }
            out.beginObject();
            try {
                // Iteration follows insertion order, with subclass fields before inherited ones.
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

/*
 * Gson adapter for the declared type Object. Reading turns any JSON tree into plain Java values,
 * and writing hands off to the adapter for the value's runtime class. FACTORY returns an instance
 * only when the requested raw type is exactly Object; otherwise it returns null so Gson can
 * consult other factories.
 */
package app.core;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class ObjectTypeAdapter extends TypeAdapter<Object> {
    public static final AdapterFactory FACTORY = new AdapterFactory() {
        @Override
        public final <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
            if (typeToken.getRawType() == Object.class) {
                return (TypeAdapter<T>) new ObjectTypeAdapter(gson, (byte) 0);
            }
            return null;
        }
    };
    private final Gson gson;

    /**
     * Package-visible entry point used by FACTORY; the byte argument is ignored and only selects
     * this overload.
     */
    ObjectTypeAdapter(Gson gson, byte unused) {
        this(gson);
    }

    private ObjectTypeAdapter(Gson gson) {
        this.gson = gson;
    }

    @Override
    public final Object read(JsonReader reader) throws IOException {
        List list;
        Map map;
        // Arrays and objects recurse into read, so nested JSON becomes nested lists and maps.
        switch (reader.peek()) {
            case BEGIN_ARRAY:
                list = new ArrayList<>();
                reader.beginArray();
                while (reader.hasNext()) {
                    list.add(read(reader));
                }
                reader.endArray();
                return list;
            case BEGIN_OBJECT:
                // LinkedTreeMap keeps keys in the order they appear in the input.
                map = new LinkedTreeMap<>();
                reader.beginObject();
                while (reader.hasNext()) {
                    map.put(reader.nextName(), read(reader));
                }
                reader.endObject();
                return map;
            case STRING:
                return reader.nextString();
            case NUMBER:
                // Every number becomes a Double, so 3 reads back as 3.0.
                return reader.nextDouble();
            case BOOLEAN:
                return Boolean.valueOf(reader.nextBoolean());
            case NULL:
                reader.nextNull();
                return null;
            default:
                // Reached for tokens that cannot start a value, such as END_ARRAY or NAME.
                throw new IllegalStateException();
        }
    }

    @Override
    public final void write(JsonWriter out, Object value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        TypeAdapter<Object> typeAdapter = this.gson.getAdapter((Class<Object>) value.getClass());
        // A bare Object, whose adapter is this class again, is written as {} instead of recursing
        // without end.
        if (typeAdapter instanceof ObjectTypeAdapter) {
            out.beginObject();
            out.endObject();
            return;
        }
        typeAdapter.write(out, value);
    }
}

package app.core;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class ObjectTypeAdapter extends TypeAdapter<Object> {
    public static final AdapterFactory FACTORY = new AdapterFactory() {
        @Override
        public final <T> TypeAdapter<T> create(MapBinder gson, TypeToken<T> typeToken) {
            if (typeToken.rawType == Object.class) {
                return (TypeAdapter<T>) new ObjectTypeAdapter(gson, (byte) 0);
            }
            return null;
        }
    };
    private final MapBinder gson;

    ObjectTypeAdapter(MapBinder gson, byte unused) {
        this(gson);
    }

    private ObjectTypeAdapter(MapBinder gson) {
        this.gson = gson;
    }

    @Override
    public final Object read(TokenReader reader) throws IOException {
        List list;
        Map map;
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
                map = new OrderedMap<>();
                reader.beginObject();
                while (reader.hasNext()) {
                    map.put(reader.nextName(), read(reader));
                }
                reader.endObject();
                return map;
            case STRING:
                return reader.nextString();
            case NUMBER:
                return reader.nextNumber();
            case BOOLEAN:
                return Boolean.valueOf(reader.nextBoolean());
            case NULL:
                reader.consumeNull();
                return null;
            default:
                throw new IllegalStateException();
        }
    }

    @Override
    public final void write(TokenWriter out, Object value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        TypeAdapter<Object> typeAdapter = this.gson.getAdapter(new TypeToken(value.getClass()));
        if (typeAdapter instanceof ObjectTypeAdapter) {
            out.beginObject();
            out.endObject();
            return;
        }
        typeAdapter.write(out, value);
    }
}

/*
 * Converts Java arrays to and from JSON arrays for Gson. The factory accepts only array types,
 * fetches Gson's adapter for the component type and builds an adapter from it. Reading collects
 * elements into a list, then copies them into a new array of the component's raw class; writing
 * walks the array by reflection and hands each element to the component adapter.
 */
package app.core;

import com.google.gson.Gson;
import com.google.gson.internal.$Gson$Types;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Array;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public final class ObjectArrayAdapter<E> extends TypeAdapter<Object> {
    public static final AdapterFactory FACTORY = new AdapterFactory() {
        @Override
        public final <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
            Type type = typeToken.getType();
            // Returning null tells Gson this factory does not handle the type; generic arrays such
            // as List<String>[] and array classes such as String[] both pass.
            if (!(type instanceof GenericArrayType) && (!(type instanceof Class) || !((Class) type).isArray())) {
                return null;
            }
            Type componentType = $Gson$Types.getArrayComponentType(type);
            TypeAdapter componentTypeAdapter = gson.getAdapter(TypeToken.get(componentType));
            // The component's raw class fixes the runtime array type; for List<String>[] it is
            // List.
            return new ObjectArrayAdapter(gson, componentTypeAdapter,
                    $Gson$Types.getRawType(componentType));
        }
    };
    private final TypeAdapter<E> componentAdapter;
    private final Class<E> componentClass;

    public ObjectArrayAdapter(Gson context,
                              TypeAdapter<E> componentAdapter, Class<E> componentClass) {
        this.componentAdapter = new TypeAdapterRuntimeTypeWrapper<>(context, componentAdapter, componentClass);
        this.componentClass = componentClass;
    }

    @Override
    public final Object read(JsonReader in) throws IOException {
        // A JSON null yields a null array, not an empty one.
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        // Elements are collected first because the length is unknown until the closing bracket.
        List<E> list = new ArrayList();
        in.beginArray();
        while (in.hasNext()) {
            list.add(this.componentAdapter.read(in));
        }
        in.endArray();
        // Array.newInstance also handles primitive components, and Array.set unwraps each boxed
        // value, so reading [1,2,3] as int[] gives a new int[3].
        Object array = Array.newInstance(this.componentClass, list.size());
        for (int i = 0; i < list.size(); i++) {
            Array.set(array, i, list.get(i));
        }
        return array;
    }

    @Override
    public final void write(JsonWriter out, Object array) throws IOException {
        if (array == null) {
            out.nullValue();
            return;
        }
        out.beginArray();
        int length = Array.getLength(array);
        for (int i = 0; i < length; i++) {
            // Array.get boxes primitive elements before they reach the component adapter.
            this.componentAdapter.write(out, (E) Array.get(array, i));
        }
        out.endArray();
    }
}

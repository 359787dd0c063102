/*
 * Gson adapter wrapper that reads with the adapter for the declared type but may write with the
 * adapter for the value's runtime class. For a non-null value whose declared type is Object, a
 * type variable or a plain class, the runtime class replaces the declared type. A reflective
 * adapter for that class then gives way to a declared adapter that is not reflective.
 */
package app.core;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;

final class TypeAdapterRuntimeTypeWrapper<T> extends TypeAdapter<T> {
    private final Gson context;
    private final TypeAdapter<T> adapter;
    private final Type type;

    TypeAdapterRuntimeTypeWrapper(Gson context, TypeAdapter<T> adapter, Type type) {
        this.context = context;
        this.adapter = adapter;
        this.type = type;
    }

    @Override
    public final T read(JsonReader in) throws IOException {
        return this.adapter.read(in);
    }

    @Override
    public final void write(JsonWriter out, T value) throws IOException {
        TypeAdapter chosen = this.adapter;
        Type runtimeType = this.type;
        if (value != null && (runtimeType == Object.class || runtimeType instanceof TypeVariable || runtimeType instanceof Class)) {
            runtimeType = value.getClass();
        }

        // Example: a field declared as Object that holds a String switches to Gson's String
        // adapter. A field whose declared class has a custom adapter but holds a subclass with
        // only a reflective adapter keeps the custom one. When the value's class equals the
        // declared class, nothing changes.
        if (runtimeType != this.type) {
            chosen = this.context.getAdapter(TypeToken.get(runtimeType));
            // A reflective runtime adapter loses to a declared adapter that is not reflective
            if (chosen instanceof ReflectiveTypeAdapterFactory.Adapter) {
                TypeAdapter<T> declared = this.adapter;
                if (!(declared instanceof ReflectiveTypeAdapterFactory.Adapter)) {
                    chosen = declared;
                }
            }
        }

        chosen.write(out, value);
    }
}

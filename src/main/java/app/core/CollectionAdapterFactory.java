/*
 * Gson adapter factory for collections: create answers only for types assignable to Collection,
 * resolves the element type, fetches that element's adapter from the same Gson, and gets a
 * constructor for the requested collection type. CollectionAdapter then maps a JSON array to a
 * freshly built collection and back, element by element through the wrapped element adapter, and
 * maps JSON null to null in both directions.
 */
package app.core;

import com.google.gson.Gson;
import com.google.gson.internal.$Gson$Types;
import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.ObjectConstructor;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Collection;
import java.util.Iterator;

public final class CollectionAdapterFactory implements AdapterFactory {
    private final ConstructorConstructor constructorConstructor;

    public CollectionAdapterFactory(ConstructorConstructor constructorConstructor) {
        this.constructorConstructor = constructorConstructor;
    }

    @Override // app.core.AdapterFactory
    public final <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
        Type type;
        type = typeToken.getType();
        Class<? super T> cls = typeToken.getRawType();
        Class cls2 = Collection.class;
        // Returning null tells Gson this factory does not handle the type, so Gson moves on to
        // other factories.
        if (!cls2.isAssignableFrom(cls)) {
            return null;
        }
        // For List<String> this resolves to String; a raw List yields Object.
        Type resolve = $Gson$Types.getCollectionElementType(type, cls);
        TypeToken<?> typeToken2 = TypeToken.get(resolve);
        // The constructor is chosen from the full requested type, so an interface such as List
        // still gets a concrete collection to fill.
        return new CollectionAdapter(gson, resolve, gson.getAdapter(typeToken2), this.constructorConstructor.get(typeToken));
    }

    static final class CollectionAdapter<E> extends TypeAdapter {
        private final TypeAdapter<E> elementAdapter;
        private final ObjectConstructor<? extends Collection<E>> collectionConstructor;

        public CollectionAdapter(Gson gson, Type elementType, TypeAdapter<E> typeAdapter, ObjectConstructor<? extends Collection<E>> supplier2) {
            this.elementAdapter = new TypeAdapterRuntimeTypeWrapper(gson, typeAdapter, elementType);
            this.collectionConstructor = supplier2;
        }

        @Override // app.core.TypeAdapter
        public final Object read(JsonReader reader) throws IOException {
            // A JSON null becomes a null collection, not an empty one; the null token must be
            // consumed before returning so the reader stays in step.
            if (reader.peek() == JsonToken.NULL) {
                reader.nextNull();
                return null;
            }
            // A new collection per read, so separate reads never share a result.
            Collection<E> invoke = this.collectionConstructor.construct();
            reader.beginArray();
            while (reader.hasNext()) {
                invoke.add((E) this.elementAdapter.read(reader));
            }
            reader.endArray();
            return invoke;
        }

        @Override // app.core.TypeAdapter
        public final void write(JsonWriter writer, Object value) throws IOException {
            Collection<?> collection = (Collection) value;
            if (collection == null) {
                writer.nullValue();
                return;
            }
            writer.beginArray();
            Iterator<?> it = collection.iterator();
            while (it.hasNext()) {
                // Array order follows the collection's iterator, for example insertion order for a
                // list.
                this.elementAdapter.write(writer, (E) it.next());
            }
            writer.endArray();
        }
    }
}

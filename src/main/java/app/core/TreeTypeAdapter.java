/*
 * Gson adapter that converts a type through a user-supplied JsonSerializer and/or
 * JsonDeserializer, building a JSON tree in between, and falls back for a missing side to the
 * adapter Gson would choose after the owning factory. SingleTypeFactory creates one such adapter
 * per matching type, and an inner context object lets the user callbacks convert nested values
 * through the same Gson.
 */
package app.core;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.Streams;
import com.google.gson.internal.bind.JsonTreeReader;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Type;

public final class TreeTypeAdapter<T> extends JsonTypeAdapter<T> {

    public TreeTypeAdapter(JsonSerializer<T> serializer, JsonDeserializer<T> deserializer, Gson gson, TypeToken<T> typeToken, TypeAdapterFactory factory) {
        this.serializer = serializer;
        this.deserializer = deserializer;
        this.gson = gson;
        this.typeToken = typeToken;
        this.factory = factory;
    }

    @Override
    public final T read(JsonReader reader) throws IOException {
        JsonDeserializer<T> deserializer = this.deserializer;
        if (deserializer == null) {
            TypeAdapter<T> delegate = this.delegate;
            if (delegate == null) {
                // Looked up on first use and cached; getDelegateAdapter skips the given factory,
                // so the lookup does not return this adapter again.
                delegate = this.gson.getDelegateAdapter(factory, this.typeToken);
                this.delegate = delegate;
            }
            return delegate.read(reader);
        }
        // The whole value is read into a tree first, since the deserializer works on a JsonElement
        // rather than the stream.
        JsonElement element = Streams.parse(reader);
        // A JsonNull node yields null and never reaches the deserializer.
        if (element instanceof JsonNull) {
            return null;
        }
        return deserializer.deserialize(element, typeToken.getType(), deserializationContext);
    }

    @Override
    public final void write(JsonWriter writer, T value) throws IOException {
        JsonSerializer<T> serializer = this.serializer;
        if (serializer == null) {
            TypeAdapter<T> delegate = this.delegate;
            if (delegate == null) {
                delegate = this.gson.getDelegateAdapter(factory, this.typeToken);
                this.delegate = delegate;
            }
            delegate.write(writer, value);
            return;
        }
        // Null values are written as JSON null without calling the serializer.
        if (value == null) {
            writer.nullValue();
            return;
        }
        // The serializer receives the shared context, whose serialize methods go back through the
        // outer Gson for nested values.
        JsonElement element = serializer.serialize(value, typeToken.getType(), deserializationContext);

        // Streams the produced tree to the writer.
        TypeAdapters.JSON_ELEMENT.write(writer, element);
    }

    /**
     * Context handed to the serializer and the deserializer so they can convert nested values and
     * nodes through the outer gson.
     */
    final class DeserializationContext implements JsonSerializationContext, JsonDeserializationContext {

        private TreeTypeAdapter outer = TreeTypeAdapter.this;

        private DeserializationContext() {
        }

        @Override
        public final <R> R deserialize(JsonElement tree, Type typeOfT) {
            Gson gson = this.outer.gson;
            // A null tree gives null; otherwise JsonTreeReader lets Gson read the tree as if it
            // were a stream, with its normal adapter lookup.
            if (tree == null) {
                return null;
            } else {
                return gson.fromJson(new JsonTreeReader(tree), typeOfT);
            }
        }

        @Override
        public final JsonElement serialize(Object src) {
            return this.outer.gson.toJsonTree(src);
        }

        @Override
        public final JsonElement serialize(Object src, Type typeOfSrc) {
            return this.outer.gson.toJsonTree(src, typeOfSrc);
        }

        /**
         * Delegates to the private constructor; the field initializer for deserializationContext
         * uses this form.
         */
        DeserializationContext(byte b) {
            this();
        }
    }

    public static final class SingleTypeFactory implements TypeAdapterFactory {



        @Override
        public final <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
            TypeToken<?>  typeToken = this.typeToken;
            // With a token set, a type matches when it equals the token, or, if matchRawType is
            // on, when the token's type is the requested raw type, so a token for List can match
            // List<String>.
            if (typeToken != null ? typeToken.equals(type) || this.matchRawType && (this.typeToken.getType() == type.getRawType()) : ((Class) null).isAssignableFrom(type.getRawType())) {

                // A fresh adapter per call, passed this factory so its fallback lookup skips it.
                return new TreeTypeAdapter<>((JsonSerializer<T>) this.serializer, (JsonDeserializer<T>) this.deserializer, gson, type, this);
            }
            return null;
        }

        public SingleTypeFactory(Object typeAdapter, TypeToken<?> typeToken, boolean matchRawType) {
            super();

            // The object may implement either interface or both; each side is kept only if
            // implemented, and having neither throws IllegalArgumentException.
            this.serializer = (typeAdapter instanceof JsonSerializer<?> ? (JsonSerializer) typeAdapter : null);
            this.deserializer = (typeAdapter instanceof JsonDeserializer ? (JsonDeserializer) typeAdapter : null);
            if (serializer == null &&  this.deserializer == null ? false : true) {
                this.typeToken = typeToken;

                this.matchRawType = matchRawType;
            } else {
                throw new IllegalArgumentException();
            }
        }

        private final TypeToken<?> typeToken;

        private final boolean matchRawType;
        private final JsonDeserializer<?> deserializer;
        private final JsonSerializer<?> serializer;
    }

    private final TypeAdapterFactory factory;

    /**
     * Set lazily by read or write when a side has no user callback.
     */
    private TypeAdapter<T> delegate;

    private final TreeTypeAdapter<T>.DeserializationContext deserializationContext = new DeserializationContext((byte) 0);

    final Gson gson;

    private final TypeToken<T> typeToken;

    private final JsonDeserializer<T> deserializer;

    private final JsonSerializer<T> serializer;
}

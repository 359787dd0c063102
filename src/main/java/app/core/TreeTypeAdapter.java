package app.core;

import java.io.IOException;
import java.lang.reflect.Type;

/**
 * Converts T through a tree node, using the given serializer or deserializer. When the one needed
 * is absent, it falls back to a delegate adapter looked up from gson.
 */
public final class TreeTypeAdapter<T> extends JsonTypeAdapter<T> {

    public TreeTypeAdapter(Provider3<T> serializer, JsonDeserializer<T> deserializer, Gson gson, TypeReference<T> typeToken, TypeAdapterFactory factory) {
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
            // The delegate is looked up on first use and cached, so later reads and writes reuse
            // it.
            JsonTypeAdapter<T> delegate = this.delegate;
            if (delegate == null) {
                // Passing this adapter's factory lets the lookup pass over it rather than find
                // this same adapter again.
                delegate = this.gson.getDelegateAdapter(factory, this.typeToken);
                this.delegate = delegate;
            }
            return delegate.read(reader);
        }
        ValueNode element = Streams.parse(reader);
        // A SharedInstance node yields null and never reaches the deserializer.
        if (element instanceof SharedInstance) {
            return null;
        }
        return deserializer.deserialize(element, typeToken.getType(), deserializationContext);
    }

    @Override
    public final void write(JsonWriter writer, T value) throws IOException {
        Provider3<T> serializer = this.serializer;
        if (serializer == null) {
            JsonTypeAdapter<T> delegate = this.delegate;
            if (delegate == null) {
                delegate = this.gson.getDelegateAdapter(factory, this.typeToken);
                this.delegate = delegate;
            }
            delegate.write(writer, value);
            return;
        }
        // Null values are written as JSON null here, so the serializer is never called for them.
        if (value == null) {
            writer.nullValue();
            return;
        }
        typeToken.getType();
        ValueNode element = serializer.provide();

        TypeAdapters.JSON_ELEMENT.write(writer, element);
    }

    /**
     * Context handed to the deserializer so it can convert nested nodes back through the outer
     * gson.
     */
    final class DeserializationContext implements ListItemContract.ItemLabel, JsonDeserializationContext {

        private TreeTypeAdapter outer = TreeTypeAdapter.this;

        private DeserializationContext() {
        }

        @Override
        public final <R> R deserialize(ValueNode tree, Type typeOfT) {
            Gson gson = this.outer.gson;
            // A null tree gives null instead of a conversion.
            if (tree == null) {
                return null;
            } else {
                return gson.fromJson(new JsonTreeReader(tree), typeOfT);
            }
        }

        /**
         * Used by the deserializationContext field initializer; the byte argument is ignored.
         */
        DeserializationContext(byte b) {
            this();
        }
    }

    public static final class SingleTypeFactory implements TypeAdapterFactory {



        @Override
        public final <T> JsonTypeAdapter<T> create(Gson gson, TypeReference<T> type) {
            TypeReference<?>  typeToken = this.typeToken;
            // With a token set, either it equals the requested type, or, when matchRawType is on,
            // its type is the requested raw class.
            if (typeToken != null ? typeToken.equals(type) || this.matchRawType && (this.typeToken.getType() == type.getRawType()) : ((Class) null).isAssignableFrom(type.getRawType())) {

                return new TreeTypeAdapter<>((Provider3<T>) this.serializer, (JsonDeserializer<T>) this.deserializer, gson, type, this);
            }
            return null;
        }

        public SingleTypeFactory(Object typeAdapter, TypeReference<?> typeToken, boolean matchRawType) {
            super();

            this.serializer = (typeAdapter instanceof Provider3<?> ? (Provider3) typeAdapter : null);
            this.deserializer = (typeAdapter instanceof JsonDeserializer ? (JsonDeserializer) typeAdapter : null);
            // At least one of serializer or deserializer must be present, otherwise
            // IllegalArgumentException. An object implementing both fills both roles.
            if (serializer == null &&  this.deserializer == null ? false : true) {
                this.typeToken = typeToken;

                this.matchRawType = matchRawType;
            } else {
                throw new IllegalArgumentException();
            }
        }

        private final TypeReference<?> typeToken;

        private final boolean matchRawType;
        private final JsonDeserializer<?> deserializer;
        private final Provider3<?> serializer;
    }

    private final TypeAdapterFactory factory;

    private JsonTypeAdapter<T> delegate;

    private final TreeTypeAdapter<T>.DeserializationContext deserializationContext = new DeserializationContext((byte) 0);

    final Gson gson;

    private final TypeReference<T> typeToken;

    private final JsonDeserializer<T> deserializer;

    private final Provider3<T> serializer;
}

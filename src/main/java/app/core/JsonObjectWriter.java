/*
 * Serializes one value into a UTF-8 JSON byte array, using settings from an ObjectMapper and a
 * SerializationConfig. The constructor copies the mapper's serializer provider, writer factory and
 * JsonFactory, and prepares a ValueSerializerCache for a concrete root type. writeValueAsBytes
 * then builds a generator over a recycled byte buffer and applies the config's features. It lets
 * the cache choose the serialization path, closes the generator (and the value when configured)
 * and returns the bytes. The config field is read on every write.
 */
package app.core;

import java.io.Closeable;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Serializable;
import java.io.Writer;

public final class JsonObjectWriter implements ResultProvider2, Serializable {
    SerializationConfig config;
    SerializerFactory serializerFactory;
    WriterFactory writerFactory;
    private JsonFactory writerConfig;
    private SentinelHolder filterHolder;
    private ValueSerializerCache serializerCache;

    static {
        new Printers.Plain();
    }

    /**
     * A null or Object root type keeps the shared EMPTY cache, which sends every write down the
     * two-argument serializeValue path. Any other type is resolved first, and forType may fetch
     * its serializer up front.
     */
    protected JsonObjectWriter(ObjectMapper mapper, SerializationConfig config, BeanProperty2 rootType) {
        this.config = config;
        this.serializerFactory = mapper.serializerProvider;
        this.writerFactory = mapper.writerFactory;
        this.writerConfig = mapper.jsonFactory;
        this.filterHolder = SentinelHolder.INSTANCE;
        if (rootType != null && rootType.rawClass != Object.class) {
            BeanProperty2 resolvedType = rootType.resolveType();
            this.serializerCache = ValueSerializerCache.EMPTY.forType(this, resolvedType);
            return;
        }
        this.serializerCache = ValueSerializerCache.EMPTY;
    }

    @Override
    public final WorkResult getResult() {
        return ResultConstants.ser;
    }

    public final byte[] writeValueAsBytes(Object value) {
        try {
            // Every call starts a fresh buffer on the factory's recycler, and its current block
            // goes back to that recycler once the bytes are copied out.
            BufferedBytes buffer = new BufferedBytes(writerConfig._getBufferRecycler());
            try {
                JsonFactory factory = writerConfig;
                Encoding encoding = Encoding.UTF8;
                IoContext context = new IoContext(factory._getBufferRecycler(), buffer);
                JsonGenerator generator;
                if (encoding == Encoding.UTF8) {
                    OutputStream out;
                    // When the factory's outputProvider exists and returns a non-null
                    // OutputStream, that stream replaces the buffer as the generator's target.
                    if (factory.outputProvider == null || (out = factory.outputProvider.getOutputStream()) == null) {
                        out = buffer;
                    }
                    generator = new Utf8JsonGenerator(context, factory.generatorFeatures, factory.objectCodec, out);
                    // Custom escapes and a non-default separator are copied onto the generator;
                    // default values leave it as constructed.
                    if (factory.escapes != null) {
                        generator.setEscapes(factory.escapes);
                    }
                    Separator separator = factory.separator;
                    if (separator != JsonFactory.DEFAULT_SEPARATOR) {
                        generator.setSeparator(separator);
                    }
                } else {
                    Writer writer = encoding == Encoding.UTF8 ? new Utf8Writer(context, buffer)
                            : new OutputStreamWriter(buffer, encoding.charsetName);
                    if (factory.outputProvider != null) {
                        Writer providedWriter = factory.outputProvider.getWriter();
                        if (providedWriter != null) {
                            writer = providedWriter;
                        }
                    }
                    generator = new WriterBasedJsonGenerator(context, factory.generatorFeatures, factory.objectCodec, writer);
                    if (factory.escapes != null) {
                        generator.setEscapes(factory.escapes);
                    }
                    Separator separator = factory.separator;
                    if (separator != JsonFactory.DEFAULT_SEPARATOR) {
                        generator.setSeparator(separator);
                    }
                }

                SerializationConfig serializationConfig = config;
                // With INDENT_OUTPUT on and no listener on the generator yet, the config's
                // listener is installed, unwrapped first if it is a ListenerWrapper. A null
                // listener leaves the generator unchanged.
                if ((SerializationFeature.INDENT_OUTPUT.mask & serializationConfig.serializationFeatures) != 0
                        && generator.listener == null) {
                    StateListener listener = serializationConfig.listener;
                    if (listener instanceof ListenerWrapper) {
                        listener = (StateListener) ((ListenerWrapper) listener).getListener();
                    }
                    if (listener != null) {
                        generator.listener = listener;
                    }
                }
                // WRITE_BIGDECIMAL_AS_PLAIN adds the generator's plain bit to both the values and
                // the mask. For example, with generatorFeatureMask 0 and the flag on, both
                // arguments become exactly that bit, so only that one generator feature changes.
                // With neither set, setFeatureMask is never called.
                boolean plainBigDecimal =
                        (SerializationFeature.WRITE_BIGDECIMAL_AS_PLAIN.mask & serializationConfig.serializationFeatures) != 0;
                int featureMask = serializationConfig.generatorFeatureMask;
                if (featureMask != 0 || plainBigDecimal) {
                    int features = serializationConfig.generatorFeatures;
                    if (plainBigDecimal) {
                        int plainMask = JsonGenerator.Feature.WRITE_BIGDECIMAL_AS_PLAIN.mask;
                        features |= plainMask;
                        featureMask |= plainMask;
                    }
                    generator.setFeatureMask(features, featureMask);
                }
                // Any format feature bit in the config is rejected before anything is written,
                // because this generator type has no format features.
                if (serializationConfig.formatFeatureMask != 0) {
                    throw new IllegalArgumentException("No FormatFeatures defined for generator of type "
                            + generator.getClass().getName());
                }

                if ((config.serializationFeatures & SerializationFeature.CLOSE_CLOSEABLE.mask) != 0
                        && value instanceof Closeable) {
                    // the value is closed together with the generator; whatever is still open on failure gets closed quietly
                    JsonGenerator toFinish = generator;
                    Closeable toClose = (Closeable) value;
                    // Each reference is nulled just before its close, so the finally block cleans
                    // up only what is still open. If serialize throws, both are closed quietly. If
                    // the generator's close throws, only the value is.
                    try {
                        serializerCache.serialize(generator, value, serializerFactory.createInstance(config, writerFactory));
                        JsonGenerator finishing = toFinish;
                        toFinish = null;
                        finishing.close();
                        Closeable closing = toClose;
                        toClose = null;
                        closing.close();
                    } finally {
                        // On failure the generator is closed with AUTO_CLOSE_JSON_CONTENT
                        // disabled. IOExceptions from either quiet close are dropped so that the
                        // original exception is the one that propagates.
                        if (toFinish != null) {
                            toFinish.disable(JsonGenerator.Feature.AUTO_CLOSE_JSON_CONTENT);
                            try {
                                toFinish.close();
                            } catch (IOException ignored) {
                            }
                        }
                        if (toClose != null) {
                            try {
                                toClose.close();
                            } catch (IOException ignored) {
                            }
                        }
                    }
                } else {
                    // The flag tells a serialize failure from a close failure. Only the first gets
                    // the extra quiet close; a failing close is rethrown without a second close
                    // attempt.
                    boolean serialized = false;
                    try {
                        serializerCache.serialize(generator, value, serializerFactory.createInstance(config, writerFactory));
                        serialized = true;
                        generator.close();
                    } catch (Throwable failure) {
                        if (!serialized) {
                            generator.disable(JsonGenerator.Feature.AUTO_CLOSE_JSON_CONTENT);
                            try {
                                generator.close();
                            } catch (IOException ignored) {
                            }
                        }
                        throw failure;
                    }
                }
            } catch (ServiceException e) {
                // A ServiceException is rethrown as is and never wrapped. Any other IOException
                // becomes a JsonMappingException whose message names its class and message.
                throw e;
            } catch (IOException e) {
                throw new JsonMappingException(null,
                        String.format("Unexpected IOException (of type %s): %s", e.getClass().getName(), e.getMessage()));
            }

            // The bytes are copied out before the reset, because the reset clears the past blocks
            // and hands the current block back.
            byte[] byteArray = buffer.toByteArray();
            buffer.pastLength = 0;
            buffer.position = 0;
            if (!buffer.pastBlocks.isEmpty()) {
                buffer.pastBlocks.clear();
            }
            // hand the current block back to the recycler
            if (buffer.recycler != null && buffer.currentBlock != null) {
                BufferRecycler recycler = buffer.recycler;
                byte[] block = buffer.currentBlock;
                // The current block is stored in slot 2 of the recycler's byteBuffers and then
                // dropped from the buffer, so the buffer no longer holds a block the recycler may
                // hand out again.
                recycler.byteBuffers[2] = block;
                buffer.currentBlock = null;
            }
            return byteArray;
        } catch (Throwable thrown) {
            // Any Throwable, checked or not, is rethrown unchanged, so the method declares no
            // checked exceptions.
            throw sneakyThrow(thrown);
        }
    }

    // rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast makes the compiler treat the throw as T. The RuntimeException return
        // type only lets callers write throw sneakyThrow(...), since the method never returns
        // normally.
        throw (T) thrown;
    }

    /**
     * Single shared instance with a private constructor, stored as the writer's filter holder.
     */
    public static final class SentinelHolder implements Serializable {
        public static final SentinelHolder INSTANCE = new SentinelHolder();

        private SentinelHolder() {}
    }

    /**
     * Immutable record of what is known for the root type: the type, a fetched value serializer
     * and a type serializer. Which of these are non-null decides the branch serialize takes.
     */
    public static final class ValueSerializerCache implements Serializable {
        public static final ValueSerializerCache EMPTY = new ValueSerializerCache(null, null, null);
        private final BeanProperty2 rootType;
        private final JsonSerializer<Object> valueSerializer;
        private final ClaimFilter typeSerializer;

        private ValueSerializerCache(BeanProperty2 rootType, JsonSerializer<Object> valueSerializer, ClaimFilter typeSerializer) {
            this.rootType = rootType;
            this.valueSerializer = valueSerializer;
            this.typeSerializer = typeSerializer;
        }

        /**
         * A null or Object type drops a cached root type and serializer but keeps the type
         * serializer. A type equal to the cached one reuses this instance, and any other type
         * builds a new cache.
         */
        public final ValueSerializerCache forType(JsonObjectWriter writer, BeanProperty2 type) {
            if (type == null || type.rawClass == Object.class) {
                if (this.rootType != null && this.valueSerializer != null) {
                    return new ValueSerializerCache(null, null, this.typeSerializer);
                }
                return this;
            }
            if (type.equals(this.rootType)) {
                return this;
            }
            // Serializers are fetched here only with EAGER_SERIALIZER_FETCH on. A failed lookup is
            // swallowed and ends at the fallback below, which keeps only the current type
            // serializer.
            if ((SerializationFeature.EAGER_SERIALIZER_FETCH.mask & writer.config.serializationFeatures) != 0) {
                SerializerLookup lookup = writer.serializerFactory.createInstance(writer.config, writer.writerFactory);
                try {
                    JsonSerializer<Object> serializer = lookup.findValueSerializer(type, null);
                    // A TypeWrapper result is split: its type serializer is kept and the value
                    // serializer left null, which sends writes down the serializeWithType path.
                    if (serializer instanceof TypeWrapper) {
                        return new ValueSerializerCache(type, null, ((TypeWrapper) serializer).typeSerializer);
                    }
                    return new ValueSerializerCache(type, serializer, null);
                } catch (ServiceException e) {
                    // fall back to looking the serializer up on each write
                }
            }
            return new ValueSerializerCache(null, null, this.typeSerializer);
        }

        /**
         * The type serializer takes precedence, then a cached value serializer. With neither, the
         * plain two-argument serializeValue is used.
         */
        public final void serialize(JsonGenerator generator, Object value, SerializerFactory serializer) {
            if (this.typeSerializer != null) {
                serializer.serializeWithType(generator, value, this.rootType, this.valueSerializer, this.typeSerializer);
            } else if (this.valueSerializer != null) {
                serializer.serializeValue(generator, value, this.rootType, this.valueSerializer);
            } else {
                serializer.serializeValue(generator, value);
            }
        }
    }
}

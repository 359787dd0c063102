package app.core;

import java.io.Serializable;
import java.lang.ref.SoftReference;

/**
 * Holds parser and generator feature bitmasks and decorators, plus an optional per-thread buffer
 * pool.
 */
public class JsonFactory implements ResultProvider2, Serializable {
    /**
     * Each default mask has every feature bit set. Feature has four constants, so its mask is
     * 0b1111 = 15.
     */
    private static int DEFAULT_FEATURES = TokenWriter.WriteFeature.collectDefaults();
    private static int DEFAULT_GENERATOR_FEATURES = TokenReader.ReadFeature.collectDefaults();
    private static int DEFAULT_PARSER_FEATURES = Feature.collectDefaults();
    public static final DataSource DEFAULT_ROOT_SEPARATOR = SeparatorDefaults.ROOT_SEPARATOR;
    private static ThreadLocal<SoftReference<BufferPool>> bufferRecyclerRef = new ThreadLocal<>();
    public int featureFlags;
    public InputWrapper inputDecorator;
    public int generatorFeatures;
    public WriterStreamHolder objectCodec;
    public int parserFeatures;
    public OutputWrapper outputDecorator;
    public DataSource rootSeparator;
    /**
     * Transient, so it is null after deserialization until readResolve builds a new root table.
     */
    public transient CharSymbolTable symbolTable;
    public TargetAction codec;

    /**
     * Copy constructor used by readResolve. It keeps features, decorators, codec holder and
     * separator, but the codec starts out null.
     */
    private JsonFactory(JsonFactory jsonFactory) {
        this.symbolTable = CharSymbolTable.createRoot();
        new SymbolCache();
        this.codec = null;
        this.parserFeatures = DEFAULT_PARSER_FEATURES;
        this.generatorFeatures = DEFAULT_GENERATOR_FEATURES;
        this.featureFlags = DEFAULT_FEATURES;
        this.rootSeparator = DEFAULT_ROOT_SEPARATOR;
        this.parserFeatures = jsonFactory.parserFeatures;
        this.generatorFeatures = jsonFactory.generatorFeatures;
        this.featureFlags = jsonFactory.featureFlags;
        this.outputDecorator = jsonFactory.outputDecorator;
        this.inputDecorator = jsonFactory.inputDecorator;
        this.objectCodec = jsonFactory.objectCodec;
        this.rootSeparator = jsonFactory.rootSeparator;
    }

    public JsonFactory(TargetAction targetAction) {
        this.symbolTable = CharSymbolTable.createRoot();
        new SymbolCache();
        this.codec = null;
        this.parserFeatures = DEFAULT_PARSER_FEATURES;
        this.generatorFeatures = DEFAULT_GENERATOR_FEATURES;
        this.featureFlags = DEFAULT_FEATURES;
        this.rootSeparator = DEFAULT_ROOT_SEPARATOR;
        this.codec = targetAction;
    }

    public JsonFactory() {
        this((TargetAction) null);
    }

    /**
     * Swaps in a copy so the transient symbol table is rebuilt rather than left null.
     */
    protected Object readResolve() {
        return new JsonFactory(this);
    }

    public String getFormatName() {
        // Subclasses get null here unless they override this method.
        if (getClass() == JsonFactory.class) {
            return "JSON";
        }
        return null;
    }

    @Override
    public final WorkResult getResult() {
        return VersionInfo.CURRENT;
    }

    public TargetAction getCodec() {
        return this.codec;
    }

    /**
     * With USE_THREAD_LOCAL_FOR_BUFFER_RECYCLING off, every call returns a new pool. With it on,
     * each thread reuses one pool.
     */
    public final BufferPool _getBufferRecycler() {
        Feature feature = Feature.USE_THREAD_LOCAL_FOR_BUFFER_RECYCLING;
        if (((1 << feature.ordinal()) & this.parserFeatures) == 0) {
            return new BufferPool();
        }
        // The pool is softly referenced, so the garbage collector may clear it under memory
        // pressure; a cleared or missing pool is replaced here.
        SoftReference<BufferPool> softReference = bufferRecyclerRef.get();
        BufferPool bufferPool = softReference == null ? null : softReference.get();
        if (bufferPool == null) {
            BufferPool newPool = new BufferPool();
            bufferRecyclerRef.set(new SoftReference<>(newPool));
            return newPool;
        }
        return bufferPool;
    }

    public enum Feature {
        INTERN_FIELD_NAMES,
        CANONICALIZE_FIELD_NAMES,
        FAIL_ON_SYMBOL_HASH_OVERFLOW,
        USE_THREAD_LOCAL_FOR_BUFFER_RECYCLING;

        /**
         * Sets the bit (1 << ordinal) for every constant, so all features are on by default.
         */
        public static int collectDefaults() {
            int i = 0;
            for (Feature feature : values()) {
                i |= 1 << feature.ordinal();
            }
            return i;
        }
    }
}

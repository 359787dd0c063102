/*
 * Holds parser, generator and factory feature bit masks, decorators, codecs and a root separator,
 * and hands out buffer recyclers. Each instance starts from the static default masks. The
 * serialization hook then rebuilds a deserialized instance through the private copy constructor,
 * so the transient symbol table is created again. Buffer recycling reads one bit of the instance's
 * own parserFeatures mask. That bit decides between a fresh recycler and one cached per thread.
 */
package app.core;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.ObjectCodec;
import com.fasterxml.jackson.core.SerializableString;
import com.fasterxml.jackson.core.Version;
import com.fasterxml.jackson.core.Versioned;
import com.fasterxml.jackson.core.io.InputDecorator;
import com.fasterxml.jackson.core.io.OutputDecorator;
import com.fasterxml.jackson.core.json.PackageVersion;
import com.fasterxml.jackson.core.sym.ByteQuadsCanonicalizer;
import com.fasterxml.jackson.core.sym.CharsToNameCanonicalizer;
import com.fasterxml.jackson.core.util.BufferRecycler;
import com.fasterxml.jackson.core.util.DefaultPrettyPrinter;

import java.io.Serializable;
import java.lang.ref.SoftReference;

public class JsonFactory implements Versioned, Serializable {
    private static int DEFAULT_FEATURES = JsonParser.Feature.collectDefaults();
    private static int DEFAULT_GENERATOR_FEATURES = JsonGenerator.Feature.collectDefaults();
    /**
     * Built from this class's own Feature enum, where every constant counts, so the mask is 15.
     */
    private static int DEFAULT_PARSER_FEATURES = Feature.collectDefaults();
    public static final SerializableString DEFAULT_ROOT_SEPARATOR = DefaultPrettyPrinter.DEFAULT_ROOT_VALUE_SEPARATOR;
    /**
     * Each thread gets its own soft reference. The garbage collector may clear a cached recycler,
     * and the next call then builds a new one.
     */
    private static ThreadLocal<SoftReference<BufferRecycler>> bufferRecyclerRef = new ThreadLocal<>();
    public int featureFlags;
    public InputDecorator inputDecorator;
    public int generatorFeatures;
    public WriterStreamHolder objectCodec;
    public int parserFeatures;
    public OutputDecorator outputDecorator;
    public SerializableString rootSeparator;
    /**
     * Transient, so Java deserialization leaves it null; readResolve works around this by building
     * a copy.
     */
    public transient CharsToNameCanonicalizer symbolTable;
    public ObjectCodec codec;

    /**
     * Defaults are set first and then overwritten from the source. The symbol table is new, and
     * codec stays null.
     */
    private JsonFactory(JsonFactory jsonFactory) {
        this.symbolTable = CharsToNameCanonicalizer.createRoot();
        ByteQuadsCanonicalizer.createRoot();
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

    public JsonFactory(ObjectCodec targetAction) {
        this.symbolTable = CharsToNameCanonicalizer.createRoot();
        ByteQuadsCanonicalizer.createRoot();
        this.codec = null;
        this.parserFeatures = DEFAULT_PARSER_FEATURES;
        this.generatorFeatures = DEFAULT_GENERATOR_FEATURES;
        this.featureFlags = DEFAULT_FEATURES;
        this.rootSeparator = DEFAULT_ROOT_SEPARATOR;
        this.codec = targetAction;
    }

    public JsonFactory() {
        this((ObjectCodec) null);
    }

    /**
     * Java serialization calls this after reading an object. Returning a copy swaps in an instance
     * whose symbol table is rebuilt.
     */
    protected Object readResolve() {
        return new JsonFactory(this);
    }

    public String getFormatName() {
        // This is an exact class test, so any subclass gets null unless it overrides the method.
        if (getClass() == JsonFactory.class) {
            return "JSON";
        }
        return null;
    }

    @Override
    public final Version version() {
        return PackageVersion.VERSION;
    }

    public ObjectCodec getCodec() {
        return this.codec;
    }

    public final BufferRecycler _getBufferRecycler() {
        Feature feature = Feature.USE_THREAD_LOCAL_FOR_BUFFER_RECYCLING;
        // USE_THREAD_LOCAL_FOR_BUFFER_RECYCLING has ordinal 3, so the mask is 8. With the default
        // parserFeatures of 15 the bit is set and the per-thread path runs. If the bit is cleared,
        // every call builds its own recycler.
        if (((1 << feature.ordinal()) & this.parserFeatures) == 0) {
            return new BufferRecycler();
        }
        SoftReference<BufferRecycler> softReference = bufferRecyclerRef.get();
        // A null here covers two cases: a thread that has no entry yet, and one whose soft
        // reference was cleared.
        BufferRecycler bufferPool = softReference == null ? null : softReference.get();
        if (bufferPool == null) {
            BufferRecycler newPool = new BufferRecycler();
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

        public static int collectDefaults() {
            int i = 0;
            for (Feature feature : values()) {
                // Four constants give 1 | 2 | 4 | 8 = 15.
                i |= 1 << feature.ordinal();
            }
            return i;
        }
    }
}

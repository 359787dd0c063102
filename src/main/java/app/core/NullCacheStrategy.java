package app.core;

import java.io.File;

/**
 * Holds no state and returns null for every decoder and encoder, so one shared instance serves
 * every T and Z.
 */
public final class NullCacheStrategy<T, Z> implements LoadProvider<T, Z> {
    private static final LoadProvider<?, ?> NULL_INSTANCE = new NullCacheStrategy();

    public static <T, Z> LoadProvider<T, Z> getInstance() {
        // Unchecked cast; no method touches T or Z, so any type arguments fit.
        return (LoadProvider<T, Z>) NULL_INSTANCE;
    }

    @Override
    public final DataDecoder<File, Z> getCacheDecoder() {
        return null;
    }

    @Override
    public final DataDecoder<T, Z> getSourceDecoder() {
        return null;
    }

    @Override
    public final DataEncoder<T> getSourceEncoder() {
        return null;
    }

    @Override
    public final ResultEncoder<Z> getEncoder() {
        return null;
    }
}

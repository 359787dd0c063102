/*
 * Glide DataLoadProvider that supplies no decoder or encoder, because every getter returns null.
 * getInstance casts one shared instance to any type pair, and that instance serves all callers
 * since it holds no state.
 */
package app.core;

import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.ResourceEncoder;
import com.bumptech.glide.provider.DataLoadProvider;

import java.io.File;

public final class NullCacheStrategy<T, Z> implements DataLoadProvider<T, Z> {
    private static final DataLoadProvider<?, ?> NULL_INSTANCE = new NullCacheStrategy();

    public static <T, Z> DataLoadProvider<T, Z> getInstance() {
        // The unchecked cast cannot fail at runtime, because every method returns null whatever T
        // and Z are.
        return (DataLoadProvider<T, Z>) NULL_INSTANCE;
    }

    @Override
    public final ResourceDecoder<File, Z> getCacheDecoder() {
        return null;
    }

    @Override
    public final ResourceDecoder<T, Z> getSourceDecoder() {
        return null;
    }

    @Override
    public final Encoder<T> getSourceEncoder() {
        return null;
    }

    @Override
    public final ResourceEncoder<Z> getEncoder() {
        return null;
    }
}

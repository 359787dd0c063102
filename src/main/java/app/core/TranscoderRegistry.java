/*
 * Finds a Glide ResourceTranscoder for a pair of resource and transcode classes in the public
 * transcoders map.
 */
package app.core;

import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;
import com.bumptech.glide.load.resource.transcode.UnitTranscoder;
import com.bumptech.glide.util.MultiClassKey;

import java.util.HashMap;
import java.util.Map;

public final class TranscoderRegistry {
    /**
     * One static key is reused for every lookup in every registry, so setting and reading it
     * happen under its lock; otherwise concurrent lookups could mix each other's classes.
     */
    private static final MultiClassKey lookupKey = new MultiClassKey();
    public final Map<MultiClassKey, ResourceTranscoder<?, ?>> transcoders = new HashMap<>();

    public final <Z, R> ResourceTranscoder<Z, R> getTranscoder(Class<Z> resourceType, Class<R> transcodeType) {
        // When both classes are equal no conversion is needed, so the identity UnitTranscoder is
        // returned without a map lookup.
        if (resourceType.equals(transcodeType)) {
            return (ResourceTranscoder<Z, R>) (ResourceTranscoder) UnitTranscoder.get();
        }

        ResourceTranscoder<?, ?> transcoder;
        synchronized (lookupKey) {
            lookupKey.set(resourceType, transcodeType);
            transcoder = this.transcoders.get(lookupKey);
        }

        // An unregistered pair throws instead of returning null.
        if (transcoder == null) {
            throw new IllegalArgumentException("No transcoder registered for "
                    + resourceType + " and " + transcodeType);
        }

        @SuppressWarnings("unchecked")
        ResourceTranscoder<Z, R> result = (ResourceTranscoder<Z, R>) transcoder;
        return result;
    }
}

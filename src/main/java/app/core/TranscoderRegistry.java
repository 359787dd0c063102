package app.core;

import java.util.HashMap;
import java.util.Map;

public final class TranscoderRegistry {
    private static final FragmentViewModels lookupKey = new FragmentViewModels();
    public final Map<FragmentViewModels, Transcoder<?, ?>> transcoders = new HashMap<>();

    public final <Z, R> Transcoder<Z, R> getTranscoder(Class<Z> resourceType, Class<R> transcodeType) {
        // Equal types skip the map and get the identity transcoder. Any other pair missing from
        // the map throws IllegalArgumentException.
        if (resourceType.equals(transcodeType)) {
            return IdentityTranscoder.get();
        }

        Transcoder<?, ?> transcoder;
        // The shared key is mutated for each lookup, so setting both fields and the get must stay
        // together inside this lock.
        synchronized (lookupKey) {
            lookupKey.firstType = resourceType;
            lookupKey.secondType = transcodeType;
            transcoder = this.transcoders.get(lookupKey);
        }

        if (transcoder == null) {
            throw new IllegalArgumentException("No transcoder registered for "
                    + resourceType + " and " + transcodeType);
        }

        @SuppressWarnings("unchecked")
        Transcoder<Z, R> result = (Transcoder<Z, R>) transcoder;
        return result;
    }
}

/*
 * Chains several transformations into one. transform feeds each output into the next step and
 * recycles intermediate resources. getKey joins the member keys once and caches the result.
 */
package app.core;

import com.bumptech.glide.load.engine.Resource;

import java.util.Arrays;
import java.util.Collection;

public final class MultiTransformation<T> implements Transformation2<T> {
    private final Collection<? extends Transformation2<T>> transformations;

    private String cachedKey;

    @SafeVarargs
    public MultiTransformation(Transformation2<T>... transformations) {
        // An empty chain is rejected, so transform always runs at least one step.
        if (transformations.length <= 0) {
            throw new IllegalArgumentException(
                "MultiTransformation must contain at least one Transformation");
        }
        this.transformations = Arrays.asList(transformations);
    }

    @Override
    public Resource<T> transform(Resource<T> resource, int outWidth, int outHeight) {
        Resource<T> previous = resource;
        for (Transformation2<T> transformation : transformations) {
            Resource<T> transformed = transformation.transform(previous, outWidth, outHeight);
            // An intermediate result is recycled once a later step replaces it, but the caller's
            // input and any resource a step returns unchanged are never recycled. For example,
            // with A then B, A's output is recycled after B returns a new resource.
            if (previous != null && !previous.equals(resource)
                && !previous.equals(transformed)) {
                previous.recycle();
            }
            previous = transformed;
        }
        return previous;
    }

    @Override
    public String getKey() {
        // Built on the first call and reused after that. For example, member keys "a" and "b" give
        // "ab".
        if (cachedKey == null) {
            StringBuilder sb = new StringBuilder();
            for (Transformation2<T> transformation : transformations) {
                sb.append(transformation.getKey());
            }
            cachedKey = sb.toString();
        }

        return cachedKey;
    }
}

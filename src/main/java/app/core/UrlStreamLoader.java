package app.core;

import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.data.HttpUrlFetcher;
import com.bumptech.glide.load.model.GenericLoaderFactory;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelCache;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.stream.StreamModelLoader;

import android.content.Context;

import java.io.InputStream;

/**
 * A {@link ModelLoader} for translating an {@link GlideUrl}
 * into a {@link ResourceFetcher}.
 * @see ModelLoader
 * @see UrlFetcher
 */
public final class UrlStreamLoader implements StreamModelLoader<GlideUrl>{

    // Caches models so that equal ones share one instance
    private final ModelCache<GlideUrl, GlideUrl> cache;

    /**
     * Without a cache, each call fetches the given model unchanged.
     */
    public UrlStreamLoader() {
        this(null);
    }

    public UrlStreamLoader(ModelCache<GlideUrl, GlideUrl> modelCache) {
        cache = modelCache;
    }

    @Override
    public final DataFetcher<InputStream> getResourceFetcher(GlideUrl urlModel, int x, int y) {
        GlideUrl model = (GlideUrl)urlModel;
        ModelCache<GlideUrl, GlideUrl> modelCache = cache;
        if(modelCache != null){
            // ModelCache keys each entry by model, width and height, and pools its lookup keys itself.
            GlideUrl cachedModel = modelCache.get(model, 0, 0);
            // The first model seen is kept; later equal models are swapped for it.
            if(cachedModel == null) {
                cache.put(model, 0, 0, model);
            } else {
                model = cachedModel;
            }
        }
        return new HttpUrlFetcher(model);
    }

    /**
     * The factory for {@link UrlStreamLoader}
     * (InputStream is its data type).
     * @see LoaderFactory
     */
    public static final class UrlStreamLoaderFactory implements LoaderFactory<GlideUrl, InputStream> {

        // Shared by all loaders this factory builds
        private final ModelCache<GlideUrl, GlideUrl> cache = new ModelCache<>(500);

        @Override
        public ModelLoader<GlideUrl, InputStream> build(Context context, GenericLoaderFactory loaderRegistry) {
            return new UrlStreamLoader(cache);
        }
    }
}

package app.core;

import android.content.Context;

import java.io.InputStream;

/**
 * A {@link ModelLoader} for translating an {@link UrlModel}
 * into a {@link ResourceFetcher}.
 * @see ModelLoader
 * @see UrlFetcher
 */
public final class UrlStreamLoader implements ListItemContract.ItemLabel<UrlModel>{

    // Caches models so that equal ones share one instance
    private final ModelCache<UrlModel, UrlModel> cache;

    /**
     * Without a cache, each call fetches the given model unchanged.
     */
    public UrlStreamLoader() {
        this(null);
    }

    public UrlStreamLoader(ModelCache<UrlModel, UrlModel> modelCache) {
        cache = modelCache;
    }

    @Override
    public final ResourceFetcher buildLoadData(Object urlModel, int x, int y) {
        UrlModel model = (UrlModel)urlModel;
        ModelCache<UrlModel, UrlModel> modelCache = cache;
        if(modelCache != null){
            final ModelCache.Key key = ModelCache.Key.of(model);

            // The lookup key is pooled and goes back to the pool at once, so storing a model needs
            // the fresh key made below.
            UrlModel cachedModel = (UrlModel) modelCache.lruCache.map.get(key);
            // Return the lookup key to the pool
            ModelCache.Key.pool.offer(key);
            // The first model seen is kept; later equal models are swapped for it.
            if(cachedModel == null) {
                final ModelCache.Key putKey = ModelCache.Key.of(model);
                cache.lruCache.put(putKey, model);
            } else {
                model = cachedModel;
            }
        }
        return new UrlFetcher(model);
    }

    /**
     * The factory for {@link UrlStreamLoader}
     * (InputStream is its data type).
     * @see LoaderFactory
     */
    public static final class UrlStreamLoaderFactory implements LoaderFactory<UrlModel, InputStream> {

        // Shared by all loaders this factory builds
        private final ModelCache<UrlModel, UrlModel> cache = new ModelCache<>(500);

        @Override
        public ModelLoader<UrlModel, InputStream> build(Context context, LoaderRegistry loaderRegistry) {
            return new UrlStreamLoader(cache);
        }
    }
}

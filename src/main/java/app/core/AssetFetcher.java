/*
 * Adapts Glide's DataFetcher to assets read by path. Subclasses supply openAsset and closeAsset.
 * loadData opens the asset and keeps it, cleanup later closes that same object, and the path
 * serves as the fetcher's id.
 */
package app.core;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.data.DataFetcher;

import android.content.res.AssetManager;

import java.io.IOException;

public abstract class AssetFetcher<T> implements DataFetcher<T> {
    private final AssetManager assets;
    private final String path;
    /**
     * Set by loadData and read by cleanup. It stays null until the first load, so cleanup does
     * nothing before then.
     */
    private T loaded;

    public AssetFetcher(AssetManager assets, String path) {
        this.assets = assets;
        this.path = path;
    }

    @Override
    public final T loadData(Priority loaderOptions) {
        loaded = openAsset(assets, path);
        return loaded;
    }

    @Override
    public final void cancel() {
        // Do nothing.
    }

    @Override
    public final void cleanup() {
        if (loaded == null) {
            return;
        }

        // An IOException from closing is swallowed so it does not escape cleanup.
        try {
            closeAsset(loaded);
        } catch (IOException ignore) {
            // Ignore
        }
    }

    @Override
    public final String getId() {
        return path;
    }

    protected abstract T openAsset(AssetManager assets, String path);

    protected abstract void closeAsset(T data) throws IOException;
}

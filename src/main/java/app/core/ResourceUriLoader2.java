/*
 * Glide stream loader for Integer models, built on ResourceUriLoader with InputStream data. Its
 * Factory asks the registry for a Uri-to-InputStream loader and passes it, with the context, to
 * the constructor.
 */
package app.core;

import com.bumptech.glide.load.model.GenericLoaderFactory;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.stream.StreamModelLoader;

import android.content.Context;
import android.net.Uri;

import java.io.InputStream;

public final class ResourceUriLoader2 extends ResourceUriLoader<InputStream> implements StreamModelLoader<Integer> {

    public static final class Factory implements LoaderFactory<Integer, InputStream> {
        @Override
        public final ModelLoader<Integer, InputStream> build(Context context, GenericLoaderFactory registry) {
            return new ResourceUriLoader2(context, registry.buildModelLoader(Uri.class, InputStream.class));
        }
    }
    public ResourceUriLoader2(Context context, ModelLoader<Uri, InputStream> uriLoader) {
        super(context, uriLoader);
    }
}

/*
 * Glide stream loader for String models, built on StringUriLoader. Its Factory ignores the
 * context, asks the registry for a Uri-to-InputStream loader, and passes it as the only
 * constructor argument.
 */
package app.core;

import com.bumptech.glide.load.model.GenericLoaderFactory;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.stream.StreamModelLoader;

import android.content.Context;
import android.net.Uri;

import java.io.InputStream;

public final class StringUriLoader2 extends StringUriLoader<InputStream> implements StreamModelLoader<String> {

    public static final class Factory implements LoaderFactory<String, InputStream> {
        @Override
        public final ModelLoader<String, InputStream> build(Context context, GenericLoaderFactory registry) {
            return new StringUriLoader2(registry.buildModelLoader(Uri.class, InputStream.class));
        }
    }
    public StringUriLoader2(ModelLoader<Uri, InputStream> uriLoader) {
        super(uriLoader);
    }
}

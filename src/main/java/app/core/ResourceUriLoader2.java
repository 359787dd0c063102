package app.core;

import android.content.Context;
import android.net.Uri;

import java.io.InputStream;

public final class ResourceUriLoader2 extends ResourceUriLoader<InputStream> implements RecentClaimDetailTitlesFactoryImpl.ClaimTitles<Integer> {

    public static final class Factory implements LoaderFactory<Integer, InputStream> {
        @Override
        public final ModelLoader<Integer, InputStream> build(Context context, LoaderRegistry registry) {
            // The context is passed on together with the registry's Uri-to-InputStream loader, and
            // a new loader is built on every call.
            return new ResourceUriLoader2(context, registry.build(Uri.class, InputStream.class));
        }
    }
    public ResourceUriLoader2(Context context, ModelLoader<Uri, InputStream> uriLoader) {
        super(context, uriLoader);
    }
}

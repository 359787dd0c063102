/*
 * Glide fetcher that opens a content Uri read-only, yields its ParcelFileDescriptor and closes
 * that descriptor when Glide releases it.
 */
package app.core;

import com.bumptech.glide.load.data.LocalUriFetcher;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.FileNotFoundException;
import java.io.IOException;

public final class ParcelFileDescriptorLoader extends LocalUriFetcher {
    public ParcelFileDescriptorLoader(Context context, Uri uri) {
        super(context, uri);
    }

    @Override
    protected final Object loadResource(Uri uri, ContentResolver contentResolver) throws FileNotFoundException {
        AssetFileDescriptor assetFileDescriptor = contentResolver.openAssetFileDescriptor(uri, "r");
        // The resolver can return null here. Turning null into FileNotFoundException keeps the
        // method's declared failure type.
        if (assetFileDescriptor == null) {
            throw new FileNotFoundException("FileDescriptor is null for: " + uri);
        }
        return assetFileDescriptor.getParcelFileDescriptor();
    }

    /**
     * Expects the ParcelFileDescriptor from loadResource; any other type fails the cast.
     */
    @Override
    protected final void close(Object obj) throws IOException {
        ((ParcelFileDescriptor) obj).close();
    }
}

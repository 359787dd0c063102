package app.core;

import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;

public final class FileDescriptorLoader extends FileUriLoader<ParcelFileDescriptor>
            implements ListItemContract.ItemLabel<File>{

    public FileDescriptorLoader(ModelLoader<Uri, ParcelFileDescriptor> uriLoader) {
        super(uriLoader);
    }

    /**
     * The factory for {@link FileDescriptorLoader}
     * @see LoaderFactory
     */
    public static final class FileDescriptorLoaderFactory implements LoaderFactory<File, ParcelFileDescriptor> {

        @Override
        public ModelLoader<File, ParcelFileDescriptor> build(Context context, LoaderRegistry loaderRegistry) {
            // Reuses the registry's Uri-to-ParcelFileDescriptor loader, so File loading supports
            // whatever that loader does.
            return new FileDescriptorLoader(loaderRegistry.get(Uri.class, ParcelFileDescriptor.class));
        }
    }
}

/*
 * Lets Glide load File models as ParcelFileDescriptor data by handing a Uri-to-descriptor loader
 * to FileUriLoader. The nested factory builds each loader when Glide asks for one.
 */
package app.core;

import com.bumptech.glide.load.model.GenericLoaderFactory;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.file_descriptor.FileDescriptorModelLoader;

import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;

public final class FileDescriptorLoader extends FileUriLoader<ParcelFileDescriptor>
            implements FileDescriptorModelLoader<File>{

    public FileDescriptorLoader(ModelLoader<Uri, ParcelFileDescriptor> uriLoader) {
        super(uriLoader);
    }

    /**
     * The factory for {@link FileDescriptorLoader}
     * @see LoaderFactory
     */
    public static final class FileDescriptorLoaderFactory implements LoaderFactory<File, ParcelFileDescriptor> {

        @Override
        public ModelLoader<File, ParcelFileDescriptor> build(Context context, GenericLoaderFactory loaderRegistry) {
            // The registry supplies whichever Uri-to-ParcelFileDescriptor loader is registered, so
            // descriptor opening is left to that loader.
            return new FileDescriptorLoader(loaderRegistry.buildModelLoader(Uri.class, ParcelFileDescriptor.class));
        }
    }
}

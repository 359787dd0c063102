/*
 * Turns an integer resource id into an android.resource URI of the form package/type/entry and
 * passes it to the wrapped Uri loader. An id that Resources cannot resolve yields null instead of
 * an exception.
 */
package app.core;

import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;

public class ResourceUriLoader<T> implements ModelLoader<Integer, T> {
  private final Resources resources;
  private final ModelLoader<Uri, T> uriLoader;

  public ResourceUriLoader(Context context, ModelLoader<Uri, T> uriLoader) {
    this(context.getResources(), uriLoader);
  }

  private ResourceUriLoader(Resources resources, ModelLoader<Uri, T> uriLoader) {
    this.resources = resources;
    this.uriLoader = uriLoader;
  }

  @Override
  public final DataFetcher<T> getResourceFetcher(Integer model, int width, int height) {
    return loadResource(model, width, height);
  }

  private DataFetcher<T> loadResource(Integer resourceId, int width, int height) {
    Uri uri = null;
    try {
      uri = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://"
          + resources.getResourcePackageName(resourceId) + '/'
          + resources.getResourceTypeName(resourceId) + '/'
          + resources.getResourceEntryName(resourceId));
    } catch (Resources.NotFoundException e) {}


    // A NotFoundException from any of the three name lookups leaves uri null, so the wrapped
    // loader is only asked for resolvable ids.
    if (uri != null) {
      return uriLoader.getResourceFetcher(uri, width, height);
    }

    return null;
  }
}

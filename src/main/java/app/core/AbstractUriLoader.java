/*
 * Routes Glide image requests given as a Uri. File, content and android.resource URIs go to the
 * subclass hooks: file URIs under android_asset go to loadAsset with the asset path, and the rest
 * go to loadUri. An http or https URI goes to the delegate GlideUrl loader, and any other case
 * yields null.
 */
package app.core;

import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.GlideUrl;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

public abstract class AbstractUriLoader<T> implements ModelLoader<Uri, T> {
  private final Context context;
  private final ModelLoader<GlideUrl, T> delegateLoader;

  public AbstractUriLoader(Context context, ModelLoader<GlideUrl, T> delegateLoader) {
    this.context = context;
    this.delegateLoader = delegateLoader;
  }

  @Override
  public final DataFetcher<T> getResourceFetcher(Uri model, int width, int height) {
    boolean isLocalUri = ContentResolver.SCHEME_FILE.equals(model.getScheme())
        || ContentResolver.SCHEME_CONTENT.equals(model.getScheme())
        || ContentResolver.SCHEME_ANDROID_RESOURCE.equals(model.getScheme());
    if (isLocalUri) {
      boolean isLocalAssetUri = ContentResolver.SCHEME_FILE.equals(model.getScheme())
          && !model.getPathSegments().isEmpty()
          && "android_asset".equals(model.getPathSegments().get(0));
      if (isLocalAssetUri) {
        // strip the leading "file:///android_asset/"
        String modelId = model.toString().substring(22);
        return loadAsset(context, modelId);
      } else {
        return loadUri(context, model);
      }
    } else if (delegateLoader != null) {
      String modelScheme = model.getScheme();
      boolean isDelegateScheme = "http".equals(modelScheme) || "https".equals(modelScheme);
      if (isDelegateScheme) {
        return delegateLoader.getResourceFetcher(new GlideUrl(model.toString()), width, height);
      }
    }
    return null;
  }

  /**
   * Subclasses turn a local Uri, or an asset path relative to android_asset, into a fetcher of T.
   */
  protected abstract DataFetcher<T> loadUri(Context context, Uri modelUri);
  protected abstract DataFetcher<T> loadAsset(Context context, String modelId);
}

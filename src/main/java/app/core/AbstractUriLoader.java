package app.core;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

public abstract class AbstractUriLoader<T> implements ModelLoader<Uri, T> {
  private final Context context;
  private final ModelLoader<ModelUrl, T> delegateLoader;

  public AbstractUriLoader(Context context, ModelLoader<ModelUrl, T> delegateLoader) {
    this.context = context;
    this.delegateLoader = delegateLoader;
  }

  @Override
  public final Resource2<T> buildLoadData(Uri model, int width, int height) {
    // file, content and android.resource URIs load locally. Only http and https go to the
    // delegate, and any other scheme gives null.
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
        return delegateLoader.buildLoadData(new ModelUrl(model.toString()), width, height);
      }
    }
    return null;
  }

  protected abstract Resource2<T> loadUri(Context context, Uri modelUri);
  protected abstract Resource2<T> loadAsset(Context context, String modelId);
}

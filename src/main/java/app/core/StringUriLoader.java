/*
 * Normalizes a string into a Uri and passes it to the wrapped Uri loader; a null or empty string
 * yields null.
 */
package app.core;

import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;

import android.net.Uri;
import android.text.TextUtils;

import java.io.File;

public class StringUriLoader<T> implements ModelLoader<String, T> {
  private final ModelLoader<Uri, T> uriLoader;

  public StringUriLoader(ModelLoader<Uri, T> uriLoader) {
    this.uriLoader = uriLoader;
  }

  @Override
  public final DataFetcher<T> getResourceFetcher(String model, int width, int height) {
    if (TextUtils.isEmpty(model)) {
      return null;
    }

    final Uri uri;
    if (model.startsWith("/")) {
      uri = Uri.fromFile(new File(model));
    } else {
      final Uri parsed = Uri.parse(model);
      uri = parsed.getScheme() != null
          ? parsed
          : Uri.fromFile(new File(model));
    }

    return uriLoader.getResourceFetcher(uri, width, height);
  }
}

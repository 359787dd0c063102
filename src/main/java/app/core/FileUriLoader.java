package app.core;

import android.net.Uri;

import java.io.File;

/**
 * Adapts File models to a Uri loader through Uri.fromFile. Width and height pass through
 * unchanged.
 */
public class FileUriLoader<T> implements ModelLoader {
  private final ModelLoader<Uri, T> uriLoader;

  public FileUriLoader(ModelLoader<Uri, T> uriLoader) {
    this.uriLoader = uriLoader;
  }

  @Override public final Resource2 buildLoadData(Object model, int width, int height) {
    File file = (File) model;
    return uriLoader.buildLoadData(Uri.fromFile(file), width, height);
  }
}

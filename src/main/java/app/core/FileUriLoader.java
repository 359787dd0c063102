/*
 * Adapts a File model to a Uri-based Glide loader. Each request turns the file into a file Uri and
 * hands fetching, with the same width and height, to the wrapped loader.
 */
package app.core;

import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;

import android.net.Uri;

import java.io.File;

public class FileUriLoader<T> implements ModelLoader<File, T> {
  private final ModelLoader<Uri, T> uriLoader;

  public FileUriLoader(ModelLoader<Uri, T> uriLoader) {
    this.uriLoader = uriLoader;
  }

  @Override public final DataFetcher<T> getResourceFetcher(File model, int width, int height) {
    File file = (File) model;
    return uriLoader.getResourceFetcher(Uri.fromFile(file), width, height);
  }
}

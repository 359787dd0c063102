package app.core;

import android.content.Context;

/**
 * Creates a ModelLoader<T, Y> for the given context and options.
 */
public interface LoaderFactory<T, Y> {
  ModelLoader<T, Y> build(Context context, Options options);
}

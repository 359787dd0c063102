/*
 * Builds a ModelLoader from models of T to data of Y, given a Context and a GenericLoaderFactory.
 */
package app.core;

import com.bumptech.glide.load.model.GenericLoaderFactory;
import com.bumptech.glide.load.model.ModelLoader;

import android.content.Context;

public interface LoaderFactory<T, Y> {
  ModelLoader<T, Y> build(Context context, GenericLoaderFactory options);
}

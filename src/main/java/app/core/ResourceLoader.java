/*
 * Decodes a source of type T into a resource of type Z, given two int arguments.
 */
package app.core;

import com.bumptech.glide.load.engine.Resource;

import java.io.IOException;

public interface ResourceLoader<T, Z> {

    String getKey();

    Resource<Z> decode(T t, int i, int i1) throws IOException;
}

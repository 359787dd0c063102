/*
 * Turns a resource into another one for a target width and height, with a key that names the
 * transformation.
 */
package app.core;

import com.bumptech.glide.load.engine.Resource;

public interface Transformation2<T> {

    Resource<T> transform(Resource<T> resource, int outputWidth, int outputHeight);

    String getKey();
}

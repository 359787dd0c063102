/*
 * Specializes Glide's Encoder to encode resources of type T.
 */
package app.core;

import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.engine.Resource;

public interface ResourceConsumer<T> extends Encoder<Resource<T>> {
}

/*
 * Joins a Glide data load provider from T to Z with accessors for the A-to-T model loader and the
 * Z-to-R transcoder.
 */
package app.core;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;
import com.bumptech.glide.provider.DataLoadProvider;

public interface Transformation<A, T, Z, R> extends DataLoadProvider<T, Z>
{
    ResourceTranscoder<Z, R> getTranscoder();
    
    ModelLoader<A, T> getLoader();
}

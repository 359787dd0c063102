package app.core;

/**
 * Adds access to a loader typed A, T and a transcoder typed Z, R.
 */
public interface Transformation<A, T, Z, R> extends ValueMapper<T, Z>
{
    Transcoder<Z, R> getTranscoder();
    
    DataLoader<A, T> getLoader();
}

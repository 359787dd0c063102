/*
 * Receives either the loaded data or an error, each tagged with its CacheKey.
 */
package app.core;

public interface DataCallback {
    void onDataLoaded(LoadedData loadedData, CacheKey cacheKey);

    void onDataError(CacheKey cacheKey, DataError<?> errorObj);
}

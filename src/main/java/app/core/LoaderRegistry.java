/*
 * Looks up a Glide DataLoadProvider by a (data class, resource class) pair. When the map has no
 * entry, it falls back to NullCacheStrategy's instance. The lookup reuses one static MultiClassKey
 * instead of allocating a key per call.
 */
package app.core;

import com.bumptech.glide.provider.DataLoadProvider;
import com.bumptech.glide.util.MultiClassKey;

import java.util.HashMap;
import java.util.Map;

public final class LoaderRegistry{
  public final Map<MultiClassKey,DataLoadProvider<?,?>> registry=new HashMap<>();
  // shared lookup key, only touched while holding its own lock
  private static final MultiClassKey lookupKey=new MultiClassKey();
  public final <T,Z>DataLoadProvider<T,Z> findLoader(Class<T> dataClass,Class<Z> resourceClass){
    DataLoadProvider<T,Z> l;
    synchronized(lookupKey){
      // Setting the pair and reading the map happen under the same lock, so concurrent callers
      // cannot swap the key between those two steps.
      lookupKey.set(dataClass,resourceClass);
      l=(DataLoadProvider<T,Z>) registry.get(lookupKey);
    }
    if(l==null){
      // An unregistered pair yields NullCacheStrategy.getInstance() instead of the map's null.
      l= NullCacheStrategy.getInstance();
    }
    return l;
  }

}

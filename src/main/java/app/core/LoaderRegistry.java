package app.core;

import java.util.HashMap;
import java.util.Map;

public final class LoaderRegistry{
  public final Map<FragmentViewModels,CacheStrategy<?,?>> registry=new HashMap<>();
  // shared lookup key, only touched while holding its own lock
  private static final FragmentViewModels lookupKey=new FragmentViewModels();
  public final <T,Z>CacheStrategy<T,Z> findLoader(Class<T> dataClass,Class<Z> resourceClass){
    CacheStrategy<T,Z> l;
    // The shared key's fields are set and used inside the lock, so concurrent lookups can't mix
    // one another's classes.
    synchronized(lookupKey){
      lookupKey.dataClass=dataClass;
      lookupKey.resourceClass=resourceClass;
      l=(CacheStrategy<T,Z>) registry.get(lookupKey);
    }
    // An unregistered pair gets NullCacheStrategy rather than null.
    if(l==null){
      l= NullCacheStrategy.getInstance();
    }
    return l;
  }

}

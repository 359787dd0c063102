package app.core;

import android.annotation.SuppressLint;
import android.content.ComponentCallbacks2;

/**
 * LRU cache of resources, sized by each resource's getSize rather than by entry count. Evictions
 * are reported to the listener.
 */
public final class MemoryCache extends LruCache2 implements ResourceCache {
  private ResourceCache.Listener listener;

  @Override public final int getSize(Object item) {
    return ((Resource) item).getSize();
  }

  @Override public final Resource get(CacheKey key) {
    return (Resource) super.get(key);
  }

  /**
   * When no listener is set, evicted resources are dropped without notice.
   */
  @Override public final void onItemEvicted(Object key, Object oldValue) {
    Resource resource = (Resource) oldValue;
    ResourceCache.Listener listener = this.listener;
    if (listener != null) {
      listener.onEvicted(resource);
    }
  }

  @Override public final Resource put(CacheKey key, Resource value) {
    return (Resource) super.put(key, value);
  }

  public MemoryCache(int maxSize) {
    super(maxSize);
  }

  @Override public final void setListener(ResourceCache.Listener listener) {
    this.listener = listener;
  }

  @SuppressLint("InlinedApi")
  @Override public final void trimMemory(int level) {
    if (level >= ComponentCallbacks2.TRIM_MEMORY_MODERATE) {
      evictAll();
    } else if (level >= ComponentCallbacks2.TRIM_MEMORY_BACKGROUND) {
      trimToSize(size() / 2);
    }
  }
}

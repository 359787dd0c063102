/*
 * Provides Glide's in-memory resource cache on top of its LruCache. Each entry is sized by the
 * resource's own size, and a registered listener is told whenever an entry is evicted. trimMemory
 * reacts to memory pressure by clearing everything at the moderate level and above, or by halving
 * the cache at the background level.
 */
package app.core;

import android.annotation.SuppressLint;
import android.content.ComponentCallbacks2;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.util.LruCache;

public final class MemoryCache extends LruCache<Key, Resource<?>> implements com.bumptech.glide.load.engine.cache.MemoryCache {
  private ResourceRemovedListener listener;

  @Override public final int getSize(Resource<?> item) {
    return ((Resource) item).getSize();
  }

  @Override public final Resource get(Key key) {
    return (Resource) super.get(key);
  }

  /**
   * Without a listener, evicted resources are dropped with no callback.
   */
  @Override public final void onItemEvicted(Key key, Resource<?> oldValue) {
    Resource resource = (Resource) oldValue;
    ResourceRemovedListener listener = this.listener;
    if (listener != null) {
      listener.onResourceRemoved(resource);
    }
  }

  @Override public final Resource put(Key key, Resource value) {
    return (Resource) super.put(key, value);
  }

  public MemoryCache(int maxSize) {
    super(maxSize);
  }

  @Override public final void setResourceRemovedListener(ResourceRemovedListener listener) {
    this.listener = listener;
  }

  @SuppressLint("InlinedApi")
  @Override public final void trimMemory(int level) {
    if (level >= ComponentCallbacks2.TRIM_MEMORY_MODERATE) {
      clearMemory();
    } else if (level >= ComponentCallbacks2.TRIM_MEMORY_BACKGROUND) {
      // For example, with 40 MB cached the cache is trimmed until it holds at most 20 MB.
      trimToSize(getCurrentSize() / 2);
    }
  }
}

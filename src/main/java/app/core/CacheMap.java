/*
 * Keeps the cache's entries in a HashMap by key, which lookupEntry reads and the put and remove
 * methods update.
 */
package app.core;

import java.util.HashMap;

public final class CacheMap<K, V> extends LruCacheBase<K, V> {
    public HashMap<K, LruCacheBase.Entry<K, V>> entries = new HashMap<>();

    @Override
    protected final LruCacheBase.Entry<K, V> lookupEntry(K key) {
        return this.entries.get(key);
    }


    @Override
    @SuppressWarnings("unchecked")
    public final V putValue(K key, V value) {
        // For an existing key the old value is returned and the new value is dropped; for a new
        // key an entry is created and null is returned.
        LruCacheBase.Entry entry = this.entries.get(key);
        if (entry != null) {
            return (V)entry.value;
        } else {
            this.entries.put(key, createEntry(key, value));
            return null;
        }
    }


    @Override
    public final V removeValue(K key) {
        // The key stays in the map, and so visible to lookupEntry, while super.removeValue runs.
        V v = super.removeValue(key);
        this.entries.remove(key);
        return v;
    }
}

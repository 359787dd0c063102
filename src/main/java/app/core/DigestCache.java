/*
 * Turns Glide keys into SHA-256 hex strings and keeps them in an LRU cache sized 1000, so a
 * repeated key skips rehashing. It also supplies a fixed-capacity LIFO object pool, in a plain
 * form and a lock-guarded form. Hashing and pooling share no state.
 */
package app.core;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.util.LruCache;
import com.bumptech.glide.util.Util;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class DigestCache {
    private final LruCache<Key, String> cache = new LruCache<>(1000);

    public final String hash(Key key) {
        String digest;
        // Lookup and store each hold the cache lock, but the digest is computed outside it. Two
        // threads that miss on the same key may therefore both hash it and store equal strings.
        synchronized (this.cache) {
            digest = this.cache.get(key);
        }
        if (digest == null) {
            try {
                MessageDigest digester = MessageDigest.getInstance("SHA-256");
                // The key writes its own identifying bytes into the digester, and the 32-byte
                // result becomes 64 hex characters.
                key.updateDiskCacheKey(digester);
                digest = Util.sha256BytesToHex(digester.digest());
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }
            synchronized (this.cache) {
                this.cache.put(key, digest);
            }
        }
        return digest;
    }

    public interface Pool<T> {
        boolean release(T t);

        T acquire();
    }

    /**
     * Stack of up to capacity elements held in slots 0 to size-1, with no locking of its own.
     */
    public static class SimplePool<T> implements Pool<T> {
        private int size;
        private final Object[] elements;

        public SimplePool(int capacity) {
            if (capacity <= 0) {
                throw new IllegalArgumentException("The max pool size must be > 0");
            }
            this.elements = new Object[capacity];
        }

        @Override
        public T acquire() {
            if (this.size <= 0) {
                return null;
            }
            int count = this.size - 1;
            Object[] objArr = this.elements;
            // Takes the most recently released element. With size 3 it returns slot 2 and clears
            // that slot so the pool keeps no reference, leaving size 2.
            Object element = objArr[count];
            objArr[count] = null;
            this.size--;
            return (T) element;
        }

        @Override
        public boolean release(T element) {
            int count = 0;
            boolean isContained = false;
            // The scan compares by reference, so an equal but distinct object is accepted, while
            // releasing the same instance twice throws.
            while (true) {
                if (count >= this.size) {
                    break;
                } else if (this.elements[count] == element) {
                    isContained = true;
                    break;
                } else {
                    count++;
                }
            }
            if (isContained) {
                throw new IllegalStateException("Already in the pool!");
            } else if (this.size >= this.elements.length) {
                return false;
            } else {
                Object[] objArr = this.elements;
                int i = this.size;
                this.size = i + 1;
                objArr[i] = element;
                return true;
            }
        }
    }

    public static final class SynchronizedPool<T> extends SimplePool<T> {
        /**
         * This is a private monitor, so outside code that synchronizes on the pool cannot contend
         * with acquire and release.
         */
        private final Object lock = new Object();

        public SynchronizedPool(int capacity) {
            super(capacity);
        }

        @Override // app.core.DigestCache.SimplePool
        public final T acquire() {
            Object element;
            synchronized (this.lock) {
                element = super.acquire();
            }
            return (T) element;
        }

        @Override // app.core.DigestCache.SimplePool
        public final boolean release(T element) {
            boolean returnValue;
            synchronized (this.lock) {
                returnValue = super.release(element);
            }
            return returnValue;
        }
    }
}

/*
 * Keeps mutable bitmaps for reuse, bounded by a total of the sizes its strategy reports. put
 * stores a bitmap and then evicts through strategy.removeLast until the total is at most maxSize.
 * obtain and getAndClear take a matching bitmap out and subtract its size. clearMemory and
 * trimMemory evict down to smaller limits. All methods that change the total run under the pool's
 * lock. Hit, miss, put and eviction counts are kept alongside. A nested executor posts tasks to
 * the main thread and hands background work to a SerialExecutor.
 */
package app.core;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Executor;

public final  class LruBitmapPool implements BitmapPool {
    private static final Bitmap.Config DEFAULT_CONFIG = Bitmap.Config.ARGB_8888;
    private final Set<Bitmap.Config> allowedConfigs;
    private final PoolStrategy strategy;
    /**
     * Sum of strategy sizes of the pooled bitmaps; raised by put and lowered by obtain and
     * trimToSize.
     */
    private int currentSize;
    private int evictions;
    private int hits;
    private int maxSize;
    private int misses;
    private int puts;

    /**
     * execute posts to a Handler on the main looper, so these tasks run on the UI thread.
     * executeBackground goes to a SerialExecutor wrapping the executor passed in.
     */
    public static final class MainThreadExecutor implements ExecutorProvider2,Executor{

        @Override
        public final Executor getExecutor() {
            return this.executorSelf;
        }

        @Override
        public final void executeBackground(Runnable runnable) {
            this.pool.execute(runnable);
        }

        @Override
        public final SerialExecutor getPool() {
            return this.pool;
        }

        Handler mainHandler;
        private Executor executorSelf;
         private SerialExecutor pool;

        private MainThreadExecutor() {
        }

        public MainThreadExecutor(Executor bg) {
            super();
            this.mainHandler = new Handler(Looper.getMainLooper());
            // getExecutor therefore returns this same object.
            this.executorSelf = MainThreadExecutor.this;
            this.pool = new SerialExecutor(bg);
        }

        @Override
        public final void execute(Runnable cmd) {
            this.mainHandler.post(cmd);
        }

    }

    private LruBitmapPool(int maxSize, PoolStrategy strategy, Set<Bitmap.Config> allowedConfigs) {
        this.maxSize = maxSize;
        this.strategy = strategy;
        this.allowedConfigs = allowedConfigs;
    }

    public LruBitmapPool(int maxSize) {
        // Uses LruPoolStrategy from API 19 and FallbackStrategy below it.
        this(maxSize, Build.VERSION.SDK_INT >= 19 ? new LruPoolStrategy() : new FallbackStrategy(), createAllowedConfigs());
    }

    private static Set<Bitmap.Config> createAllowedConfigs() {
        HashSet<Bitmap.Config> configs = new HashSet<Bitmap.Config>();
        configs.addAll(Arrays.asList(Bitmap.Config.values()));
        // HashSet accepts null, so from API 19 bitmaps whose getConfig() returns null still pass
        // the check in put.
        if(Build.VERSION.SDK_INT >= 19) {
            configs.add(null);
        }
        return Collections.unmodifiableSet(configs);
    }

    @Override
    public final synchronized boolean put(Bitmap bitmap) {
        if(bitmap == null) {
            throw new NullPointerException("Bitmap must not be null");
        } else if(bitmap.isMutable() && (this.strategy.getSize(bitmap) <= this.maxSize) && (this.allowedConfigs.contains(bitmap.getConfig()))) {
            int size = this.strategy.getSize(bitmap);
            this.strategy.put(bitmap);
            ++this.puts;
            this.currentSize += size;
            if(Log.isLoggable("LruBitmapPool", 2)) {
                this.strategy.logBitmap(bitmap);
            }
            // Trimming follows the insert. For example, with maxSize 100 and 80 pooled, putting a
            // 30 makes 110, and entries are evicted until the total is 100 or less.
            this.trimToSize(this.maxSize);
            return true;
        } else {
            if(Log.isLoggable("LruBitmapPool", 2)) {
                this.strategy.logBitmap(bitmap);
                bitmap.isMutable();
                this.allowedConfigs.contains(bitmap.getConfig());
            }
            return false;
        }
    }

    @Override
    public final synchronized Bitmap getAndClear(int width, int height, Bitmap.Config config) {
        Bitmap obtained;
        if((obtained = this.obtain(width, height, config)) != null) {
            // Fills every pixel with 0 so the caller gets no leftover content from the bitmap's
            // previous use.
            obtained.eraseColor(0);
        }
        return obtained;
    }

    @Override
    @TargetApi(12)
    public final synchronized Bitmap obtain(int width, int height, Bitmap.Config config) {
        // A null config is looked up as ARGB_8888, but the logging below still reports the config
        // as passed.
        Bitmap bitmap = this.strategy.get(width, height, config != null ? config : LruBitmapPool.DEFAULT_CONFIG);
        if(bitmap == null) {
            if(Log.isLoggable("LruBitmapPool", 3)) {
                this.strategy.logGet(width, height, config);
            }

            ++this.misses;
        } else {
            ++this.hits;
            // The bitmap leaves the pool, so its size no longer counts toward the total.
            this.currentSize -= this.strategy.getSize(bitmap);
            if(Build.VERSION.SDK_INT >= 12) {
                // Restores the alpha flag, which a previous user may have turned off.
                bitmap.setHasAlpha(true);
            }
        }

        if(Log.isLoggable("LruBitmapPool", 2)) {
            this.strategy.logGet(width, height, config);
        }

        return bitmap;
    }

    @Override
    public final void clearMemory() {
        this.trimToSize(0);
    }

    @Override
    @SuppressLint({"InlinedApi"})
    public final void trimMemory(int level) {
        // With maxSize 1000, levels of 60 and above empty the pool, levels 40 to 59 trim it to
        // 500, and lower levels do nothing.
        if(level >= 60) {
            this.trimToSize(0);
        } else if(level >= 40) {
            this.trimToSize(this.maxSize / 2);
        }

    }

    private synchronized void trimToSize(int size) {
        while(this.currentSize > size) {
            Bitmap removed = this.strategy.removeLast();
            // If the strategy is empty while the total is still positive, the total is reset to 0
            // so the loop ends.
            if(removed == null) {
                this.currentSize = 0;
                return;
            }

            this.currentSize -= this.strategy.getSize(removed);
            // Evicted bitmaps are recycled, so no one may draw them after this.
            removed.recycle();
            ++this.evictions;
            if(Log.isLoggable("LruBitmapPool", 3)) {
                this.strategy.logBitmap(removed);
            }
        }

    }
}

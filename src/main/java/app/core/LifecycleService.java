/*
 * Android service that reports its own lifecycle by posting events to a LatestActionPoster as the
 * system calls it back, and exposes that poster's dispatcher as its Lifecycle. Creation posts
 * ON_CREATE, binding or starting posts ON_START, and destruction posts ON_STOP then ON_DESTROY.
 */
package app.core;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

public class LifecycleService extends Service implements LifecycleOwner {
    /**
     * Created with this service as owner and held for the service's whole life; every event posted
     * here feeds the Lifecycle returned by getLifecycle.
     */
    private final LatestActionPoster registry = new LatestActionPoster(this);

    @Override
    public void onCreate() {
        this.registry.post(Lifecycle.Event.ON_CREATE);
        super.onCreate();
    }

    @Override
    public IBinder onBind(Intent intent) {
        this.registry.post(Lifecycle.Event.ON_START);
        // Binding still counts as a start for lifecycle purposes, but no binder is returned.
        return null;
    }

    @Override
    public void onStart(Intent intent, int startId) {
        this.registry.post(Lifecycle.Event.ON_START);
        super.onStart(intent, startId);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // No event is posted here because the platform's default onStartCommand calls onStart,
        // which posts ON_START.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        // ON_STOP is posted before ON_DESTROY, and both are posted before super.onDestroy, so
        // observers see the stop first.
        LatestActionPoster latestActionPoster = this.registry;
        latestActionPoster.post(Lifecycle.Event.ON_STOP);
        latestActionPoster.post(Lifecycle.Event.ON_DESTROY);
        super.onDestroy();
    }

    @Override
    public Lifecycle getLifecycle() {
        return this.registry.dispatcher;
    }
}

/*
 * Records taps, double taps and swipes on an activity's views and reports them to
 * UserActionTracker. On creation the tracker walks the view tree, stores leaf views of the classes
 * in trackedClasses in trackedViews keyed by hash code, and passes them with itself to
 * ViewTouchBinder.bind. onTouch forwards every event to a GestureDispatcher built with this object
 * as its listener; the gesture callbacks copy the event and submit work to a single-thread
 * executor. That work finds the tracked view under the raw touch point and builds a map of
 * coordinates, control id, bounds, label and listener details. One tracker per activity hash code
 * lives in a static map, and release shuts down its executor and clears its views.
 */
package app.core;

import android.annotation.TargetApi;
import android.app.ActionBar;
import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Build;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.atomic.AtomicReference;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public final class GestureTracker extends GestureDetector.SimpleOnGestureListener implements View.OnTouchListener {
    private static final Logger logger;
    /**
     * Widget classes whose instances are tracked; isTrackable matches a view against each entry
     * with ViewTypes.isOfType, so subclasses such as Button count as TextView.
     */
    private static Set<Class> trackedClasses;

    // The dispatcher
    private GestureDispatcher detector;

    // Last intercepted views and last tracked control
    final HashMap<Integer, View> trackedViews;
    /**
     * Control id of the view most recently described; the constructor sets it from the root view
     * and buildViewData overwrites it on every event that hits a tracked view.
     */
    private String rootId;

    // The thread pool to handle events
    final ExecutorService executor;

    // A static dictionary of instances
    private static final Map<Integer, GestureTracker> instances;
    /**
     * Last tracker created; release clears it only while it still points at the tracker being
     * released.
     */
    private static final AtomicReference<GestureTracker> currentInstance;

    static {
        logger = LoggerFactory.getLogger();
        // Keyed by Activity.hashCode(), so any lookup by an activity with the same hash code
        // returns the same tracker.
        instances = new HashMap<Integer, GestureTracker>();
        currentInstance = new AtomicReference<GestureTracker>(null);
        GestureTracker.trackedClasses = new HashSet<Class>(
                Arrays.asList(
                        TextView.class, ImageView.class, ActionBar.class, AdapterView.class, ViewStub.class
                )
        );
    }

    /**
     * trackedViews and executor are created before attach runs, because attachListeners writes
     * into trackedViews while walking the tree.
     */
    private GestureTracker(final Activity activity, final View view) {
        trackedViews = new HashMap<Integer, View>();
        executor = Executors.newSingleThreadExecutor();
        detector = new GestureDispatcher(activity, this);

        rootId = buildControlId(view);
        attach(view);
        activity.getLocalClassName();
    }

    /**
     * Collects the leaf views under v, records and binds only the trackable ones, then binds v
     * itself; the returned set holds every leaf found, tracked or not.
     */
    public Set<View> attach(final View v) {
        final Set<View> subViews = collectLeafViews(v);
        attachListeners(subViews);

        ViewTouchBinder.bind(v, this);
        return subViews;
    }

    /**
     * Returning false leaves the event unconsumed, so the view's own touch handling still runs;
     * the tracker only observes.
     */
    @Override
    public boolean onTouch(final View view, final MotionEvent motionEvent) {
        detector.dispatch(motionEvent);
        return false;
    }

    /**
     * GestureDetector drops the rest of a gesture when onDown returns false, so true is needed for
     * fling, tap and double-tap callbacks to arrive.
     */
    @Override
    public boolean onDown(final MotionEvent e) {
        return true;
    }

    /**
     * e1 is the down event that started the swipe and can be null when it was not seen; then
     * nothing is recorded. The start point, not the end, decides which view is reported.
     */
    @Override
    public boolean onFling(final MotionEvent e1, final MotionEvent e2, final float velocityX, final float velocityY) {
        if (e1 == null) {
            return false;
        }
        // The framework may reuse the original event once this callback returns, so a copy goes to
        // the worker; the worker recycles it after building the data, and the catch recycles it if
        // the executor was already shut down by release.
        final MotionEvent down = MotionEvent.obtain(e1);
        final Runnable r = new Runnable() {
            public void run() {
                final Map<String, Object> data;
                try {
                    data = buildEventData(down);
                } finally {
                    down.recycle();
                }
                UserActionTracker.getInstance().trackAction(EventType.Swipe, data);
            }
        };

        try {
            executor.submit(r);
        } catch (RejectedExecutionException e) {
            down.recycle();
        }

        return false;
    }

    /**
     * Same copy-and-submit steps as onFling, reported as a Tap; false is returned whether or not
     * the task was accepted.
     */
    @Override
    public boolean onSingleTapConfirmed(final MotionEvent motionEvent) {
        final MotionEvent tap = MotionEvent.obtain(motionEvent);
        final Runnable r = new Runnable() {
            public void run() {
                final Map<String, Object> data;
                try {
                    data = buildEventData(tap);
                } finally {
                    tap.recycle();
                }
                UserActionTracker.getInstance().trackAction(EventType.Tap, data);
            }
        };

        try {
            executor.submit(r);
        } catch (RejectedExecutionException e) {
            tap.recycle();
        }
        return false;
    }

    /**
     * Same copy-and-submit steps, reported as a DoubleTap.
     */
    @Override
    public boolean onDoubleTap(final MotionEvent motionEvent) {
        final MotionEvent tap = MotionEvent.obtain(motionEvent);
        final Runnable r = new Runnable() {
            public void run() {
                final Map<String, Object> data;
                try {
                    data = buildEventData(tap);
                } finally {
                    tap.recycle();
                }
                UserActionTracker.getInstance().trackAction(EventType.DoubleTap, data);
            }
        };

        try {
            executor.submit(r);
        } catch (RejectedExecutionException e) {
            tap.recycle();
        }
        return false;
    }

    /**
     * Runs on the executor thread. The raw screen point is truncated to whole pixels, e.g. raw
     * (120.7, 455.2) gives "{120,455}"; view details are added only when a tracked view contains
     * that point.
     */
    protected final Map<String, Object> buildEventData(final MotionEvent motionEvent) {
        final Map<String, Object> data = new HashMap<String, Object>();
        data.put("touchCoordinates", String.format("{%d,%d}", (int) motionEvent.getRawX(), (int) motionEvent.getRawY()));
        final View v = this.findViewAt(motionEvent);
        if (v != null) {
            data.putAll(buildViewData(v));
        }
        return data;
    }

    private Map<String, Object> buildViewData(final View v) {
        final Map<String, Object> data = new HashMap<String, Object>();
        // Any orientation other than portrait, including an undefined one, is reported as
        // Landscape.
        data.put("orientation", ((AgentConfig.getProvider()).getDisplayConfig().orientation == Configuration.ORIENTATION_PORTRAIT) ? "Portrait" : "Landscape");
        if (v != null) {
            final Rect coordinates = new Rect();
            rootId = buildControlId(v);
            v.getGlobalVisibleRect(coordinates);
            data.put("controlId", rootId);
            data.put("controlClass", v.getClass().getName());
            // Written as top-left and bottom-right corners, e.g. left 10, top 20, width 100,
            // height 50 gives "{{10,20},{110,70}}".
            data.put("controlRect", String.format(Locale.getDefault(), "{{%d,%d},{%d,%d}}", coordinates.left, coordinates.top, coordinates.left + coordinates.width(), coordinates.top + coordinates.height()));
            if (v.getContentDescription() != null) {
                data.put("contentDescription", v.getContentDescription());
            }

            // Listener details are looked up by the view's hash code, the same key used in
            // trackedViews.
            final ViewListeners.ListenerInfo info = ViewListeners.getListenerInfo(v.hashCode());
            if (info != null) {
                final Map<String, Object> listenerData = new HashMap<String, Object>();
                listenerData.put("targetObject", info.targetObject);
                listenerData.put("methodExecuted", info.methodExecuted);
                data.putAll(listenerData);
            }

            // Only TextView and its subclasses get a label; empty text is skipped and any
            // exception while reading it is ignored.
            if (ViewTypes.isOfType(v, TextView.class)) {
                try {
                    // Get the label text if possible
                    final String label = ((TextView) v).getText().toString();
                    if (!TextUtils.isEmpty(label)) {
                        data.put("label", label);
                    }
                } catch (Exception e) {
                    // Don't do anything
                }
            }
        }
        return data;
    }

    /**
     * True when the view matches any class in trackedClasses; an exception from the type check
     * counts as not trackable.
     */
    private static boolean isTrackable(final View view) {
        try {
            for (final Class cls : GestureTracker.trackedClasses) {
                if (ViewTypes.isOfType(view, cls)) {
                    return true;
                }
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }

    /**
     * Entries are keyed by hash code, so a later view with an equal hash replaces the earlier one;
     * the lock is needed because findViewAt reads the map from the executor thread.
     */
    private void attachListeners(final Set<View> subViews) {
        for (final View v : subViews) {
            if (isTrackable(v)) {
                synchronized (trackedViews) {
                    trackedViews.put(v.hashCode(), v);
                }
                ViewTouchBinder.bind(v, this);
            }
        }
    }

    /**
     * Gathers views with no children: non-groups and groups that are empty; a group with children
     * is not itself included. Only the first 64 children of each group are visited, so a container
     * holding 100 rows contributes rows 0 to 63.
     */
    private static Set<View> collectLeafViews(final View view) {
        final Set<View> retVal = new HashSet<View>();
        if (!ViewTypes.isOfType(view, ViewGroup.class)) {
            retVal.add(view);
        } else {
            final ViewGroup container = (ViewGroup) view;
            final int childCount = Math.min(64, container.getChildCount());
            if (childCount == 0) {
                retVal.add(view);
            } else {
                for (int i = 0; i < childCount; i++) {
                    retVal.addAll(collectLeafViews(container.getChildAt(i)));
                }
            }
        }
        return retVal;
    }

    /**
     * A view with an id becomes its class name plus braces holding package:type/entry, e.g.
     * "android.widget.Button{app:id/submit}". A view with id -1 gets a fresh random UUID, so the
     * same view gets a different id on every event.
     */
    private static String buildControlId(final View v) {
        String id = null;
        if (v.getId() != -1) {
            final StringBuilder sb = new StringBuilder(1024);
            sb.append(v.getClass().getName());
            sb.append('{');
            final Resources res = v.getResources();
            // An id whose top byte is zero is not looked up, giving only the class name and empty
            // braces.
            if ((v.getId() >>> 24) != 0 && res != null) {
                final int resid = v.getId();
                final int color_mask = 0xFF000000;
                try {
                    String pkgName;
                    // Top byte 0x01 is written as "android" and 0x7F as "app"; any other package
                    // byte is resolved through Resources.
                    switch (resid & color_mask) {
                        case 0x01000000:
                            pkgName = "android";
                            break;
                        case 0x7F000000:
                            pkgName = "app";
                            break;
                        default:
                            pkgName = res.getResourcePackageName(resid);
                            break;
                    }
                    // All three names are resolved before anything is appended, so a failed lookup
                    // leaves just the class name and "{}".
                    final String typeName = res.getResourceTypeName(resid);
                    final String entryName = res.getResourceEntryName(resid);
                    sb.append(pkgName);
                    sb.append(":");
                    sb.append(typeName);
                    sb.append("/");
                    sb.append(entryName);
                } catch (Exception r) {
                    // Just leave it as is
                }
            }
            id = sb.append("}").toString();
        } else {
            id = UUID.randomUUID().toString();
        }
        return id;
    }

    /**
     * Returns the first tracked view whose visible on-screen rectangle contains the raw point, or
     * null. HashMap iteration order is unspecified, so when several tracked views contain the
     * point, which one is returned is not fixed.
     */
    private View findViewAt(final MotionEvent event) {
        final Rect viewRect = new Rect();
        final int x = (int) event.getRawX();
        final int y = (int) event.getRawY();
        synchronized (this.trackedViews) {
            final Iterator iterator = this.trackedViews.values().iterator();
            while (iterator.hasNext()) {
                final View view = (View) iterator.next();
                view.getGlobalVisibleRect(viewRect);
                if (viewRect.contains(x, y)) {
                    return view;
                }
            }
        }
        return null;
    }

    // The instance creator
    static GestureTracker getOrCreate(final Activity activity, final View v) {
        if (!GestureTracker.instances.containsKey(activity.hashCode())) {
            GestureTracker.currentInstance.set(new GestureTracker(activity, v));
            GestureTracker.instances.put(activity.hashCode(), currentInstance.get());
        }
        return GestureTracker.instances.get(activity.hashCode());
    }

    // The instance accessor
    static GestureTracker getExisting(final Activity activity) {
        return GestureTracker.instances.get(activity.hashCode());
    }

    // The instance destructor
    static GestureTracker release(final Activity activity) {
        GestureTracker tracker = null;
        if ((tracker = GestureTracker.instances.remove(activity.hashCode())) != null) {
            try {
                tracker.executor.shutdown();
                synchronized (tracker.trackedViews) {
                    tracker.trackedViews.clear();
                }
            } catch (Exception e) {
            }
        }
        // With a null tracker this changes currentInstance only if it already held null.
        currentInstance.compareAndSet(tracker, null);
        return tracker;
    }

    public static void reset() {
    }
}

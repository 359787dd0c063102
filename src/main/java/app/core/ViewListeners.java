/*
 * Wraps view listeners to record who installed them. When a wrapper is built it stores the
 * listener; for listeners outside the gesture package, it walks the call stack to the first frame
 * that is neither in the agent package nor a listener setter. It records both names in a static
 * map keyed by the view's hash code. OnTouchWrapper forwards touches to the wrapped listeners, and
 * getListenerInfo reads the map.
 */
package app.core;

import android.view.MotionEvent;
import android.view.View;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class ViewListeners {
    abstract static class ListenerWrapper<T> {
        private View view = null;
        final Set<T> listeners = new HashSet();
        private ViewListeners.ListenerInfo info = null;

        public ListenerWrapper(View view, T listener) {
            this.view = view;
            // captureCaller calls getEventName before the subclass constructor has run, so an
            // override must not depend on subclass fields; OnTouchWrapper returns a constant.
            this.captureCaller(listener);
        }

        private void captureCaller(T listener) {
            if(listener == null) {
                return;
            }

            this.listeners.add(listener);
            if(listener.getClass().getName().toLowerCase().startsWith("com.newrelic.agent.android.gestures")) {
                return;
            }

            // Record the first caller that is neither agent code nor a listener setter
            Thread thread = Thread.currentThread();

            if (thread.getStackTrace().length > 3) {
                // The walk starts at index 3, which skips the innermost frames; if no later frame
                // qualifies, info stays null and getInfoMap returns an empty map.
                for(int i = 3; i < thread.getStackTrace().length; ++i) {
                    StackTraceElement stack = thread.getStackTrace()[i];
                    String className = stack.getClassName();
                    if(!className.startsWith("com.newrelic.agent.android") &&
                            !stack.getMethodName().equalsIgnoreCase("setOnClickListener") &&
                            !stack.getMethodName().equalsIgnoreCase("setOnTouchListener") &&
                            !stack.getMethodName().equalsIgnoreCase("setOnLongClickListener")) {
                        // For a listener class com.example.Foo and the event onTouch, this gives
                        // "com.example.Foo#onTouch".
                        String targetObject = listener.getClass().getName() + "#" + this.getEventName();
                        String methodExecuted = className + "#" + stack.getMethodName();
                        this.info = new ViewListeners.ListenerInfo(targetObject, methodExecuted);
                        // A later wrapper for a view with the same hash code replaces this entry.
                        ViewListeners.listenerInfos.put(this.view.hashCode(), this.info);
                        break;
                    }
                }
            }
        }

        protected final Map<String, Object> getInfoMap() {
            Map<String, Object> map = new HashMap();
            if(this.info != null) {
                map.put("targetObject", this.info.targetObject);
                map.put("methodExecuted", this.info.methodExecuted);
            }

            return map;
        }

        abstract String getEventName();
    }

    static final class OnTouchWrapper extends ViewListeners.ListenerWrapper<View.OnTouchListener> implements View.OnTouchListener {
        public OnTouchWrapper(View view, View.OnTouchListener listener) {
            super(view, listener);
        }

        @Override
        public final boolean onTouch(View view, MotionEvent event) {
            this.getInfoMap();
            GestureTracker.reset();
            boolean flag = false;
            for (View.OnTouchListener listener : this.listeners) {
                // The non-short-circuit OR runs every listener even after one returns true; the
                // touch counts as handled if any listener handled it.
                flag |= listener.onTouch(view, event);
            }
            return flag;
        }

        @Override
        final String getEventName() {
            return "onTouch";
        }
    }

    public static final class ListenerInfo {
        public String targetObject;
        public String methodExecuted;

        public ListenerInfo(String targetObject, String methodExecuted) {
            this.targetObject = targetObject;
            this.methodExecuted = methodExecuted;
        }
    }

    /**
     * A plain HashMap keyed by hash code, so distinct views with equal hashes share one entry.
     */
    static Map<Integer, ViewListeners.ListenerInfo> listenerInfos = new HashMap();

    public static ViewListeners.ListenerInfo getListenerInfo(int viewHash) {
        // Returns null when nothing was recorded for that hash.
        return listenerInfos.get(viewHash);
    }
}

/*
 * Groups three nested helpers under a ClaimTitles type with no members of its own. One is a Glide
 * LifecycleListener that ignores every event. Another is a holder for a weakly referenced set of
 * requests, a pending list and a dirty flag. The third holds attribute id arrays with fixed index
 * constants.
 */
package app.core;

import com.bumptech.glide.manager.LifecycleListener;
import com.bumptech.glide.request.Request;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

public final class UiConstants implements RecentClaimDetailTitlesFactoryImpl.ClaimTitles  {

    public static final class NoOpCallbacks implements LifecycleListener {
        @Override
        public final void onStart() {
        }

        @Override
        public final void onStop() {
        }

        @Override
        public final void onDestroy() {
        }
    }

    public static final class ListenerState {
        /**
         * Backed by a WeakHashMap, so a request that nothing else references can leave the set
         * without being removed. Neither collection is synchronized.
         */
        public final Set<Request> subscribers = Collections.newSetFromMap(new WeakHashMap<>());
        public final List<Request> pending = new ArrayList<>();
        public boolean dirty;
    }

    public static final class StyleableIds {
        public static final int[] styleableAll;
        public static final int[] styleableNameTag;
        public static final int nameIndex;
        public static final int idIndex;
        public static final int tagIndex;
        public static final int defaultIndex;
        public static final int fallbackIndex;

        static {
            // nameIndex, idIndex and tagIndex are 0, 1 and 2, the positions of name, id and tag in
            // styleableAll. defaultIndex is 0, and fallbackIndex is 1, which is where tag sits in
            // styleableNameTag.
            defaultIndex = 0;
            tagIndex = 2;
            idIndex = 1;
            nameIndex = 0;
            fallbackIndex = 1;
            styleableAll = new int[]{android.R.attr.name, android.R.attr.id, android.R.attr.tag};
            styleableNameTag = new int[]{android.R.attr.name, android.R.attr.tag};
        }
    }
}

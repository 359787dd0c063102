/*
 * Builds a list of Intents for an activity's chain of declared parent activities, resolved through
 * NavUtils. addParentStack walks from the given component up to the root and inserts every parent
 * at the list size recorded on entry, so the chain reads root first and nearest parent last, after
 * anything already in the list. The component passed in is not itself added; only its parents are.
 */
package app.core;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.core.app.NavUtils;
import java.util.ArrayList;
import java.util.Iterator;

public final class IntentStackBuilder implements Iterable<Intent> {
    public final Context context;
    public final ArrayList<Intent> intents = new ArrayList<>();

    public interface IntentProvider {
        Intent getIntent();
    }

    public IntentStackBuilder(Context context) {
        this.context = context;
    }

    @Override
    @Deprecated
    public final Iterator<Intent> iterator() {
        return this.intents.iterator();
    }

    public final IntentStackBuilder addParentStack(ComponentName componentName) {
        // Example: with an empty list and a chain C to B to A, B goes in at 0 giving [B], then A
        // at 0 giving [A, B].
        int size = this.intents.size();
        try {
            // Each parent goes in front of its child, at the position the stack had on entry
            for (Intent intent = NavUtils.getParentActivityIntent(this.context, componentName); intent != null;
                    intent = NavUtils.getParentActivityIntent(this.context, intent.getComponent())) {
                this.intents.add(size, intent);
            }
            return this;
        } catch (PackageManager.NameNotFoundException e) {
            // A component the package manager cannot find surfaces as an unchecked
            // IllegalArgumentException, so callers need no checked handling.
            throw new IllegalArgumentException(e);
        }
    }
}

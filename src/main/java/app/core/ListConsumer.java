/*
 * Forwards each result, cast to List, to LandingActivity.onInitiativeChanged; INSTANCE is a
 * stateless shared instance.
 */
package app.core;

import java.util.List;

final class ListConsumer implements ResultCallback {
    public static final ListConsumer INSTANCE = new ListConsumer();

    public ListConsumer() {
    }

    @Override
    public final void onResult(Object list) {
        LandingActivity.onInitiativeChanged((List) list);
    }
}

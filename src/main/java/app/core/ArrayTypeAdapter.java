/*
 * Base for harvestable values whose constructor always passes the ARRAY type to BaseHarvestable.
 */
package app.core;

import com.newrelic.agent.android.harvest.type.BaseHarvestable;
import com.newrelic.agent.android.harvest.type.Harvestable;

public abstract class ArrayTypeAdapter extends BaseHarvestable {
    public ArrayTypeAdapter() {
        super(Harvestable.Type.ARRAY);
    }
}

/*
 * Base class whose constructor sets the harvestable type to OBJECT for every subclass.
 */
package app.core;

import com.newrelic.agent.android.harvest.type.BaseHarvestable;
import com.newrelic.agent.android.harvest.type.Harvestable;

public abstract class ObjectValue extends BaseHarvestable {
    public ObjectValue() {
        super(Harvestable.Type.OBJECT);
    }
}

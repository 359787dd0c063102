package app.core;

import java.util.Map;

public final class MapBackedValue extends ObjectValue {
    private Map map;

    public MapBackedValue(Map map) {
        this.map = map;
    }

    @Override
    public final BoundValue resolve() {
        return (BoundValue) new MapBinder().bind(this.map, key);
    }
}

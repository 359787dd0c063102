/*
 * Wraps a map as an object-type harvestable and turns it into a JsonObject through Gson, using the
 * GSON_STRING_MAP_TYPE constant.
 */
package app.core;

import java.util.Map;

import com.newrelic.com.google.gson.Gson;
import com.newrelic.com.google.gson.JsonObject;

public final class MapBackedValue extends ObjectValue {
    private Map map;

    public MapBackedValue(Map map) {
        this.map = map;
    }

    @Override
    public final JsonObject asJsonObject() {
        return (JsonObject) new Gson().toJsonTree(this.map, GSON_STRING_MAP_TYPE);
    }
}

/*
 * Turns the metrics held in a MessageCache into one JSON array of pairs, in the order getAll
 * returns them. Each pair is first a JSON object holding the metric's name and scope, then the
 * metric's own JSON object. For example, a metric named "db" with no scope yields
 * [{"name":"db","scope":""}, <its object>].
 */
package app.core;

import java.util.HashMap;

import com.newrelic.agent.android.metric.Metric;
import com.newrelic.com.google.gson.Gson;
import com.newrelic.com.google.gson.JsonArray;
import com.newrelic.com.google.gson.JsonElement;
import com.newrelic.com.google.gson.JsonNull;

public final class ScopeListProvider extends ArrayTypeAdapter {
  final MessageCache scopes = new MessageCache();

  @Override
  public final JsonArray asJsonArray() {
    JsonArray result = new JsonArray();
    for (Metric me : scopes.getAll()) {
      JsonArray scope = new JsonArray();
      HashMap<String, Object> data = new HashMap<String, Object>();
      data.put( "name", me.getName() );
      // A null scope is written as an empty string, so the scope key is always present with a
      // string value.
      data.put( "scope", me.getScope() == null ? "" : me.getScope() );
      Gson mapper = new Gson();
      JsonElement map = mapper.toJsonTree( data, GSON_STRING_MAP_TYPE );
      // Nulls become JsonNull.INSTANCE, so every pair keeps exactly two elements.
      scope.add(map == null ? JsonNull.INSTANCE : map);
      JsonElement kept = me.asJsonObject();
      scope.add(kept == null ? JsonNull.INSTANCE : kept);
      result.add( scope );
    }
    return result;
  }
}

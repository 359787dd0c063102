package app.core;

import java.util.HashMap;

public final class ScopeListProvider extends JsonListSource {
  final MessageCache scopes = new MessageCache();

  @Override
  public final JsonList buildScopeList() {
    JsonList result = new JsonList();
    // Each event becomes a two-element list: the bound name and scope map, then the event's value.
    for (MetricEvent me : scopes.getAll()) {
      JsonList scope = new JsonList();
      HashMap<String, Object> data = new HashMap<String, Object>();
      data.put( "name", me.name );
      // A null scope is stored as empty text, so the map always carries both keys.
      data.put( "scope", me.scope == null ? "" : me.scope );
      MapBinder mapper = new MapBinder();
      FieldValue map = mapper.bind( data, this.type );
      // Nulls become FieldValues.NULL, so every pair keeps exactly two elements.
      scope.elements.add(map == null ? FieldValues.NULL : map);
      FieldValue kept = me.getValue();
      scope.elements.add(kept == null ? FieldValues.NULL : kept);
      result.elements.add( scope );
    }
    return result;
  }
}

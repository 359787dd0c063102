package app.core;

/**
 * Returns an adapter typed to the token's T, using the given binder.
 */
public interface AdapterFactory {
  <T> TypeAdapter<T> create(MapBinder binder, TypeToken<T> typeToken);
}

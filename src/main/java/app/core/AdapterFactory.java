/*
 * Declares a Gson type-adapter factory contract whose create method takes the Gson instance and
 * requested type token.
 */
package app.core;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

public interface AdapterFactory extends TypeAdapterFactory {
  <T> TypeAdapter<T> create(Gson binder, TypeToken<T> typeToken);
}

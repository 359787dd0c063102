/*
 * Single-method interface that returns a Gson JsonElement when provide is called.
 */
package app.core;

import com.google.gson.JsonElement;

public interface Provider3<T> {
    JsonElement provide();
}

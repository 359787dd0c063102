/*
 * A callback that receives a Gson JsonWriter and a position, and may throw IOException while
 * writing.
 */
package app.core;

import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public interface SelectionListener
{
  void onSelected(JsonWriter writer, int pos) throws IOException;
}

package app.core;

import com.google.gson.stream.JsonReader;

import java.io.IOException;

/**
 * Reads the next JSON name and gives the field code it stands for, or -1 for a name it does not know.
 */
public interface CodeResolver {
    int resolve(JsonReader reader) throws IOException;
}

package app.core;

import java.io.IOException;

/**
 * Subclasses convert one value type to JSON and back; read should accept what write produces.
 */
public abstract class JsonTypeAdapter<T> {
    public abstract void write(JsonWriter writer, T value) throws IOException;

    public abstract T read(JsonReader reader) throws IOException;
}

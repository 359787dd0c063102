/*
 * Converts OauthObject values to and from JSON for Gson. A null value becomes a JSON null, and a
 * non-null one delegates to the object's own writeJson or readJson methods. Reading passes the
 * CodeResolver and writing passes the SelectionListener.
 */
package app.core;

import com.teldelor.mobile.grs.domain.OauthObject;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class OauthObjectTypeAdapter extends JsonTypeAdapter implements AdapterFactory2 {
    /**
     * This Gson instance is passed into every writeJson and readJson call, so nested values use
     * the same configuration.
     */
    private Gson gson;
    private CodeResolver typeToken;
    private SelectionListener factory;

    public OauthObjectTypeAdapter(Gson gson, CodeResolver typeToken, SelectionListener factory) {
        this.gson = gson;
        this.typeToken = typeToken;
        this.factory = factory;
    }

    @Override
    public void write(JsonWriter writer, Object value) throws IOException {
        if (value == null) {
            writer.nullValue();
        } else {
            ((OauthObject) value).writeJson(this.gson, writer, this.factory);
        }
    }

    @Override
    public Object read(JsonReader reader) throws IOException {
        Object value = null;
        // A JSON null is consumed with nextNull so the reader moves past it, and value stays null.
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull();
        } else {
            // Each non-null read builds a fresh OauthObject, which fills itself from the reader.
            value = new OauthObject();
            ((OauthObject)value).readJson(this.gson, reader, this.typeToken);
        }
        return value;
    }
}

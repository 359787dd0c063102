package app.core;

import com.teldelor.mobile.gb.models.submitclaim.Expense;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Writes and reads {@link Expense} objects, delegating the field handling to the model itself.
 */
public final class ExpenseTypeAdapter extends JsonTypeAdapter implements AdapterFactory2 {
    /**
     * Gson instance passed to Expense when writing and when reading.
     */
    private Gson gson;
    /**
     * Used only by read, which passes it to readJson.
     */
    private CodeResolver typeRegistry;
    /**
     * Used only by write, which passes it to writeJson.
     */
    private SelectionListener options;

    public ExpenseTypeAdapter(Gson gson2, CodeResolver typeRegistry2, SelectionListener options2) {
        this.gson = gson2;
        this.typeRegistry = typeRegistry2;
        this.options = options2;
    }

    @Override
    public final void write(JsonWriter w, Object clazz) throws IOException {
        // A null value is written as JSON null and never reaches the Expense cast.
        if (clazz == null) {
            w.nullValue();
            return;
        }
        ((Expense) clazz).writeJson(this.gson, w, this.options);
    }

    @Override
    public final Object read(JsonReader r) throws IOException {
        if (r.peek() == JsonToken.NULL) {
            // Consuming the null token moves the reader past it before null is returned.
            r.nextNull();
            return null;
        }
        // A new Expense fills in its own fields from the reader.
        Expense obj = new Expense();
        obj.readJson(this.gson, r, this.typeRegistry);
        return obj;
    }
}

/*
 * Gson type adapter for DentalError that delegates both directions to the object itself. writeJson
 * receives the stored Gson and SelectionListener. readJson receives the stored Gson and
 * CodeResolver. All three are given once, in the constructor.
 */
package app.core;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.teldelor.mobile.gb.models.submitclaim.DentalError;

import java.io.IOException;

public final class DentalErrorAdapter extends JsonTypeAdapter implements AdapterFactory2
{
    private Gson gson;
    private CodeResolver codeResolver;
    private SelectionListener selectionListener;
    
    @Override
    public final void write(final JsonWriter jsonWriter, final Object o) throws IOException {
        // Null maps to a JSON null token rather than reaching the DentalError cast.
        if (o == null) {
            jsonWriter.nullValue();
            return;
        }
        ((DentalError)o).writeJson(this.gson, jsonWriter, this.selectionListener);
    }
    
    @Override
    public final Object read(final JsonReader jsonReader) throws IOException {
        // A JSON null is read off the stream and yields a null result instead of an empty
        // DentalError.
        if (jsonReader.peek() == JsonToken.NULL) {
            jsonReader.nextNull();
            return null;
        }
        // A new DentalError populates itself through readJson, then is returned.
        final DentalError dentalError = new DentalError();
        final DentalError dentalError2 = dentalError;
        dentalError2.readJson(this.gson, jsonReader, this.codeResolver);
        return dentalError2;
    }
    
    public DentalErrorAdapter(final Gson gson, final CodeResolver codeResolver, final SelectionListener selectionListener) {
        this.gson = gson;
        this.codeResolver = codeResolver;
        this.selectionListener = selectionListener;
    }
}

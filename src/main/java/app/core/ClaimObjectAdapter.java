/*
 * Gson type adapter that lets ClaimObject serialize itself. Writing hands the object the Gson
 * instance and the SelectionListener. Reading hands a new object the Gson instance and the
 * CodeResolver. All three are fixed at construction.
 */
package app.core;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.teldelor.mobile.gb.models.submitclaim.ClaimObject;

import java.io.IOException;

public final class ClaimObjectAdapter extends JsonTypeAdapter implements AdapterFactory2
{
    private Gson gson;
    private CodeResolver codeResolver;
    private SelectionListener selectionListener;
    
    @Override
    public final void write(final JsonWriter jsonWriter, final Object o) throws IOException {
        // A null object becomes a JSON null, so the cast below never receives null.
        if (o == null) {
            jsonWriter.nullValue();
            return;
        }
        ((ClaimObject)o).write(this.gson, jsonWriter, this.selectionListener);
    }
    
    @Override
    public final Object read(final JsonReader jsonReader) throws IOException {
        // The null token is consumed so the reader moves past it before null is returned.
        if (jsonReader.peek() == JsonToken.NULL) {
            jsonReader.nextNull();
            return null;
        }
        // A fresh ClaimObject fills itself from the stream and is then returned.
        final ClaimObject claimObject = new ClaimObject();
        final ClaimObject claimObject2 = claimObject;
        claimObject2.read(this.gson, jsonReader, this.codeResolver);
        return claimObject2;
    }
    
    public ClaimObjectAdapter(final Gson gson, final CodeResolver codeResolver, final SelectionListener selectionListener) {
        this.gson = gson;
        this.codeResolver = codeResolver;
        this.selectionListener = selectionListener;
    }
}

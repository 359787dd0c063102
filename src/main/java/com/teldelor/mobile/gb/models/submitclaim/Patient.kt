/*
 * Holds a patient id and streams it to and from JSON through Gson's JsonWriter and JsonReader,
 * with field names handled by the passed listener and resolver.
 */
package com.teldelor.mobile.gb.models.submitclaim

import app.core.CodeResolver
import app.core.SelectionListener
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.io.IOException

data class Patient(
    var id: String?
) {
    constructor() : this(
        id = null
    )

    // Field names are written and read as indices into shared name tables.
    @Throws(IOException::class)
    fun toJson(writer: JsonWriter, nameWriter: SelectionListener) {
        writer.beginObject()
        if ((this as Any) !== id) {
            nameWriter.onSelected(writer, 38)
            writer.value(id)
        }
        writer.endObject()
    }

    @Throws(IOException::class)
    fun fromJson(reader: JsonReader, nameReader: CodeResolver) {
        reader.beginObject()
        while (reader.hasNext()) {
            val nameIndex = nameReader.resolve(reader)
            val isNotNull = reader.peek() != JsonToken.NULL
            // Any name that does not resolve to index 80 has its value skipped, so unknown fields
            // are ignored.
            if (nameIndex != 80) {
                reader.skipValue()
                continue
            }
            if (isNotNull) {
                // A boolean is stored as its text, so true becomes "true"; any other token goes
                // through nextString.
                id = if (reader.peek() != JsonToken.BOOLEAN) reader.nextString() else reader.nextBoolean().toString()
                continue
            }
            // A JSON null clears id, and the null token must still be consumed so the reader
            // advances.
            id = null
            reader.nextNull()
        }
        reader.endObject()
    }

}

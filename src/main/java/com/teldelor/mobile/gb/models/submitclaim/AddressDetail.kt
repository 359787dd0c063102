/*
 * Holds an address as ten nullable text fields and moves it to and from JSON through Gson's
 * streaming JsonWriter and JsonReader, field by field. writeFields writes one object in which the
 * SelectionListener writes each name from a fixed index, followed by the field's value. readFields
 * asks the CodeResolver for an index for each name and assigns the matching field. Every branch
 * consumes exactly one value, so the loop stays in step with the stream.
 */
package com.teldelor.mobile.gb.models.submitclaim

import app.core.CodeResolver
import app.core.SelectionListener
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.io.IOException

data class AddressDetail(
    var unit: String?,
    var streetNo: String?,
    var streetName: String?,
    var province: String?,
    var city: String?,
    var postalCode: String?,
    var providerLocationId: String?,
    var addressLine1: String?,
    var addressLine2: String?,
    var addressLine3: String?,
) {
    /**
     * Gives an instance with every field null, which readFields can then fill.
     */
    constructor() : this(null,null,null,null,null,
        null,null,null,null,null)

    /**
     * Writes the fields as a JSON object; each field name is written by the listener from its index.
     */
    @Throws(IOException::class)
    fun writeFields(writer: JsonWriter, listener: SelectionListener) {
        // The listener runs between beginObject and endObject and must leave the writer expecting
        // a value, because writer.value is called right after it.
        writer.beginObject()
// Fields are written in declaration order; a null field goes through writer.value as a JSON null.
if (this as Any !== unit) { listener.onSelected(writer, 70); writer.value(unit) }
if (this as Any !== streetNo) { listener.onSelected(writer, 73); writer.value(streetNo) }
if (this as Any !== streetName) { listener.onSelected(writer, 91); writer.value(streetName) }
if (this as Any !== province) { listener.onSelected(writer, 56); writer.value(province) }
if (this as Any !== city) { listener.onSelected(writer, 79); writer.value(city) }
if (this as Any !== postalCode) { listener.onSelected(writer, 63); writer.value(postalCode) }
if (this as Any !== providerLocationId) { listener.onSelected(writer, 85); writer.value(providerLocationId) }
if (this as Any !== addressLine1) { listener.onSelected(writer, 84); writer.value(addressLine1) }
if (this as Any !== addressLine2) { listener.onSelected(writer, 54); writer.value(addressLine2) }
if (this as Any !== addressLine3) { listener.onSelected(writer, 43); writer.value(addressLine3) }
                // Closing here leaves the writer just after this address, ready for whatever the
                // caller writes next.
                writer.endObject()
    }

    /**
     * Reads the fields from a JSON object; the resolver maps each field name to its index.
     * Booleans are kept as their text, unknown fields are skipped.
     */
    @Throws(IOException::class)
    fun readFields(reader: JsonReader, resolver: CodeResolver) {
        reader.beginObject()
        while (reader.hasNext()) {
            // resolve must move the reader past the name, since every branch below reads a value
            // straight away.
            val i = resolver.resolve(reader)
            // If a field appears twice, the last value read wins, because each branch only
            // assigns.
            when (i) {
43 -> {
    // A JSON null has to be consumed with nextNull or the reader would not advance. The field is
    // then set to null, replacing any earlier value.
    unit = if (reader.peek() != JsonToken.NULL) {
            if (reader.peek() == JsonToken.BOOLEAN) {
                // For example, true becomes the text "true"; nextString would throw on a boolean
                // token.
                reader.nextBoolean().toString()
            } else {
                // nextString also takes a number token and returns its text, so 12 becomes "12";
                // an object or array here throws.
                reader.nextString()
            }
         } 
    else {
        reader.nextNull()
        null
    }
}
71 -> {
    streetNo = if (reader.peek() != JsonToken.NULL) {
            if (reader.peek() == JsonToken.BOOLEAN) {
                reader.nextBoolean().toString()
            } else {
                reader.nextString()
            }
         } 
    else {
        reader.nextNull()
        null
    }
}
97 -> {
    streetName = if (reader.peek() != JsonToken.NULL) {
            if (reader.peek() == JsonToken.BOOLEAN) {
                reader.nextBoolean().toString()
            } else {
                reader.nextString()
            }
         } 
    else {
        reader.nextNull()
        null
    }
}
48 -> {
    province = if (reader.peek() != JsonToken.NULL) {
            if (reader.peek() == JsonToken.BOOLEAN) {
                reader.nextBoolean().toString()
            } else {
                reader.nextString()
            }
         } 
    else {
        reader.nextNull()
        null
    }
}
41 -> {
    city = if (reader.peek() != JsonToken.NULL) {
            if (reader.peek() == JsonToken.BOOLEAN) {
                reader.nextBoolean().toString()
            } else {
                reader.nextString()
            }
         } 
    else {
        reader.nextNull()
        null
    }
}
42 -> {
    postalCode = if (reader.peek() != JsonToken.NULL) {
            if (reader.peek() == JsonToken.BOOLEAN) {
                reader.nextBoolean().toString()
            } else {
                reader.nextString()
            }
         } 
    else {
        reader.nextNull()
        null
    }
}
22 -> {
    providerLocationId = if (reader.peek() != JsonToken.NULL) {
            if (reader.peek() == JsonToken.BOOLEAN) {
                reader.nextBoolean().toString()
            } else {
                reader.nextString()
            }
         } 
    else {
        reader.nextNull()
        null
    }
}
66 -> {
    addressLine1 = if (reader.peek() != JsonToken.NULL) {
            if (reader.peek() == JsonToken.BOOLEAN) {
                reader.nextBoolean().toString()
            } else {
                reader.nextString()
            }
         } 
    else {
        reader.nextNull()
        null
    }
}
62 -> {
    addressLine2 = if (reader.peek() != JsonToken.NULL) {
            if (reader.peek() == JsonToken.BOOLEAN) {
                reader.nextBoolean().toString()
            } else {
                reader.nextString()
            }
         } 
    else {
        reader.nextNull()
        null
    }
}
16 -> {
    addressLine3 = if (reader.peek() != JsonToken.NULL) {
            if (reader.peek() == JsonToken.BOOLEAN) {
                reader.nextBoolean().toString()
            } else {
                reader.nextString()
            }
         } 
    else {
        reader.nextNull()
        null
    }
}
                else -> { reader.skipValue() }
            }
        }
        // The loop runs until hasNext is false, so this closes the object that the first
        // beginObject opened.
        reader.endObject()
    }
}

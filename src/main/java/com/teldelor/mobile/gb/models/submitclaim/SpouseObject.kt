/*
 * Holds other-coverage details (policy number, certificate number and date of birth) and streams
 * them to and from JSON with Gson's JsonWriter and JsonReader. Keys are not written as names:
 * writeJson gives a SelectionListener an integer code for each field before writing its value, and
 * readJson asks a CodeResolver for each key's code and sets the matching field. Writing uses codes
 * 21, 30 and 4, and reading uses 93, 81 and 26, for policy, certificate and date of birth
 * respectively.
 */
package com.teldelor.mobile.gb.models.submitclaim

import app.core.CodeResolver
import com.google.gson.annotations.Expose
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import app.core.SelectionListener
import java.io.IOException

data class SpouseObject (
    @Expose
    var otherCoveragePolicyNumber: String? = "",
    @Expose
    var otherCoverageCertNumber: String? = "",
    @Expose
    var otherCoverageDateOfBirth: String? = ""
) {

    @Throws(IOException::class)
    fun writeJson(writer: JsonWriter?, selectionListener: SelectionListener) {
        writer!!.beginObject()
        // The check compares this object's identity with a String field, and the two are never the
        // same, so each field, null included, is always written.
        if ((this as Any) !== otherCoveragePolicyNumber) {
            selectionListener.onSelected(writer, OTHERCOVERAGEPOLICYNUMBER)
            writer.value(otherCoveragePolicyNumber)
        }
        if ((this as Any) !== otherCoverageCertNumber) {
            selectionListener.onSelected(writer, OTHERCOVERAGECERTNUMBER)
            writer.value(otherCoverageCertNumber)
        }
        if ((this as Any) !== otherCoverageDateOfBirth) {
            selectionListener.onSelected(writer, OTHERCOVERAGEDATEOFBIRTH)
            writer.value(otherCoverageDateOfBirth)
        }
        // endObject closes the object that beginObject above opened.
        writer.endObject()
    }

    @Throws(IOException::class)
    fun readJson(reader: JsonReader?, codeResolver: CodeResolver) {
        reader!!.beginObject()
        while (reader.hasNext()) {
            // Field codes as resolved by the code resolver while reading
            val code = codeResolver.resolve(reader)
            // isNull is true when the next token is not JSON null, so the first branch of each
            // case reads a real value.
            val isNull = reader.peek() != JsonToken.NULL
            // Keys whose code is not 26, 81 or 93 are passed over with skipValue, which keeps the
            // reader aligned on the next key.
            when (code) {
                26 -> if (isNull) {
                    // A boolean token is stored as "true" or "false"; other scalar tokens, numbers
                    // included, are returned by nextString as text.
                    otherCoverageDateOfBirth = if (reader.peek() != JsonToken.BOOLEAN) reader.nextString() else reader.nextBoolean().toString()
                } else {
                    // A JSON null clears the field, and nextNull consumes the token so the loop
                    // can move on.
                    otherCoverageDateOfBirth = null
                    reader.nextNull()
                }
                81 -> if (isNull) {
                    otherCoverageCertNumber = if (reader.peek() != JsonToken.BOOLEAN) reader.nextString() else reader.nextBoolean().toString()
                } else {
                    otherCoverageCertNumber = null
                    reader.nextNull()
                }
                93 -> if (isNull) {
                    otherCoveragePolicyNumber = if (reader.peek() != JsonToken.BOOLEAN) reader.nextString() else reader.nextBoolean().toString()
                } else {
                    otherCoveragePolicyNumber = null
                    reader.nextNull()
                }
                else -> reader.skipValue()
            }
        }
        reader.endObject()
    }

    private companion object {
        const val OTHERCOVERAGEPOLICYNUMBER = 21
        const val OTHERCOVERAGECERTNUMBER = 30
        const val OTHERCOVERAGEDATEOFBIRTH = 4
    }
}

/*
 * Holds one covered person's details and converts them to and from JSON by hand through Gson's
 * streaming JsonWriter and JsonReader. writeJson emits one object and, before each value, hands
 * the writer and a numeric code to the SelectionListener. readJson walks an object, gets a numeric
 * code for each entry from the CodeResolver and assigns the matching property. Both methods ask
 * ExposeCheck.requireExpose with the Gson instance: a true answer makes writing omit a field and
 * reading skip a value. The no-argument constructor makes an empty instance for readJson to fill.
 */
package com.teldelor.mobile.gb.services.model

import app.core.CodeResolver
import app.core.DataException
import app.core.ExposeCheck
import com.google.gson.Gson
import com.google.gson.annotations.Expose
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import app.core.SelectionListener
import java.io.IOException
import java.io.Serializable

data class CoveredPersons(
        // Sent with the claim (ConfirmationActivity writes only @Expose fields).
        @Expose
        var name: String,
        @Expose
        var genderCode: String,
        @Expose
        var genderDescription: String,
        @Expose
        var relationshipCode: String,
        @Expose
        var relationshipDescription: String,
        @Expose
        var birthDate: String,
        @Expose
        var personId: Int,
        @Expose
        var sortOrder: Int
) : Serializable {
        /**
         * Strings start empty and ids at zero; any field whose code never appears in the parsed
         * object keeps these values.
         */
        @Suppress("unused")
        constructor() : this(name = "", genderCode = "", genderDescription = "", relationshipCode = "",
                relationshipDescription = "", birthDate =  "", personId = 0, sortOrder = 0)

        @Throws(IOException::class)
        fun writeJson(gson: Gson, out: JsonWriter, context: SelectionListener) {
                // Each check below receives only the Gson instance, not the property, so its
                // answer cannot depend on which field comes next.
                out.beginObject()
                if (!ExposeCheck.requireExpose(gson)) {
                        // onSelected runs before the value and must leave the writer expecting a
                        // value inside the object, since JsonWriter rejects a bare value there
                        // with IllegalStateException.
                        context.onSelected(out, 80)
                        out.value(name)
                }
                if (!ExposeCheck.requireExpose(gson)) {
                        context.onSelected(out, 48)
                        out.value(genderCode)
                }
                if (!ExposeCheck.requireExpose(gson)) {
                        context.onSelected(out, 75)
                        out.value(genderDescription)
                }
                if (!ExposeCheck.requireExpose(gson)) {
                        context.onSelected(out, 72)
                        out.value(relationshipCode)
                }
                if (!ExposeCheck.requireExpose(gson)) {
                        context.onSelected(out, 22)
                        out.value(relationshipDescription)
                }
                if (!ExposeCheck.requireExpose(gson)) {
                        context.onSelected(out, 82)
                        out.value(birthDate)
                }
                if (!ExposeCheck.requireExpose(gson)) {
                        context.onSelected(out, 26)
                        // The cast to Number selects the value(Number) overload, so the Int is
                        // emitted as a JSON number, e.g. 7 rather than "7".
                        out.value(personId as Number)
                }
                if (!ExposeCheck.requireExpose(gson)) {
                        context.onSelected(out, 35)
                        out.value(sortOrder as Number)
                }
                out.endObject()
        }

        @Throws(IOException::class)
        fun readJson(gson: Gson, reader: JsonReader, context: CodeResolver) {
                reader.beginObject()
                while (reader.hasNext()) {
                        // resolve must consume the entry's name, so that the peek on the next line
                        // sees the value token rather than NAME.
                        val jsonCode = context.resolve(reader)
                        // hasNext means the value is not JSON null: a null string field becomes
                        // "", while a null int field keeps its previous value.
                        val hasNext = reader.peek() != JsonToken.NULL
                        // A skipped value still advances the reader, so the loop stays aligned and
                        // the object is consumed with nothing assigned.
                        if (ExposeCheck.requireExpose(gson)) {
                                reader.skipValue()
                                continue
                        }
                        // Codes not listed below go to skipValue, so unknown entries are ignored;
                        // a code repeated in one object overwrites the earlier assignment.
                        when (jsonCode) {
                                18 -> {
                                        genderCode =  if (hasNext) {
                                                // Booleans are stored as text, so true becomes
                                                // "true"; nextString also accepts numbers, so 12
                                                // becomes "12", but an object or array throws
                                                // IllegalStateException.
                                                if (reader.peek() == JsonToken.BOOLEAN) reader.nextBoolean().toString() else reader.nextString()
                                        } else ""
                                        // The null token must still be consumed, otherwise the
                                        // next hasNext and resolve would read it in place of the
                                        // following name.
                                        if (!hasNext) reader.nextNull()
                                }
                                29 -> {
                                        name =  if (hasNext) {
                                                if (reader.peek() == JsonToken.BOOLEAN) reader.nextBoolean().toString() else reader.nextString()
                                        } else ""
                                        if (!hasNext) reader.nextNull()
                                }
                                32 -> {
                                        birthDate =  if (hasNext) {
                                                if (reader.peek() == JsonToken.BOOLEAN) reader.nextBoolean().toString() else reader.nextString()
                                        } else ""
                                        if (!hasNext) reader.nextNull()
                                }
                                36 -> {
                                        if (hasNext) {
                                                // nextInt takes JSON numbers and numeric strings
                                                // such as "3"; values such as "x" or 3.5 raise
                                                // NumberFormatException, which is rethrown as
                                                // DataException.
                                                sortOrder = try {
                                                        reader.nextInt()
                                                } catch (ex: NumberFormatException) {
                                                        throw DataException(ex)
                                                }
                                        } else reader.nextNull()
                                }
                                52 -> {
                                        genderDescription =  if (hasNext) {
                                                if (reader.peek() == JsonToken.BOOLEAN) reader.nextBoolean().toString() else reader.nextString()
                                        } else ""
                                        if (!hasNext) reader.nextNull()
                                }
                                54 -> {
                                        relationshipDescription =  if (hasNext) {
                                                if (reader.peek() == JsonToken.BOOLEAN) reader.nextBoolean().toString() else reader.nextString()
                                        } else ""
                                        if (!hasNext) reader.nextNull()
                                }
                                61 -> {
                                        relationshipCode =  if (hasNext) {
                                                if (reader.peek() == JsonToken.BOOLEAN) reader.nextBoolean().toString() else reader.nextString()
                                        } else ""
                                        if (!hasNext) reader.nextNull()
                                }
                                64 -> {
                                        if (hasNext) {
                                                personId = try {
                                                        // Parsed by the same rules as sortOrder, with the
                                                        // same DataException on non-integer input.
                                                        reader.nextInt()
                                                } catch (ex: NumberFormatException) {
                                                        throw DataException(ex)
                                                }
                                        } else reader.nextNull()
                                }
                                else -> reader.skipValue()
                        }
                }
                // Every value inside the loop is consumed by a branch or a skip, so the reader is
                // at the closing brace here.
                reader.endObject()
        }
}

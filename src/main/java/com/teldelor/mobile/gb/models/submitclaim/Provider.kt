/*
 * Holds one provider record for a claim and converts it to and from JSON by hand with Gson's
 * streaming JsonWriter and JsonReader. Writing goes through the fields in a fixed order: for each
 * one it passes a numeric index to the SelectionListener to emit the property name, then writes
 * the value. Nested values go to adapters from RuntimeTypeResolver. Reading loops over the
 * object's entries, has the CodeResolver turn each name into a numeric key, and dispatches on that
 * key. A field's write index and read key differ (38 and 80 for id, for example), so any
 * renumbering has to be done in each method separately.
 */
package com.teldelor.mobile.gb.models.submitclaim

import app.core.CodeResolver
import app.core.RuntimeTypeResolver
import app.core.SelectionListener
import app.core.StringListType
import com.google.gson.annotations.Expose
import java.io.IOException
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.stream.JsonToken
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

/**
 * Mutable data class whose defaults are what a fresh instance holds before readFromJson runs: id
 * is -1, companyId and previousProviderId are 0, strings are empty, addressDetail is null, the
 * booleans are false, and providerTypeCodes is an empty list. readFromJson only assigns fields
 * whose keys appear in the input. Reading into an instance that already holds data therefore keeps
 * the old values of absent keys. On a JSON null, the Int and Boolean fields also keep their old
 * values, while strings, addressDetail and the list are reset.
 */
data class Provider(
    @Expose
    var id: Int = -1,
    @Expose
    var supplierName: String = "",
    @Expose
    var firstName: String = "",
    @Expose
    var lastName: String = "",
    @Expose
    var registrationNumber: String = "",
    @Expose
    var designationType: String = "",
    @Expose
    var addressLine1: String = "",
    @Expose
    var addressLine2: String = "",
    @Expose
    var city: String = "",
    @Expose
    var province: String = "",
    @Expose
    var postalCode: String = "",
    @Expose
    var companyName: String = "",
    @Expose
    var companyId: Int = 0,
    @Expose
    var countryCode: String = "",
    @Expose
    var phoneNumberArea: String = "",
    @Expose
    var phoneNumberPrefix: String = "",
    @Expose
    var phoneNumberSuffix: String = "",
    @Expose
    var otherDesignation: String = "",
    @Expose
    var providerSystemId: String = "",
    @Expose
    var claimSystemProviderId: String = "",
    @Expose
    var providerDisplay: String = "",
    @Expose
    var previousProviderId: Int = 0,
    @Expose
    var claimType: String = "",
    @Expose
    var addressDetail: AddressDetail? = null,
    @Expose
    var onWatchList: Boolean = false,
    @Expose
    var anyLicensesDelisted: Boolean = false,
    @Expose
    var validateProvincialBody: Boolean = false,
    @Expose
    var providerTypeCodes: MutableList<String?> = mutableListOf(),

) {
    // Writes this provider as a JSON object; field names are emitted by index through the listener.
    @Throws(IOException::class)
    fun writeToJson(gson: Gson, jsonWriter: JsonWriter, selectionListener: SelectionListener) {
        var writer = jsonWriter
        // Opens the object that the endObject call at the end closes. If any write in between
        // throws IOException, the writer is left inside an unclosed object.
        writer.beginObject()
        // id is written without a guard, so the default -1 is emitted just like a real id.
        selectionListener.onSelected(writer, 38);
        writer.value(id as Int);
        if ((this as Any) != supplierName) {selectionListener.onSelected(writer, 24);
            writer.value(supplierName as String);}
        if ((this as Any) != firstName) {selectionListener.onSelected(writer, 52);
            writer.value(firstName as String);}
        if ((this as Any) != lastName) {selectionListener.onSelected(writer, 88);
            writer.value(lastName as String);}
        if ((this as Any) != registrationNumber) {selectionListener.onSelected(writer, 61);
            writer.value(registrationNumber as String);}
        if ((this as Any) != designationType) {selectionListener.onSelected(writer, 5);
            writer.value(designationType as String);}
        if ((this as Any) != addressLine1) {selectionListener.onSelected(writer, 84);
            writer.value(addressLine1 as String);}
        if ((this as Any) != addressLine2) {selectionListener.onSelected(writer, 54);
            writer.value(addressLine2 as String);}
        if ((this as Any) != city) {selectionListener.onSelected(writer, 79);
            writer.value(city as String);}
        if ((this as Any) != province) {selectionListener.onSelected(writer, 56);
            writer.value(province as String);}
        if ((this as Any) != postalCode) {selectionListener.onSelected(writer, 63);
            writer.value(postalCode as String);}
        if ((this as Any) != companyName) {selectionListener.onSelected(writer, 6);
            writer.value(companyName as String);}
        // companyId is written unconditionally, so a value of 0 still appears in the output.
        selectionListener.onSelected(writer, 2);
        writer.value(companyId as Int);
        if ((this as Any) != countryCode) {selectionListener.onSelected(writer, 51);
            writer.value(countryCode as String);}
        if ((this as Any) != phoneNumberArea) {selectionListener.onSelected(writer, 83);
            writer.value(phoneNumberArea as String);}
        if ((this as Any) != phoneNumberPrefix) {selectionListener.onSelected(writer, 99);
            writer.value(phoneNumberPrefix as String);}
        if ((this as Any) != phoneNumberSuffix) {selectionListener.onSelected(writer, 14);
            writer.value(phoneNumberSuffix as String);}
        if ((this as Any) != otherDesignation) {selectionListener.onSelected(writer, 3);
            writer.value(otherDesignation as String);}
        if ((this as Any) != providerSystemId) {selectionListener.onSelected(writer, 57);
            writer.value(providerSystemId as String);}
        if ((this as Any) != claimSystemProviderId) {selectionListener.onSelected(writer, 42);
            writer.value(claimSystemProviderId as String);}
        if ((this as Any) != providerDisplay) {selectionListener.onSelected(writer, 68);
            writer.value(providerDisplay as String);}
        // previousProviderId is also written with no guard, 0 included.
        selectionListener.onSelected(writer, 12);
        writer.value(previousProviderId as Int);
        if ((this as Any) != claimType) {selectionListener.onSelected(writer, 20);
            writer.value(claimType as String);}
        if ((this as Any) != addressDetail) {selectionListener.onSelected(writer, 67);
            // The nested address is written by the adapter that RuntimeTypeResolver returns for
            // the AddressDetail class and the current value. That adapter writes the value
            // directly after the name emitted on the line above.
            RuntimeTypeResolver.resolveByClass(gson, AddressDetail::class.java, addressDetail).write(writer, addressDetail);}
        // The three booleans are always written as bare JSON booleans, false included, each
        // preceded by its own name index.
        selectionListener.onSelected(writer, 95);
        writer.value(onWatchList as Boolean);
        selectionListener.onSelected(writer, 62);
        writer.value(anyLicensesDelisted as Boolean);
        selectionListener.onSelected(writer, 90);
        writer.value(validateProvincialBody as Boolean);
        if ((this as Any) != providerTypeCodes) {selectionListener.onSelected(writer, 64);
            // The list is written with the adapter for StringListType. readFromJson reads it with
            // the same type, so both directions agree on the element shape, including null
            // elements.
            RuntimeTypeResolver.resolveByType(gson, StringListType(), providerTypeCodes).write(writer, providerTypeCodes);}
        // Closes the object
        writer.endObject();

    }

    // Reads fields by the keys the resolver gives; unknown keys are skipped, JSON nulls are consumed.
    @Throws(IOException::class)
    fun readFromJson(gson: Gson, reader: JsonReader, nameResolver: CodeResolver) {
        // The reader must be positioned at the start of an object; Gson throws
        // IllegalStateException for any other token.
        reader.beginObject()
        // Keys are processed in the order they appear. If a key occurs twice, the later value
        // overwrites the earlier one.
        while (reader.hasNext()) {
            // The resolver has to consume the property name and leave the reader on the value,
            // because the next line peeks at that value.
            val key = nameResolver.resolve(reader)
            // valid is false only for a JSON null. Each known branch reads and continues when
            // valid. On null, a branch either resets its field or leaves it alone, then falls out
            // of the when to the nextNull call at the bottom, which consumes the null.
            val valid = reader.peek() != JsonToken.NULL

        when (key) {
            // For a null id there is no else branch, so the current id (default -1) stays and the
            // null is consumed after the when.
            80 -> {
                if (valid) {
                    try {
                        // A number that does not fit an Int surfaces as JsonSyntaxException rather than
                        // NumberFormatException, so callers only handle that type.
                        id = reader.nextInt()
                    } catch (e: NumberFormatException) {
                        throw JsonSyntaxException(e)
                    }
                    // The continue skips the nextNull call below, which would fail because the
                    // value has already been consumed.
                    continue
                }
            }
            72 -> {
                if (valid) {
                    // Booleans are turned into text, so true is stored as "true". Any other token
                    // goes to nextString, which returns a number's literal text (12 becomes "12").
                    // It throws IllegalStateException for an object or array.
                    supplierName = when (reader.peek()) {
                        JsonToken.BOOLEAN -> { reader.nextBoolean().toString() }
                        else -> { reader.nextString() }
                    }
                    continue
                } else {
                    // A null string resets the field to "" rather than keeping the old value, then
                    // drops through to the nextNull call that consumes the null.
                    supplierName = ""

                }
            }
            40 -> {
                if (valid) {
                    firstName = when (reader.peek()) {
                        JsonToken.BOOLEAN -> { reader.nextBoolean().toString() }
                        else -> { reader.nextString() }
                    }
                    continue
                } else {
                    firstName = ""

                }
            }
            19 -> {
                if (valid) {
                    lastName = when (reader.peek()) {
                        JsonToken.BOOLEAN -> { reader.nextBoolean().toString() }
                        else -> { reader.nextString() }
                    }
                    continue
                } else {
                    lastName = ""

                }
            }
            76 -> {
                if (valid) {
                    registrationNumber = when (reader.peek()) {
                        JsonToken.BOOLEAN -> { reader.nextBoolean().toString() }
                        else -> { reader.nextString() }
                    }
                    continue
                } else {
                    registrationNumber = ""

                }
            }
            7 -> {
                if (valid) {
                    designationType = when (reader.peek()) {
                        JsonToken.BOOLEAN -> { reader.nextBoolean().toString() }
                        else -> { reader.nextString() }
                    }
                    continue
                } else {
                    designationType = ""

                }
            }
            66 -> {
                if (valid) {
                    addressLine1 = when (reader.peek()) {
                        JsonToken.BOOLEAN -> { reader.nextBoolean().toString() }
                        else -> { reader.nextString() }
                    }
                    continue
                } else {
                    addressLine1 = ""

                }
            }
            62 -> {
                if (valid) {
                    addressLine2 = when (reader.peek()) {
                        JsonToken.BOOLEAN -> { reader.nextBoolean().toString() }
                        else -> { reader.nextString() }
                    }
                    continue
                } else {
                    addressLine2 = ""

                }
            }
            41 -> {
                if (valid) {
                    city = when (reader.peek()) {
                        JsonToken.BOOLEAN -> { reader.nextBoolean().toString() }
                        else -> { reader.nextString() }
                    }
                    continue
                } else {
                    city = ""

                }
            }
            48 -> {
                if (valid) {
                    province = when (reader.peek()) {
                        JsonToken.BOOLEAN -> { reader.nextBoolean().toString() }
                        else -> { reader.nextString() }
                    }
                    continue
                } else {
                    province = ""

                }
            }
            42 -> {
                if (valid) {
                    postalCode = when (reader.peek()) {
                        JsonToken.BOOLEAN -> { reader.nextBoolean().toString() }
                        else -> { reader.nextString() }
                    }
                    continue
                } else {
                    postalCode = ""

                }
            }
            6 -> {
                if (valid) {
                    companyName = when (reader.peek()) {
                        JsonToken.BOOLEAN -> { reader.nextBoolean().toString() }
                        else -> { reader.nextString() }
                    }
                    continue
                } else {
                    companyName = ""

                }
            }
            79 -> {
                if (valid) {


                    try {
                        // nextInt also accepts a quoted number, so "7" stores 7. A value such as
                        // 1.5, or one beyond the Int range, throws NumberFormatException, which is
                        // rewrapped as for id.
                        companyId = reader.nextInt()
                    } catch (e: NumberFormatException) {
                        throw JsonSyntaxException(e)
                    }
                    continue


                }
            }
            37 -> {
                if (valid) {
                    countryCode = when (reader.peek()) {
                        JsonToken.BOOLEAN -> { reader.nextBoolean().toString() }
                        else -> { reader.nextString() }
                    }
                    continue
                } else {
                    countryCode = ""

                }
            }
            87 -> {
                if (valid) {
                    phoneNumberArea = when (reader.peek()) {
                        JsonToken.BOOLEAN -> { reader.nextBoolean().toString() }
                        else -> { reader.nextString() }
                    }
                    continue
                } else {
                    phoneNumberArea = ""

                }
            }
            88 -> {
                if (valid) {
                    phoneNumberPrefix = when (reader.peek()) {
                        JsonToken.BOOLEAN -> { reader.nextBoolean().toString() }
                        else -> { reader.nextString() }
                    }
                    continue
                } else {
                    phoneNumberPrefix = ""

                }
            }
            27 -> {
                if (valid) {
                    phoneNumberSuffix = when (reader.peek()) {
                        JsonToken.BOOLEAN -> { reader.nextBoolean().toString() }
                        else -> { reader.nextString() }
                    }
                    continue
                } else {
                    phoneNumberSuffix = ""

                }
            }
            17 -> {
                if (valid) {
                    otherDesignation = when (reader.peek()) {
                        JsonToken.BOOLEAN -> { reader.nextBoolean().toString() }
                        else -> { reader.nextString() }
                    }
                    continue
                } else {
                    otherDesignation = ""

                }
            }
            53 -> {
                if (valid) {
                    providerSystemId = when (reader.peek()) {
                        JsonToken.BOOLEAN -> { reader.nextBoolean().toString() }
                        else -> { reader.nextString() }
                    }
                    continue
                } else {
                    providerSystemId = ""

                }
            }
            56 -> {
                if (valid) {
                    claimSystemProviderId = when (reader.peek()) {
                        JsonToken.BOOLEAN -> { reader.nextBoolean().toString() }
                        else -> { reader.nextString() }
                    }
                    continue
                } else {
                    claimSystemProviderId = ""

                }
            }
            35 -> {
                if (valid) {
                    providerDisplay = when (reader.peek()) {
                        JsonToken.BOOLEAN -> { reader.nextBoolean().toString() }
                        else -> { reader.nextString() }
                    }
                    continue
                } else {
                    providerDisplay = ""

                }
            }
            34 -> {
                if (valid) {


                    try {
                        // A null previousProviderId leaves the current value, because only a
                        // non-null token reaches nextInt.
                        previousProviderId = reader.nextInt()
                    } catch (e: NumberFormatException) {
                        throw JsonSyntaxException(e)
                    }
                    continue


                }
            }
            1 -> {
                if (valid) {
                    claimType = when (reader.peek()) {
                        JsonToken.BOOLEAN -> { reader.nextBoolean().toString() }
                        else -> { reader.nextString() }
                    }
                    continue
                } else {
                    claimType = ""

                }
            }
            8 -> {
                if (valid) {
                    // Reading uses the adapter that gson returns for AddressDetail. Writing gets
                    // its adapter from RuntimeTypeResolver instead, so both must handle the same
                    // JSON shape for a round trip to work.
                    addressDetail = gson.getAdapter(TypeToken.get(AddressDetail::class.java)).read(reader);
                    continue
                } else {
                    // A null address clears any earlier value, so the field is null afterwards.
                    addressDetail = null

                }
            }
            5 -> {
                if (valid) {
                    // The boxed Boolean type selects Gson's adapter for java.lang.Boolean. Its
                    // result is unboxed into the non-null property. A JSON null never gets here:
                    // the flag keeps its previous value and the null is consumed after the when.
                    onWatchList = gson.getAdapter(TypeToken.get(Boolean::class.javaObjectType)).read(reader);
                    continue
                }
            }
            75 -> {
                if (valid) {
                    anyLicensesDelisted = gson.getAdapter(TypeToken.get(Boolean::class.javaObjectType)).read(reader);
                    continue
                }
            }
            25 -> {
                if (valid) {
                    // validateProvincialBody follows the same pattern as the other two flags, and
                    // null leaves it unchanged.
                    validateProvincialBody = gson.getAdapter(TypeToken.get(Boolean::class.javaObjectType)).read(reader);
                    continue
                }
            }
            84 -> {
                if (valid) {
                    // The list read back is cast to MutableList<String?> and replaces the
                    // property, so any list object held before the call is no longer referenced by
                    // this provider.
                    providerTypeCodes = gson.getAdapter(StringListType()).read(reader) as MutableList<String?>;
                    continue
                } else {
                    // A null list becomes a new empty list rather than null, so code that reads
                    // providerTypeCodes never sees null after this method.
                    providerTypeCodes = mutableListOf()

                }
            }
            else -> {
                // skipValue consumes the whole value, whether nested object, array or null. The
                // continue is needed because the trailing nextNull must not run for unknown keys.
                reader.skipValue()
                continue
            }
            }
                // Only the null-handling branches of known keys reach here, and valid was false
                // for them, so the next token is guaranteed to be the null this call consumes.
                reader.nextNull()
            }
            // Ends the object once hasNext reports no more entries. The reader must be at the
            // matching end token, which holds only if every branch consumed exactly one value.
            reader.endObject()
    }
}

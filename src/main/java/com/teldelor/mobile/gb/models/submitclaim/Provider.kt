package com.teldelor.mobile.gb.models.submitclaim

import app.core.CodeResolver
import app.core.RuntimeTypeResolver
import app.core.SelectionListener
import app.core.StringListType
import java.io.IOException
import app.core.u399u264
import app.core.u3b9u25b
import app.core.u43bu131
import app.core.u447u26a
import app.core.u44cu269
import app.core.u44du399

data class Provider(
    var id: Int = -1,
    var supplierName: String = "",
    var firstName: String = "",
    var lastName: String = "",
    var registrationNumber: String = "",
    var designationType: String = "",
    var addressLine1: String = "",
    var addressLine2: String = "",
    var city: String = "",
    var province: String = "",
    var postalCode: String = "",
    var companyName: String = "",
    var companyId: Int = 0,
    var countryCode: String = "",
    var phoneNumberArea: String = "",
    var phoneNumberPrefix: String = "",
    var phoneNumberSuffix: String = "",
    var otherDesignation: String = "",
    var providerSystemId: String = "",
    var claimSystemProviderId: String = "",
    var providerDisplay: String = "",
    var previousProviderId: Int = 0,
    var claimType: String = "",
    var addressDetail: AddressDetail? = null,
    var onWatchList: Boolean = false,
    var anyLicensesDelisted: Boolean = false,
    var validateProvincialBody: Boolean = false,
    var providerTypeCodes: MutableList<String?> = mutableListOf(),

) {
    // Writes this provider as a JSON object; field names are emitted by index through the listener.
    @Throws(IOException::class)
    fun writeToJson(gson: u399u264, jsonWriter: u44du399, selectionListener: SelectionListener) {
        var writer = jsonWriter
        writer.ˎ()
        // These codes differ from the ones readFromJson matches for the same field (id is 38 here
        // and 80 there). Change the two sets separately.
        selectionListener.onSelected(writer, 38);
        writer.ˎ(id as Int);
        // The check compares this Provider with the field, and a Provider is never equal to a
        // String, a list or null. So it always holds, and every field is written, including empty
        // strings and a null addressDetail.
        if ((this as Any) != supplierName) {selectionListener.onSelected(writer, 24);
            writer.ˏ(supplierName as String);}
        if ((this as Any) != firstName) {selectionListener.onSelected(writer, 52);
            writer.ˏ(firstName as String);}
        if ((this as Any) != lastName) {selectionListener.onSelected(writer, 88);
            writer.ˏ(lastName as String);}
        if ((this as Any) != registrationNumber) {selectionListener.onSelected(writer, 61);
            writer.ˏ(registrationNumber as String);}
        if ((this as Any) != designationType) {selectionListener.onSelected(writer, 5);
            writer.ˏ(designationType as String);}
        if ((this as Any) != addressLine1) {selectionListener.onSelected(writer, 84);
            writer.ˏ(addressLine1 as String);}
        if ((this as Any) != addressLine2) {selectionListener.onSelected(writer, 54);
            writer.ˏ(addressLine2 as String);}
        if ((this as Any) != city) {selectionListener.onSelected(writer, 79);
            writer.ˏ(city as String);}
        if ((this as Any) != province) {selectionListener.onSelected(writer, 56);
            writer.ˏ(province as String);}
        if ((this as Any) != postalCode) {selectionListener.onSelected(writer, 63);
            writer.ˏ(postalCode as String);}
        if ((this as Any) != companyName) {selectionListener.onSelected(writer, 6);
            writer.ˏ(companyName as String);}
        // The Int and Boolean fields have no check and are always written, so a default of -1 or 0
        // still appears in the output.
        selectionListener.onSelected(writer, 2);
        writer.ˎ(companyId as Int);
        if ((this as Any) != countryCode) {selectionListener.onSelected(writer, 51);
            writer.ˏ(countryCode as String);}
        if ((this as Any) != phoneNumberArea) {selectionListener.onSelected(writer, 83);
            writer.ˏ(phoneNumberArea as String);}
        if ((this as Any) != phoneNumberPrefix) {selectionListener.onSelected(writer, 99);
            writer.ˏ(phoneNumberPrefix as String);}
        if ((this as Any) != phoneNumberSuffix) {selectionListener.onSelected(writer, 14);
            writer.ˏ(phoneNumberSuffix as String);}
        if ((this as Any) != otherDesignation) {selectionListener.onSelected(writer, 3);
            writer.ˏ(otherDesignation as String);}
        if ((this as Any) != providerSystemId) {selectionListener.onSelected(writer, 57);
            writer.ˏ(providerSystemId as String);}
        if ((this as Any) != claimSystemProviderId) {selectionListener.onSelected(writer, 42);
            writer.ˏ(claimSystemProviderId as String);}
        if ((this as Any) != providerDisplay) {selectionListener.onSelected(writer, 68);
            writer.ˏ(providerDisplay as String);}
        selectionListener.onSelected(writer, 12);
        writer.ˎ(previousProviderId as Int);
        if ((this as Any) != claimType) {selectionListener.onSelected(writer, 20);
            writer.ˏ(claimType as String);}
        // When addressDetail is null, null is still passed to the resolved adapter.
        if ((this as Any) != addressDetail) {selectionListener.onSelected(writer, 67);
            RuntimeTypeResolver.resolveByClass(gson, AddressDetail::class.java, addressDetail).ˎ(writer, addressDetail);}
        // The three flags are written in declaration order. This order only fixes the key order in
        // the output, because readFromJson accepts keys in any order.
        selectionListener.onSelected(writer, 95);
        writer.ˏ(onWatchList as Boolean);
        selectionListener.onSelected(writer, 62);
        writer.ˏ(anyLicensesDelisted as Boolean);
        selectionListener.onSelected(writer, 90);
        writer.ˏ(validateProvincialBody as Boolean);
        if ((this as Any) != providerTypeCodes) {selectionListener.onSelected(writer, 64);
            RuntimeTypeResolver.resolveByType(gson, StringListType(), providerTypeCodes).ˎ(writer, providerTypeCodes);}
        // Closes the object
        writer.ˋ(3, 5, "}");

    }

    // Reads fields by the keys the resolver gives; unknown keys are skipped, JSON nulls are consumed.
    @Throws(IOException::class)
    fun readFromJson(gson: u399u264, reader: u44cu269, nameResolver: CodeResolver) {
        // Fields are assigned in place on this instance. Keys missing from the input keep their
        // current values, and a repeated key leaves the last value read.
        reader.ˋ()
        while (reader.ˎ()) {
            val key = nameResolver.resolveCode(reader)
            // The token kind is taken before the key is dispatched, so each branch knows whether
            // the value is a JSON null without reading it.
            val valid = reader.ॱॱ() != u43bu131.NULL

        when (key) {
            80 -> {
                if (valid) {
                    try {
                        // A number that does not fit an Int surfaces as u3b9u25b rather than
                        // NumberFormatException, so callers only handle that type.
                        id = reader.ͺ()
                    } catch (e: NumberFormatException) {
                        throw u3b9u25b(e)
                    }
                    continue
                }
            }
            72 -> {
                if (valid) {
                    supplierName = when (reader.ॱॱ()) {
                        // A BOOLEAN token is read with its own call and stored as text, so a
                        // string field can end up holding true or false as a word. Any other token
                        // is read with the string call.
                        u43bu131.BOOLEAN -> { reader.ʼ().toString() }
                        else -> { reader.ᐝ() }
                    }
                    continue
                } else {
                    // A JSON null resets a string field to "" instead of leaving its earlier
                    // value. The null token itself is consumed after the when.
                    supplierName = ""

                }
            }
            40 -> {
                if (valid) {
                    firstName = when (reader.ॱॱ()) {
                        u43bu131.BOOLEAN -> { reader.ʼ().toString() }
                        else -> { reader.ᐝ() }
                    }
                    continue
                } else {
                    firstName = ""

                }
            }
            19 -> {
                if (valid) {
                    lastName = when (reader.ॱॱ()) {
                        u43bu131.BOOLEAN -> { reader.ʼ().toString() }
                        else -> { reader.ᐝ() }
                    }
                    continue
                } else {
                    lastName = ""

                }
            }
            76 -> {
                if (valid) {
                    registrationNumber = when (reader.ॱॱ()) {
                        u43bu131.BOOLEAN -> { reader.ʼ().toString() }
                        else -> { reader.ᐝ() }
                    }
                    continue
                } else {
                    registrationNumber = ""

                }
            }
            7 -> {
                if (valid) {
                    designationType = when (reader.ॱॱ()) {
                        u43bu131.BOOLEAN -> { reader.ʼ().toString() }
                        else -> { reader.ᐝ() }
                    }
                    continue
                } else {
                    designationType = ""

                }
            }
            66 -> {
                if (valid) {
                    addressLine1 = when (reader.ॱॱ()) {
                        u43bu131.BOOLEAN -> { reader.ʼ().toString() }
                        else -> { reader.ᐝ() }
                    }
                    continue
                } else {
                    addressLine1 = ""

                }
            }
            62 -> {
                if (valid) {
                    addressLine2 = when (reader.ॱॱ()) {
                        u43bu131.BOOLEAN -> { reader.ʼ().toString() }
                        else -> { reader.ᐝ() }
                    }
                    continue
                } else {
                    addressLine2 = ""

                }
            }
            41 -> {
                if (valid) {
                    city = when (reader.ॱॱ()) {
                        u43bu131.BOOLEAN -> { reader.ʼ().toString() }
                        else -> { reader.ᐝ() }
                    }
                    continue
                } else {
                    city = ""

                }
            }
            48 -> {
                if (valid) {
                    province = when (reader.ॱॱ()) {
                        u43bu131.BOOLEAN -> { reader.ʼ().toString() }
                        else -> { reader.ᐝ() }
                    }
                    continue
                } else {
                    province = ""

                }
            }
            42 -> {
                if (valid) {
                    postalCode = when (reader.ॱॱ()) {
                        u43bu131.BOOLEAN -> { reader.ʼ().toString() }
                        else -> { reader.ᐝ() }
                    }
                    continue
                } else {
                    postalCode = ""

                }
            }
            6 -> {
                if (valid) {
                    companyName = when (reader.ॱॱ()) {
                        u43bu131.BOOLEAN -> { reader.ʼ().toString() }
                        else -> { reader.ᐝ() }
                    }
                    continue
                } else {
                    companyName = ""

                }
            }
            79 -> {
                // On a JSON null the id fields fall through without assignment, so they keep their
                // prior value (by default -1 for id and 0 for the others).
                if (valid) {


                    try {
                        companyId = reader.ͺ()
                    } catch (e: NumberFormatException) {
                        throw u3b9u25b(e)
                    }
                    continue


                }
            }
            37 -> {
                if (valid) {
                    countryCode = when (reader.ॱॱ()) {
                        u43bu131.BOOLEAN -> { reader.ʼ().toString() }
                        else -> { reader.ᐝ() }
                    }
                    continue
                } else {
                    countryCode = ""

                }
            }
            87 -> {
                if (valid) {
                    phoneNumberArea = when (reader.ॱॱ()) {
                        u43bu131.BOOLEAN -> { reader.ʼ().toString() }
                        else -> { reader.ᐝ() }
                    }
                    continue
                } else {
                    phoneNumberArea = ""

                }
            }
            88 -> {
                if (valid) {
                    phoneNumberPrefix = when (reader.ॱॱ()) {
                        u43bu131.BOOLEAN -> { reader.ʼ().toString() }
                        else -> { reader.ᐝ() }
                    }
                    continue
                } else {
                    phoneNumberPrefix = ""

                }
            }
            27 -> {
                if (valid) {
                    phoneNumberSuffix = when (reader.ॱॱ()) {
                        u43bu131.BOOLEAN -> { reader.ʼ().toString() }
                        else -> { reader.ᐝ() }
                    }
                    continue
                } else {
                    phoneNumberSuffix = ""

                }
            }
            17 -> {
                if (valid) {
                    otherDesignation = when (reader.ॱॱ()) {
                        u43bu131.BOOLEAN -> { reader.ʼ().toString() }
                        else -> { reader.ᐝ() }
                    }
                    continue
                } else {
                    otherDesignation = ""

                }
            }
            53 -> {
                if (valid) {
                    providerSystemId = when (reader.ॱॱ()) {
                        u43bu131.BOOLEAN -> { reader.ʼ().toString() }
                        else -> { reader.ᐝ() }
                    }
                    continue
                } else {
                    providerSystemId = ""

                }
            }
            56 -> {
                if (valid) {
                    claimSystemProviderId = when (reader.ॱॱ()) {
                        u43bu131.BOOLEAN -> { reader.ʼ().toString() }
                        else -> { reader.ᐝ() }
                    }
                    continue
                } else {
                    claimSystemProviderId = ""

                }
            }
            35 -> {
                if (valid) {
                    providerDisplay = when (reader.ॱॱ()) {
                        u43bu131.BOOLEAN -> { reader.ʼ().toString() }
                        else -> { reader.ᐝ() }
                    }
                    continue
                } else {
                    providerDisplay = ""

                }
            }
            34 -> {
                if (valid) {


                    try {
                        previousProviderId = reader.ͺ()
                    } catch (e: NumberFormatException) {
                        throw u3b9u25b(e)
                    }
                    continue


                }
            }
            1 -> {
                if (valid) {
                    claimType = when (reader.ॱॱ()) {
                        u43bu131.BOOLEAN -> { reader.ʼ().toString() }
                        else -> { reader.ᐝ() }
                    }
                    continue
                } else {
                    claimType = ""

                }
            }
            8 -> {
                if (valid) {
                    addressDetail = gson.ॱ(u447u26a.get(AddressDetail::class.java)).ˎ(reader);
                    continue
                } else {
                    // Only this field can become null again on input. The string fields fall back
                    // to "" and the list falls back to an empty list.
                    addressDetail = null

                }
            }
            // As with the Int fields, a JSON null leaves the flag unchanged (false by default).
            5 -> {
                if (valid) {
                    // The adapter is looked up for the boxed Boolean type. It is only reached for
                    // a non-null token, so the non-null flag is not handed a JSON null.
                    onWatchList = gson.ॱ(u447u26a.get(Boolean::class.javaObjectType)).ˎ(reader);
                    continue
                }
            }
            75 -> {
                if (valid) {
                    anyLicensesDelisted = gson.ॱ(u447u26a.get(Boolean::class.javaObjectType)).ˎ(reader);
                    continue
                }
            }
            25 -> {
                if (valid) {
                    validateProvincialBody = gson.ॱ(u447u26a.get(Boolean::class.javaObjectType)).ˎ(reader);
                    continue
                }
            }
            84 -> {
                if (valid) {
                    // The list is replaced by the adapter's result, not merged, so codes held from
                    // before are dropped.
                    providerTypeCodes = gson.ॱ(StringListType()).ˎ(reader) as MutableList<String?>;
                    continue
                } else {
                    // A null list is stored as a new empty list, so providerTypeCodes itself is
                    // never null after reading.
                    providerTypeCodes = mutableListOf()

                }
            }
            else -> {
                // Unknown keys must continue here. Otherwise the trailing call below would run on
                // a value that is not null.
                reader.ˊॱ()
                continue
            }
            }
                // Reached only for a JSON null, because every branch that reads a value continues
                // first.
                reader.ʻ()
            }
            reader.ˏ()
    }
}

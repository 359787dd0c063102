/*
 * Holds a country code and its long description, which Jackson reads from JSON and Android
 * components pass as a Parcelable. Unknown JSON fields are ignored, and null fields are left out
 * when serialising.
 */
package com.teldelor.mobile.grs.domain

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonPropertyOrder

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder(
    "code",
    "longDescription")
class CountryInfo() : Parcelable {
    @JsonProperty("code")
    var code: String? = null

    @JsonProperty("longDescription")
    var longDescription: String? = null


    /**
     * Reads in the same order writeToParcel writes, code then longDescription; changing one side
     * alone would swap or misread the two fields.
     */
    protected constructor(parcel: Parcel) : this() {
        code = parcel.readValue(String::class.java.classLoader) as String?
        longDescription = parcel.readValue(String::class.java.classLoader) as String?
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeValue(code)
            writeValue(longDescription)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CountryInfo> = object : Parcelable.Creator<CountryInfo> {
            override fun createFromParcel(parcel: Parcel): CountryInfo {
                return CountryInfo(parcel)
            }

            override fun newArray(size: Int): Array<CountryInfo?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Returns only the description, and an empty string rather than "null" when it is missing.
     */
    override fun toString(): String {
        return longDescription.orEmpty()
    }
}

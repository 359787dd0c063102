/*
 * Represents a province as a code and a long description, bound to JSON by Jackson and carried
 * through Android parcels. Jackson ignores unknown keys and omits null fields. writeToParcel and
 * the Parcel constructor handle the two values in the same order, and toString returns only the
 * description.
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
@JsonPropertyOrder("code", "longDescription")
class ProvinceInfo() : Parcelable {

    @field:JsonProperty("code") @get:JsonProperty("code") @set:JsonProperty("code")
    var code : String? = null
    @field:JsonProperty("longDescription") @get:JsonProperty("longDescription") @set:JsonProperty("longDescription")
    var longDescription : String? = null

    protected constructor(`in`: Parcel) : this() {
        // Reads code first and longDescription second, mirroring writeToParcel.
        code = `in`.readValue(String::class.java.classLoader) as String?
        longDescription = `in`.readValue(String::class.java.classLoader) as String?
    }

    override fun describeContents(): Int {
        return 0
    }


    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeValue(code)
        dest.writeValue(longDescription)
    }

    override fun toString(): String {
        // Returns "" rather than "null" when there is no description; the code never appears in
        // the result.
        return (longDescription?:"")
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProvinceInfo> = object : Parcelable.Creator<ProvinceInfo> {
            override fun createFromParcel(parcel: Parcel): ProvinceInfo {
                return ProvinceInfo(parcel)
            }

            override fun newArray(size: Int): Array<ProvinceInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}

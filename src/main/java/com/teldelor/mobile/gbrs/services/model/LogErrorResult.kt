/*
 * Holds the return code from the error-logging response, so Jackson can map it from JSON and
 * Android can pass it in a Parcel. The parcel constructor and writeToParcel must read and write
 * fields in the same order.
 */
package com.teldelor.mobile.gbrs.services.model

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonPropertyOrder

/**
 * Response from logging error endpoint.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder(
    "returnCode"
)
class LogErrorResult() : android.os.Parcelable {
    @JsonProperty("returnCode")
    @get:JsonProperty("returnCode")
    @set:JsonProperty("returnCode")
    var returnCode: String? = null

    /**
     * Reads the single value that writeToParcel wrote, and returns null when returnCode was null.
     */
    protected constructor(`in`: Parcel) : this() {
        this.returnCode = `in`.readValue(String::class.java.classLoader) as String?
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {

        // writeValue stores a type tag with the value, so a null returnCode survives the round
        // trip.
        dest.writeValue(returnCode)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<LogErrorResult> = object : Parcelable.Creator<LogErrorResult> {
            override fun createFromParcel(`in`: Parcel): LogErrorResult {

                return LogErrorResult(`in`)
            }

            override fun newArray(size: Int): Array<LogErrorResult?> {

                return arrayOfNulls<LogErrorResult>(size)
            }
        }
    }

}

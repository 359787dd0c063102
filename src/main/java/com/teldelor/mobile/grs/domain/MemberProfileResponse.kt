/*
 * Carries a status flag and a list of Message objects, which Jackson parses from JSON and Android
 * components pass as a Parcelable. Unknown keys are ignored, and nulls are omitted when
 * serialising.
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
        "messages",
        "status")
class MemberProfileResponse() : Parcelable {
    @JsonProperty("messages")
    var messages: List<Message> = ArrayList()

    @JsonProperty("status")
    var status: Boolean? = null

    /**
     * readList appends into the list it is given, so a fresh ArrayList is assigned first; fields
     * are read in the order writeToParcel wrote them, messages then status.
     */
    protected constructor(parcel: Parcel) : this() {
        messages = ArrayList()
        parcel.readList(messages, Message::class.java.classLoader)
        status = parcel.readValue(Boolean::class.java.classLoader) as Boolean?
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeList(messages)
            // writeValue keeps a null status distinct from false when readValue reads it back.
            writeValue(status)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MemberProfileResponse> = object : Parcelable.Creator<MemberProfileResponse> {
            override fun createFromParcel(parcel: Parcel): MemberProfileResponse {
                return MemberProfileResponse(parcel)
            }

            override fun newArray(size: Int): Array<MemberProfileResponse?> {
                return arrayOfNulls(size)
            }
        }
    }
}

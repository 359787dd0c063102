/*
 * Mirrors the request's email address and six flags, but with non-null Booleans that default to
 * false and an email address that defaults to "". A response missing a flag key therefore reads as
 * false instead of unset. Jackson ignores unknown keys and omits only null values, so the false
 * flags are still written out. Parcel writes and reads follow the same seven-value order.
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
@JsonPropertyOrder("emailAddress", "emailNotificationToggle", "showEmailNotificationToggle", "digitalDeliveryOnlyToggle",
        "showEmailNotificationSection", "showAddEmailButton", "showEditEmailButton")
class StatementDeliveryPrefResponse() : Parcelable {
    @field:JsonProperty("emailAddress") @get:JsonProperty("emailAddress") @set:JsonProperty("emailAddress")
    var emailAddress : String? = ""
    @field:JsonProperty("emailNotificationToggle") @get:JsonProperty("emailNotificationToggle") @set:JsonProperty("emailNotificationToggle")
    var emailNotificationToggle : Boolean = false
    @field:JsonProperty("showEmailNotificationToggle") @get:JsonProperty("showEmailNotificationToggle") @set:JsonProperty("showEmailNotificationToggle")
    var showEmailNotificationToggle : Boolean = false
    @field:JsonProperty("digitalDeliveryOnlyToggle") @get:JsonProperty("digitalDeliveryOnlyToggle") @set:JsonProperty("digitalDeliveryOnlyToggle")
    var digitalDeliveryOnlyToggle : Boolean = false
    @field:JsonProperty("showEmailNotificationSection") @get:JsonProperty("showEmailNotificationSection") @set:JsonProperty("showEmailNotificationSection")
    var showEmailNotificationSection : Boolean = false
    @field:JsonProperty("showAddEmailButton") @get:JsonProperty("showAddEmailButton") @set:JsonProperty("showAddEmailButton")
    var showAddEmailButton : Boolean = false
    @field:JsonProperty("showEditEmailButton") @get:JsonProperty("showEditEmailButton") @set:JsonProperty("showEditEmailButton")
    var showEditEmailButton : Boolean = false
    /**
     * Reads the seven values in the order writeToParcel wrote them.
     */
    protected constructor(`in`: Parcel) : this() {
        emailAddress = `in`.readValue(String::class.java.classLoader) as String?
        emailNotificationToggle = `in`.readValue(Boolean::class.java.classLoader) as Boolean
        showEmailNotificationToggle = `in`.readValue(Boolean::class.java.classLoader) as Boolean
        digitalDeliveryOnlyToggle = `in`.readValue(Boolean::class.java.classLoader) as Boolean
        showEmailNotificationSection = `in`.readValue(Boolean::class.java.classLoader) as Boolean
        showAddEmailButton = `in`.readValue(Boolean::class.java.classLoader) as Boolean
        showEditEmailButton = `in`.readValue(Boolean::class.java.classLoader) as Boolean
    }

    /**
     * Returning 0 reports that the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }


    /**
     * Each Boolean is boxed and type-tagged by writeValue; the order must stay in step with the
     * Parcel constructor.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeValue(emailAddress)
        dest.writeValue(emailNotificationToggle)
        dest.writeValue(showEmailNotificationToggle)
        dest.writeValue(digitalDeliveryOnlyToggle)
        dest.writeValue(showEmailNotificationSection)
        dest.writeValue(showAddEmailButton)
        dest.writeValue(showEditEmailButton)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StatementDeliveryPrefResponse> = object : Parcelable.Creator<StatementDeliveryPrefResponse> {
            override fun createFromParcel(parcel: Parcel): StatementDeliveryPrefResponse {
                return StatementDeliveryPrefResponse(parcel)
            }

            override fun newArray(size: Int): Array<StatementDeliveryPrefResponse?> {
                // Returns an array of the requested size with every slot null.
                return arrayOfNulls(size)
            }
        }
    }
}

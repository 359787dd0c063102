/*
 * Carries an email address and six statement-delivery flags, serialized by Jackson and passed
 * between Android components as a Parcelable. Every property is nullable and starts null, so with
 * NON_NULL only the values a caller has actually set reach the JSON body. The Parcel constructor
 * reads the seven values back in the order writeToParcel writes them, and CREATOR exposes that
 * constructor to Android.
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
class StatementDeliveryPrefRequest() : Parcelable {

    @field:JsonProperty("emailAddress") @get:JsonProperty("emailAddress") @set:JsonProperty("emailAddress")
    var emailAddress : String? = null
    /**
     * A nullable Boolean gives each flag three states; an unset (null) flag is left out of the
     * JSON entirely, which is different from sending false.
     */
    @field:JsonProperty("emailNotificationToggle") @get:JsonProperty("emailNotificationToggle") @set:JsonProperty("emailNotificationToggle")
    var emailNotificationToggle : Boolean? = null
    @field:JsonProperty("showEmailNotificationToggle") @get:JsonProperty("showEmailNotificationToggle") @set:JsonProperty("showEmailNotificationToggle")
    var showEmailNotificationToggle : Boolean? = null
    @field:JsonProperty("digitalDeliveryOnlyToggle") @get:JsonProperty("digitalDeliveryOnlyToggle") @set:JsonProperty("digitalDeliveryOnlyToggle")
    var digitalDeliveryOnlyToggle : Boolean? = null
    @field:JsonProperty("showEmailNotificationSection") @get:JsonProperty("showEmailNotificationSection") @set:JsonProperty("showEmailNotificationSection")
    var showEmailNotificationSection : Boolean? = null
    @field:JsonProperty("showAddEmailButton") @get:JsonProperty("showAddEmailButton") @set:JsonProperty("showAddEmailButton")
    var showAddEmailButton : Boolean? = null
    @field:JsonProperty("showEditEmailButton") @get:JsonProperty("showEditEmailButton") @set:JsonProperty("showEditEmailButton")
    var showEditEmailButton : Boolean? = null
    /**
     * Seven reads match the seven writes in writeToParcel, position for position.
     */
    protected constructor(`in`: Parcel) : this() {
        emailAddress = `in`.readValue(String::class.java.classLoader) as String?
        emailNotificationToggle = `in`.readValue(Boolean::class.java.classLoader) as Boolean?
        showEmailNotificationToggle = `in`.readValue(Boolean::class.java.classLoader) as Boolean?
        digitalDeliveryOnlyToggle = `in`.readValue(Boolean::class.java.classLoader) as Boolean?
        showEmailNotificationSection = `in`.readValue(Boolean::class.java.classLoader) as Boolean?
        showAddEmailButton = `in`.readValue(Boolean::class.java.classLoader) as Boolean?
        showEditEmailButton = `in`.readValue(Boolean::class.java.classLoader) as Boolean?
    }

    /**
     * Returning 0 reports that the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }


    /**
     * This write order is the contract the Parcel constructor reads against; inserting or
     * reordering a field here without matching it there shifts every later value.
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
        val CREATOR: Parcelable.Creator<StatementDeliveryPrefRequest> = object : Parcelable.Creator<StatementDeliveryPrefRequest> {
            override fun createFromParcel(parcel: Parcel): StatementDeliveryPrefRequest {
                return StatementDeliveryPrefRequest(parcel)
            }

            override fun newArray(size: Int): Array<StatementDeliveryPrefRequest?> {
                // Returns an array of the requested size with every slot null.
                return arrayOfNulls(size)
            }
        }
    }}

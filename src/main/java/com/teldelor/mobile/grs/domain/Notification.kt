/*
 * Holds one notification's text fields plus a priority and an id, and moves them two ways: Jackson
 * binds it to JSON, and Android carries it between components as a Parcelable. Jackson reads and
 * writes each property under the name in its annotations, skips unknown JSON keys on input, and
 * leaves null properties out of output. writeToParcel writes the ten values in a fixed order, and
 * the Parcel constructor, reached through CREATOR, reads them back in exactly that order, so the
 * two lists must always change together.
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
@JsonPropertyOrder("scope", "type", "feature", "titleCode", "message", "image", "link", "contentType", "priority", "id")
class Notification() : Parcelable {
    @field:JsonProperty("priority") @get:JsonProperty("priority") @set:JsonProperty("priority")
    var priority :Int? = 1000
    @field:JsonProperty("scope") @get:JsonProperty("scope") @set:JsonProperty("scope")
    var scope :String? = null
    @field:JsonProperty("type") @get:JsonProperty("type") @set:JsonProperty("type")
    var type :String? = null
    @field:JsonProperty("feature") @get:JsonProperty("feature") @set:JsonProperty("feature")
    var feature :String? = null
    @field:JsonProperty("title") @get:JsonProperty("title") @set:JsonProperty("title")
    var title :String? = null
    @field:JsonProperty("message") @get:JsonProperty("message") @set:JsonProperty("message")
    var message :String? = null
    @field:JsonProperty("image") @get:JsonProperty("image") @set:JsonProperty("image")
    var image :String? = null
    @field:JsonProperty("link") @get:JsonProperty("link") @set:JsonProperty("link")
    var link :String? = null
    @field:JsonProperty("contentType") @get:JsonProperty("contentType") @set:JsonProperty("contentType")
    var contentType :String? = null
    @field:JsonProperty("id") @get:JsonProperty("id") @set:JsonProperty("id")
    var id :Int = 0

    protected constructor(`in`: Parcel) : this() {
        priority = 1000
        // Each readValue takes the next value in the order writeToParcel wrote it, and a written
        // null comes back as null, which the nullable casts keep.
        scope = `in`.readValue(String::class.java.classLoader) as String?
        type = `in`.readValue(String::class.java.classLoader) as String?
        feature = `in`.readValue(String::class.java.classLoader) as String?
        title = `in`.readValue(String::class.java.classLoader) as String?
        message = `in`.readValue(String::class.java.classLoader) as String?
        image = `in`.readValue(String::class.java.classLoader) as String?
        link = `in`.readValue(String::class.java.classLoader) as String?
        contentType = `in`.readValue(String::class.java.classLoader) as String?
        priority = `in`.readValue(Int::class.java.classLoader) as Int?
        id = `in`.readValue(Int::class.java.classLoader) as Int
    }

    override fun describeContents(): Int {
        // Returning 0 reports that the parcel holds no file descriptors.
        return 0
    }


    /**
     * writeValue tags each value with its type, so nulls and boxed Ints survive the trip; this
     * order must match the Parcel constructor.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeValue(scope)
        dest.writeValue(type)
        dest.writeValue(feature)
        dest.writeValue(title)
        dest.writeValue(message)
        dest.writeValue(image)
        dest.writeValue(link)
        dest.writeValue(contentType)
        dest.writeValue(priority)
        dest.writeValue(id)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Notification> = object : Parcelable.Creator<Notification> {
            override fun createFromParcel(parcel: Parcel): Notification {
                return Notification(parcel)
            }

            override fun newArray(size: Int): Array<Notification?> {
                // Returns an array of the requested size with every slot null.
                return arrayOfNulls(size)
            }
        }
    }
}

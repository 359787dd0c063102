/*
 * Represents a server message with arguments, a code, a description, a family, a severity and a
 * type. Jackson reads it from JSON and Android carries it through parcels. The arguments list goes
 * through writeList and the five single values through writeValue, and the Parcel constructor
 * reads them back in the same order.
 */
package com.teldelor.mobile.grs.domain;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.SpannableString;

import java.util.ArrayList;
import java.util.List;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(value = JsonInclude.Include.NON_NULL)
@JsonPropertyOrder(value = { "arguments", "code", "description", "family", "severity", "type" })
public class Message implements Parcelable {
    // Initialized to an empty list so readList in the Parcel constructor has a target. A JSON
    // reply without arguments then yields an empty list rather than null.
    @JsonProperty(value = "arguments")
    private List<String> arguments = new ArrayList<>();
    @JsonProperty(value = "code")
    private String code;
    // The field is declared as SpannableString rather than String. How the JSON value becomes a
    // SpannableString depends on the mapper's configuration, not on anything in this class.
    @JsonProperty(value = "description")
    private SpannableString description;
    @JsonProperty(value = "family")
    private String family;
    @JsonProperty(value = "severity")
    private String severity;
    @JsonProperty(value = "type")
    private String type;

    public Message() {
        super();
    }

    protected Message(Parcel in) {
        // readList appends to the freshly created empty list, leaving it with exactly the written
        // arguments.
        in.readList(arguments, String.class.getClassLoader());
        this.code = (String) in.readValue(String.class.getClassLoader());
        // writeValue stores the description as a CharSequence. The cast here assumes readValue
        // hands back a SpannableString for it.
        this.description = (SpannableString) in.readValue(SpannableString.class.getClassLoader());
        this.family = (String) in.readValue(String.class.getClassLoader());
        this.severity = (String) in.readValue(String.class.getClassLoader());
        this.type = (String) in.readValue(String.class.getClassLoader());
    }

    @JsonProperty(value = "arguments")
    public List<String> getArguments() {
        return arguments;
    }

    @JsonProperty(value = "arguments")
    public void setArguments(List<String> arguments) {
        this.arguments = arguments;
    }

    @JsonProperty(value = "code")
    public String getCode() {
        return code;
    }

    @JsonProperty(value = "code")
    public void setCode(String code) {
        this.code = code;
    }

    @JsonProperty(value = "description")
    public SpannableString getDescription() {
        return description;
    }

    @JsonProperty(value = "description")
    public void setDescription(SpannableString description) {
        this.description = description;
    }

    @JsonProperty(value = "family")
    public String getFamily() {
        return family;
    }

    @JsonProperty(value = "family")
    public void setFamily(String family) {
        this.family = family;
    }

    @JsonProperty(value = "severity")
    public String getSeverity() {
        return severity;
    }

    @JsonProperty(value = "severity")
    public void setSeverity(String severity) {
        this.severity = severity;
    }

    @JsonProperty(value = "type")
    public String getType() {
        return type;
    }

    @JsonProperty(value = "type")
    public void setType(String type) {
        this.type = type;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match the Parcel constructor: arguments first, then code,
        // description, family, severity and type.
        dest.writeList(arguments);
        dest.writeValue(code);
        dest.writeValue(description);
        dest.writeValue(family);
        dest.writeValue(severity);
        dest.writeValue(type);

    }

    @Override
    public int describeContents() {
        return 0;
    }

    // Android looks up this static creator by name to rebuild Message instances and arrays of
    // them.
    public static final Parcelable.Creator<Message> CREATOR = new Parcelable.Creator<Message>() {
        @Override
        public Message createFromParcel(Parcel source) {
            return new Message(source);
        }

        @Override
        public Message[] newArray(int size) {
            return new Message[size];
        }
    };

}

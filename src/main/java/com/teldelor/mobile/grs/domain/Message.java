package com.teldelor.mobile.grs.domain;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.SpannableString;

import java.util.ArrayList;
import java.util.List;

import core.IgnoreUnknown;
import core.Inclusion;
import core.Named;
import core.PropertyOrder;

/**
 * A single server message. The response classes in this package carry lists of these.
 */
@IgnoreUnknown(ignoreUnknown = true)
@Inclusion(value = Inclusion.Policy.NON_NULL)
@PropertyOrder(value = { "arguments", "code", "description", "family", "severity", "type" })
public class Message implements Parcelable {
    // Starts as an empty list so the Parcel constructor has a list for readList to fill.
    @Named(value = "arguments")
    private List<String> arguments = new ArrayList<>();
    @Named(value = "code")
    private String code;
    // A SpannableString rather than a String, so the text can carry styling spans.
    @Named(value = "description")
    private SpannableString description;
    @Named(value = "family")
    private String family;
    @Named(value = "severity")
    private String severity;
    @Named(value = "type")
    private String type;

    public Message() {
        super();
    }

    // Same order as writeToParcel: the arguments list, then code, description, family, severity
    // and type.
    protected Message(Parcel in) {
        in.readList(arguments, String.class.getClassLoader());
        this.code = (String) in.readValue(String.class.getClassLoader());
        this.description = (SpannableString) in.readValue(SpannableString.class.getClassLoader());
        this.family = (String) in.readValue(String.class.getClassLoader());
        this.severity = (String) in.readValue(String.class.getClassLoader());
        this.type = (String) in.readValue(String.class.getClassLoader());
    }

    @Named(value = "arguments")
    public List<String> getArguments() {
        return arguments;
    }

    @Named(value = "arguments")
    public void setArguments(List<String> arguments) {
        this.arguments = arguments;
    }

    @Named(value = "code")
    public String getCode() {
        return code;
    }

    @Named(value = "code")
    public void setCode(String code) {
        this.code = code;
    }

    @Named(value = "description")
    public SpannableString getDescription() {
        return description;
    }

    @Named(value = "description")
    public void setDescription(SpannableString description) {
        this.description = description;
    }

    @Named(value = "family")
    public String getFamily() {
        return family;
    }

    @Named(value = "family")
    public void setFamily(String family) {
        this.family = family;
    }

    @Named(value = "severity")
    public String getSeverity() {
        return severity;
    }

    @Named(value = "severity")
    public void setSeverity(String severity) {
        this.severity = severity;
    }

    @Named(value = "type")
    public String getType() {
        return type;
    }

    @Named(value = "type")
    public void setType(String type) {
        this.type = type;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The list goes through writeList and must be read with readList. Using writeValue for it
        // would add a type tag that readList does not expect.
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

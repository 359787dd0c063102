/*
 * Gson model holding the single Fault object read from or written to the JSON key "fault", with
 * plain accessors and a toString built through Commons Lang ToStringBuilder.
 */
package com.teldelor.mobile.gb.models.BenefitCard;

import org.apache.commons.lang3.builder.ToStringBuilder;
import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;

public class Error {

    @SerializedName(value = "fault")
    @Expose
    private Fault fault;

    public Fault getFault() {
        return fault;
    }

    public void setFault(Fault fault) {
        this.fault = fault;
    }

    @Override
    public String toString() {
        // The builder's style adds the class name and field framing around the appended "fault"
        // entry, including when fault is null.
        ToStringBuilder builder = new ToStringBuilder(this);
        // Appends the "fault" field to the builder's buffer using its style
        builder.getStyle().append(builder.getStringBuffer(), "fault", fault, null);
        return builder.toString();
    }
}

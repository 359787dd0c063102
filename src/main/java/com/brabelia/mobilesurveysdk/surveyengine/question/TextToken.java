/*
 * One piece of display text: a string value tagged with the ValueType that Gson reads from "t",
 * which tells readers how to treat the value. TextItem holds lists of these. equals and hashCode
 * compare both fields, so whole token lists can be compared.
 */
package com.brabelia.mobilesurveysdk.surveyengine.question;

import com.brabelia.mobilesurveysdk.surveyengine.ValueType;

import java.util.Objects;

import com.google.gson.annotations.SerializedName;

public final class TextToken {

    @SerializedName("v")
    private final String value;

    @SerializedName("t")
    private final ValueType type;

    public TextToken(
            String value,
            ValueType type
    ) {
        this.value = value;
        this.type = type;
    }

    public final ValueType getType() {
        return this.type;
    }

    public final String getValue() {
        return this.value;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof TextToken) {
                TextToken token = (TextToken)other;
                // Both fields go through Objects.equals, so a null on each side counts as equal.
                if (Objects.equals(this.value, token.value) && Objects.equals(this.type, token.type)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        int result = (this.value != null ? this.value.hashCode() : 0);

        // Computes 31 times the value's hash plus the type's hash, using 0 for a null field, which
        // matches the null handling in equals.
        result = result * 31 + (this.type != null ? this.type.hashCode() : 0);
        return result;
    }

    @Override
    public final String toString() {
        // The raw value is embedded as is, so a null value prints as "null".
        return "TextToken(value=" + this.value + ", type=" + this.type + ")";
    }
}

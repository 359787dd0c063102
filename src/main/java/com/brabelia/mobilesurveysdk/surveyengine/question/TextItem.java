/*
 * Pairs a language code with the list of text tokens shown in that language, for use in titles,
 * texts and instructions. Equality and hashing use both fields, so items can be compared or used
 * as keys.
 */
package com.brabelia.mobilesurveysdk.surveyengine.question;

import java.util.List;
import java.util.Objects;

import com.google.gson.annotations.SerializedName;

public final class TextItem {

    @SerializedName("l")
    private final int lang;

    @SerializedName("t")
    private final List<TextToken> textTokens;

    public TextItem(
            int lang,
            List<TextToken> textTokens
    ) {
        this.lang = lang;
        this.textTokens = textTokens;
    }

    public final int getLang() {
        return lang;
    }

    public final List<TextToken> getTextTokens() {
        return textTokens;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof TextItem) {
                TextItem item = (TextItem)other;
                // Objects.equals lets two items with null token lists match. Non-null lists
                // compare element by element through TextToken.equals.
                if (this.lang == item.lang && Objects.equals(this.textTokens, item.textTokens)) {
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
        // Example: lang 2 with null tokens hashes to 62. Equal fields always give equal hashes,
        // which keeps hashCode consistent with equals.
        int result = this.lang * 31 + (this.textTokens != null ? this.textTokens.hashCode() : 0);
        return result;
    }

    @Override
    public final String toString() {
        return "TextItem(lang=" + this.lang + ", textTokens=" + this.textTokens + ")";
    }
}

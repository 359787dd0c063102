/*
 * Holds one survey language, which Gson maps to and from JSON through the SerializedName keys on
 * its fields. Survey.getDefaultLanguage relies on the isDefault flag.
 */
package com.brabelia.mobilesurveysdk.database.externals;

import com.google.gson.annotations.SerializedName;

public final class SurveyLanguage {
    /**
     * Each SerializedName string currently matches its field name. Renaming a field does not change the
     * string.
     */
    @SerializedName("id")
    private final int id;
    @SerializedName("code")
    private final String code;
    @SerializedName("name")
    private final String name;
    @SerializedName("nativeName")
    private final String nativeName;
    /**
     * The JSON key is isDefault, and its accessor is isDefault() rather than getIsDefault().
     */
    @SerializedName("isDefault")
    private final boolean isDefault;

    /**
     * Three String parameters sit in a row (code, name, nativeName), so swapping them still
     * compiles; keep this argument order.
     */
    public SurveyLanguage(int id,
                          String code,
                          String name,
                          String nativeName,
                          boolean isDefault) {
        this.id = id;
        this.code = code;
        this.name = name;
        this.nativeName = nativeName;
        this.isDefault = isDefault;
    }

    public final String getCode() {
        return code;
    }

    public final int getId() {
        return id;
    }

    public final String getName() {
        return name;
    }

    public final String getNativeName() {
        return nativeName;
    }

    public final boolean isDefault() {
        return isDefault;
    }
}

/*
 * Gson-mapped language entry with a numeric id and nullable code, label and native label;
 * SurveyInfo.toSurveyLanguages copies all four into SurveyLanguage objects and marks the default
 * by id.
 */
package com.brabelia.mobilesurveysdk.surveyengine.definition;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public final class LanguageInfo {

    @SerializedName("id")
    private int id;

    @SerializedName("code")
    @Nullable private String code;

    @SerializedName("label")
    @Nullable private String label;

    @SerializedName("nativeLabel")
    @Nullable private String nativeLabel;

    public int getId() {
        return id;
    }

    @Nullable
    public String getCode() {
        return code;
    }

    @Nullable
    public String getLabel() {
        return label;
    }

    @Nullable
    public String getNativeLabel() {
        return nativeLabel;
    }
}

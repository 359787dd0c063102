package com.brabelia.mobilesurveysdk.surveyengine.definition;

import androidx.annotation.Nullable;

import app.core.u3b9u437;

/**
 * Nothing in this class assigns the fields, so a plain new instance has id 0 and null code and
 * labels. Callers must allow null from every string getter.
 */
public final class LanguageInfo {

    @u3b9u437(ˎ = "id")
    private int id;

    @u3b9u437(ˎ = "code")
    @Nullable private String code;

    @u3b9u437(ˎ = "label")
    @Nullable private String label;

    @u3b9u437(ˎ = "nativeLabel")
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

package com.brabelia.mobilesurveysdk.database.externals;

import app.core.u3b9u437;

public final class SurveyLanguage {
    /**
     * Each u3b9u437 string currently matches its field name. Renaming a field does not change the
     * string.
     */
    @u3b9u437(ˎ = "id")
    private final int id;
    @u3b9u437(ˎ = "code")
    private final String code;
    @u3b9u437(ˎ = "name")
    private final String name;
    @u3b9u437(ˎ = "nativeName")
    private final String nativeName;
    /**
     * Survey.getDefaultLanguage picks the first language with this flag set.
     */
    @u3b9u437(ˎ = "isDefault")
    private final boolean isDefault;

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

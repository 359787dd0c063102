/*
 * Top-level survey metadata read by Gson: schema version, name, description, company id, default
 * language id, the offered languages and three ABORT-capable policies for undefined precodes,
 * invalid numeric data and oversized texts. The no-arg constructor supplies -1 for every int
 * field, empty strings, an empty language list and ABORT for each policy, so keys missing from the
 * JSON keep those values. toSurveyLanguages turns the language list into SurveyLanguage objects
 * and flags the entry whose id equals defaultLangId.
 */
package com.brabelia.mobilesurveysdk.surveyengine.definition;

import androidx.annotation.NonNull;

import com.brabelia.mobilesurveysdk.database.externals.SurveyLanguage;
import com.brabelia.mobilesurveysdk.surveyengine.OverflowPolicy;
import com.brabelia.mobilesurveysdk.surveyengine.StorageAction;
import com.brabelia.mobilesurveysdk.surveyengine.StoreFailurePolicy;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import com.google.gson.annotations.SerializedName;

public final class SurveyInfo {

    @SerializedName("v")
    private final int schemaVersion;

    @SerializedName("name")
    private final String name;

    @SerializedName("desc")
    private final String description;

    @SerializedName("companyId")
    private final int companyId;

    @SerializedName("defaultLangId")
    private final int defaultLangId;

    /**
     * Its order is kept in the list returned by toSurveyLanguages.
     */
    @SerializedName("langs")
    private final List<LanguageInfo> languages;

    @SerializedName("handleUndefinedPrecodes")
    private final StoreFailurePolicy handlingUndefinedPrecodes;

    @SerializedName("handleInvalidNumericData")
    private final StorageAction handlingInvalidNumericData;

    @SerializedName("handleOversizedTexts")
    private final OverflowPolicy handlingOversizedTexts;

    /**
     * With these defaults a JSON lacking "defaultLangId" leaves it at -1, so toSurveyLanguages
     * flags no language unless one has id -1.
     */
    public SurveyInfo() {
        this(-1, "", "", -1, -1, new ArrayList<>(),
                StoreFailurePolicy.ABORT, StorageAction.ABORT, OverflowPolicy.ABORT);
    }

    public SurveyInfo(int schemaVersion, @NonNull String name,
                      @NonNull String description, int companyId,
                      int defaultLangId, @NonNull List<LanguageInfo> languages,
                      @NonNull StoreFailurePolicy handlingUndefinedPrecodes,
                      @NonNull StorageAction handlingInvalidNumericData,
                      @NonNull OverflowPolicy handlingOversizedTexts) {
        this.schemaVersion = schemaVersion;
        this.name = name;
        this.description = description;
        this.companyId = companyId;
        this.defaultLangId = defaultLangId;
        this.languages = languages;
        this.handlingUndefinedPrecodes = handlingUndefinedPrecodes;
        this.handlingInvalidNumericData = handlingInvalidNumericData;
        this.handlingOversizedTexts = handlingOversizedTexts;
    }

    public int getSchemaVersion() {
        return schemaVersion;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public int getCompanyId() {
        return companyId;
    }

    public int getDefaultLangId() {
        return defaultLangId;
    }

    public StoreFailurePolicy getHandlingUndefinedPrecodes() {
        return handlingUndefinedPrecodes;
    }

    public StorageAction getHandlingInvalidNumericData() {
        return handlingInvalidNumericData;
    }

    public OverflowPolicy getHandlingOversizedTexts() {
        return handlingOversizedTexts;
    }

    /**
     * Builds a new ArrayList on each call, so changes to the result leave languages untouched; if
     * several entries share defaultLangId each is flagged, and if none matches none is.
     */
    public List<SurveyLanguage> toSurveyLanguages() {
        return languages.stream()
                .map(l -> new SurveyLanguage(l.getId(), l.getCode(), l.getLabel(), l.getNativeLabel(),
                        l.getId() == defaultLangId))
                .collect(Collectors.toCollection(ArrayList::new));
    }
}

/*
 * Describes a survey by a fixed server id and survey id, with the name, description, company id,
 * languages, package version and deleted flag open to setters. The two constructors order their
 * parameters differently: the seven-argument one takes package version before languages. It passes
 * its values to the eight-argument one, which takes languages first, and sets deleted to false.
 * Equality and hashing cover all eight fields.
 */
package com.brabelia.mobilesurveysdk.database.providers.room.entity;

import java.util.Objects;

import lombok.Getter;
import lombok.Setter;

@Getter
public final class SurveyModel {

    private String serverId;

    private String surveyId;

    @Setter
    private String name;

    @Setter
    private String description;

    @Setter
    private int companyId;

    @Setter
    private String languages;

    @Setter
    private int packageVersion;

    @Setter
    private boolean deleted;

    /**
     * Arguments come as companyId, packageVersion, languages; they are reordered when delegating,
     * and the new survey starts as not deleted.
     */
    public SurveyModel(
            String serverId, String surveyId, String name, String description,
            int companyId, int packageVersion, String languages) {
        this(serverId, surveyId, name, description, companyId, languages, packageVersion, false);
    }

    /**
     * The full constructor takes languages before packageVersion and sets every field directly,
     * including the deleted flag.
     */
    public SurveyModel(
            String serverId, String surveyId, String name, String description,
            int companyId, String languages, int packageVersion, boolean deleted) {
        this.serverId = serverId;
        this.surveyId = surveyId;
        this.name = name;
        this.description = description;
        this.companyId = companyId;
        this.languages = languages;
        this.packageVersion = packageVersion;
        this.deleted = deleted;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SurveyModel)) {
            return false;
        }
        SurveyModel that = (SurveyModel) other;
        return Objects.equals(serverId, that.serverId) && Objects.equals(surveyId, that.surveyId)
                && Objects.equals(name, that.name) && Objects.equals(description, that.description)
                && companyId == that.companyId && Objects.equals(languages, that.languages)
                && packageVersion == that.packageVersion && deleted == that.deleted;
    }

    @Override
    public int hashCode() {
        int result = (serverId != null ? serverId.hashCode() : 0) * 31;
        result = (result + (surveyId != null ? surveyId.hashCode() : 0)) * 31;
        result = (result + (name != null ? name.hashCode() : 0)) * 31;
        // The int fields are added straight into the running sum; with only companyId 2 set, this
        // line gives ((0 + 0) * 31 + 2) * 31 = 62, the next line gives 62 * 31 * 31 = 59582, and
        // deleted false then adds 0.
        result = ((result + (description != null ? description.hashCode() : 0)) * 31 + companyId) * 31;
        result = ((result + (languages != null ? languages.hashCode() : 0)) * 31 + packageVersion) * 31;
        return result + (deleted ? 1 : 0);
    }

    @Override
    public String toString() {
        return "RoomSurveyModel(serverId=" + serverId + ", surveyId=" + surveyId + ", name=" + name
                + ", description=" + description + ", companyId=" + companyId + ", languages=" + languages
                + ", packageVersion=" + packageVersion + ", deleted=" + deleted + ")";
    }
}

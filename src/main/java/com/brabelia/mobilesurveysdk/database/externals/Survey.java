/*
 * Holds a survey record: its ids, name, description, company id, package version, languages and a
 * deleted flag. getDefaultLanguage scans the languages for the entry marked default. Any failure
 * there becomes an SdkException, which throwUnchecked throws without the method declaring it.
 */
package com.brabelia.mobilesurveysdk.database.externals;

import com.brabelia.mobilesurveysdk.core.errors.SdkException;

import java.util.List;
import java.util.NoSuchElementException;

public final class Survey {
    private final String serverId;
    private final String surveyId;
    private final String name;
    private final String description;
    private final int companyId;
    private final int packageVersion;
    /**
     * The constructor stores the given list reference as it is, and getLanguages returns that same
     * reference, so later changes to that list show up here.
     */
    private final List<SurveyLanguage> languages;
    private final boolean deleted;

    public Survey(String serverId,
                  String surveyId,
                  String name,
                  String description,
                  int companyId,
                  int packageVersion,
                  List<SurveyLanguage> languages,
                  boolean deleted) {
        this.serverId = serverId;
        this.surveyId = surveyId;
        this.name = name;
        this.description = description;
        this.companyId = companyId;
        this.packageVersion = packageVersion;
        this.languages = languages;
        this.deleted = deleted;
    }

    public final int getCompanyId() {
        return companyId;
    }

    /**
     * Returns the first language whose isDefault() is true, so when several are marked default the
     * earliest one in list order wins.
     */
    public final SurveyLanguage getDefaultLanguage() {
        try {
            for (SurveyLanguage language : languages) {
                if (language.isDefault()) {
                    return language;
                }
            }
            // Reached when no entry is default, including for an empty list; the catch below turns
            // this into the SdkException.
            throw new NoSuchElementException("Collection contains no element matching the predicate.");
        } catch (Exception ignore) {
            // A null list or a null element also ends up here, and the original exception is
            // dropped. The leading throw only lets the compiler see that the method ends, since
            // throwUnchecked throws by itself.
            throw throwUnchecked(new SdkException("Can't find default language"));
        }
    }

    public final boolean getDeleted$mobilesurveysdk_release() {
        return deleted;
    }

    public final String getDescription() {
        return description;
    }

    public final List<SurveyLanguage> getLanguages() {
        return languages;
    }

    public final String getName() {
        return name;
    }

    public final int getPackageVersion() {
        return packageVersion;
    }

    public final String getServerId() {
        return serverId;
    }

    public final String getSurveyId() {
        return surveyId;
    }

    // Rethrows any throwable without declaring it in the caller's signature.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException throwUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

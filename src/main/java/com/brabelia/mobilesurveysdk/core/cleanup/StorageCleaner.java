/*
 * Cleans the SDK's storage in one synchronous pass, driven by the survey and respondent databases
 * reached through DbContext and using CoreContext's path and file services. runCleanup first
 * empties the temp directory. It then removes the files and database entries of surveys marked
 * deleted. Finally, for each listed survey, it clears the packages directory against the current
 * package version and removes the files and entries of that survey's deleted respondents. No step
 * catches exceptions, so a failure stops every later step and reaches the caller.
 */
package com.brabelia.mobilesurveysdk.core.cleanup;

import android.net.Uri;

import com.brabelia.mobilesurveysdk.core.CoreContext;
import com.brabelia.mobilesurveysdk.core.FileService;
import com.brabelia.mobilesurveysdk.core.PathService;
import com.brabelia.mobilesurveysdk.database.DbContext;
import com.brabelia.mobilesurveysdk.database.domain.RespondentDb;
import com.brabelia.mobilesurveysdk.database.domain.SurveyDb;
import com.brabelia.mobilesurveysdk.database.externals.Survey;
import com.brabelia.mobilesurveysdk.database.externals.SurveyRespondent;

import java.util.List;

/**
 * Cleanups app storage from unused entries.
 * Removes old package items.
 * Cache cleanup.
 * Removes entries of removed surveys.
 */
public final class StorageCleaner {

    public StorageCleaner() {
    }

    /**
     * Steps run in a fixed order. DbContext must be configured first, since its requireInstance
     * throws NullPointerException otherwise.
     */
    public final void runCleanup() {
        this.clearCacheEntries();
        this.cleanupDeletedSurveys();
        this.cleanupSurveys();
    }

    private final void cleanupSurveys() {
        final List<Survey> surveyList = DbContext
                .Companion
                .requireInstance()
                .getSurvey()
                .getSurveyList();

        for (Survey survey : surveyList) {
            final String serverId = survey.getServerId();
            final String surveyId = survey.getSurveyId();
            // Package cleanup runs before respondent cleanup for each survey. An exception in
            // either one ends the loop for all remaining surveys.
            this.updatePackageVersion(survey);
            this.cleanupDeletedRespondents(serverId, surveyId);
        }
    }

    private final void updatePackageVersion(Survey survey) {
        // The version is passed to clearDirectory as text; for example, a version of 3 is passed
        // as "3".
        final String packageVersion = String.valueOf(survey.getPackageVersion());
        final Uri packagePath = CoreContext
                .Companion
                .getInstance()
                .getPathService()
                .getPackagesPath(survey.getServerId(), survey.getSurveyId());

        CoreContext.Companion.getInstance().getFileService().clearDirectory(packagePath, packageVersion);
    }

    private final void clearCacheEntries() {
        final PathService pathService = CoreContext.Companion.getInstance().getPathService();
        final FileService fileService = CoreContext.Companion.getInstance().getFileService();
        // Deleting and then recreating the temp path leaves an empty temp directory in place for
        // later users.
        fileService.delete(pathService.getTempPath());
        fileService.createDirectory(pathService.getTempPath());
    }

    private final void cleanupDeletedSurveys() {
        final PathService path = CoreContext.Companion.getInstance().getPathService();
        final FileService fileService = CoreContext.Companion.getInstance().getFileService();
        final SurveyDb surveyDb = DbContext.Companion.requireInstance().getSurvey();
        final List<Survey> deletedSurveyList = surveyDb.getDeletedSurveyList();

        for (Survey survey : deletedSurveyList) {
            final Uri sdkPath = path.getSurveyPath2(survey.getServerId(), survey.getSurveyId());
            // Files are removed before the database entry, so cleanupSurvey is reached only after
            // delete returns without throwing.
            fileService.delete(sdkPath);
            surveyDb.cleanupSurvey(survey.getServerId(), survey.getSurveyId());
        }
    }

    private final void cleanupDeletedRespondents(String serverId, String surveyId) {
        final PathService path = CoreContext.Companion.getInstance().getPathService();
        final FileService fileService = CoreContext.Companion.getInstance().getFileService();
        final RespondentDb respondentDb = DbContext.Companion.requireInstance().getRespondent();
        final List<SurveyRespondent> deletedRespList = DbContext.Companion.requireInstance().getRespondent().getDeletedRespondents(serverId, surveyId);

        for (SurveyRespondent surveyRespondent : deletedRespList) {
            final String guid = surveyRespondent.getGuid();
            // Respondent files are located by server id, survey id and guid, and are deleted
            // before the respondent's database entry is cleaned.
            Uri responsePath = path.getResponsePath2(serverId, surveyId, guid);
            fileService.delete(responsePath);
            respondentDb.cleanupRespondent(serverId, surveyId, guid);
        }
    }

}

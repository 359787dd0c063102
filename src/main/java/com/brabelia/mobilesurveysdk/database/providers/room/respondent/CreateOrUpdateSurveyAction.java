/*
 * Writes a survey's metadata for a server and survey id pair, updating the row that the survey DAO
 * returns or inserting a new one. The language list from SurveyInfo is stored as one JSON string,
 * which RoomSurveyDb.toSurvey later parses back into a list. The deleted flag is written on both
 * paths, so this action also decides whether the survey ends up flagged.
 */
package com.brabelia.mobilesurveysdk.database.providers.room.respondent;

import com.brabelia.mobilesurveysdk.database.externals.SurveyLanguage;
import com.brabelia.mobilesurveysdk.database.providers.room.RoomCoreDatabase;
import com.brabelia.mobilesurveysdk.database.providers.room.dao.RoomSurveyDao;
import com.brabelia.mobilesurveysdk.database.providers.room.entity.SurveyModel;
import com.brabelia.mobilesurveysdk.surveyengine.definition.SurveyInfo;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import com.google.gson.Gson;
import kotlin.jvm.functions.Function1;

final class CreateOrUpdateSurveyAction
extends Lambda
implements Function1 {
    final SurveyInfo configs;
    final String serverId;
    final String surveyId;
    final int packageVersion;
    final boolean deleted;

    public final void execute(RoomCoreDatabase database) {
        Intrinsics.checkParameterIsNotNull(database, "database");
        RoomSurveyDao surveyDao = database.getSurveyDao();
        Gson gson = new Gson();
        List<SurveyLanguage> list = this.configs.toSurveyLanguages();
        // Serialized once before the lookup because both branches store it; for example an empty
        // language list is stored as "[]".
        String languagesString = gson.toJson(list);
        SurveyModel surveyModel = surveyDao.get(this.serverId, this.surveyId);
        if (surveyModel != null) {
            surveyModel.setPackageVersion(this.packageVersion);
            surveyModel.setName(this.configs.getName());
            surveyModel.setDescription(this.configs.getDescription());
            surveyModel.setCompanyId(this.configs.getCompanyId());
            Intrinsics.checkExpressionValueIsNotNull(languagesString, "languagesString");
            surveyModel.setLanguages(languagesString);
            // Overwrites any flag set earlier, so passing false here clears a soft delete that
            // DeleteSurveyAction made on the same row.
            surveyModel.setDeleted(this.deleted);
            surveyDao.update(surveyModel);
        } else {
            String serverId = this.serverId;
            String surveyId = this.surveyId;
            String name = this.configs.getName();
            String description = this.configs.getDescription();
            int companyId = this.configs.getCompanyId();
            int packageVersion = this.packageVersion;
            Intrinsics.checkExpressionValueIsNotNull(languagesString, "languagesString");
            SurveyModel newModel = new SurveyModel(serverId, surveyId, name, description, companyId, packageVersion, languagesString);
            // The constructor takes no deleted flag, so it is set before insert, or the new row
            // would carry whatever default the model uses.
            newModel.setDeleted(this.deleted);
            surveyDao.insert(newModel);
        }
    }

    /**
     * The argument order differs from the field order; RoomSurveyDb passes configs first.
     */
    CreateOrUpdateSurveyAction(SurveyInfo surveyInfo, String serverId, String surveyId, int packageVersion, boolean deleted) {
        super(1);
        this.configs = surveyInfo;
        this.serverId = serverId;
        this.surveyId = surveyId;
        this.packageVersion = packageVersion;
        this.deleted = deleted;
    }

    @Override
    public final Object invoke(Object argument) {
        // execute returns nothing, so invoke always yields Unit.INSTANCE as its result.
        this.execute((RoomCoreDatabase)argument);
        return Unit.INSTANCE;
    }
}

package com.brabelia.mobilesurveysdk.database.providers.room.respondent;

import com.brabelia.mobilesurveysdk.database.domain.SurveyDb;
import com.brabelia.mobilesurveysdk.database.externals.Survey;
import com.brabelia.mobilesurveysdk.database.externals.SurveyLanguage;
import com.brabelia.mobilesurveysdk.database.providers.room.RoomCoreDatabase;
import com.brabelia.mobilesurveysdk.database.providers.room.RoomDatabaseProvider;
import com.brabelia.mobilesurveysdk.database.providers.room.entity.SurveyModel;
import com.brabelia.mobilesurveysdk.surveyengine.definition.SurveyInfo;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.google.gson.Gson;
import kotlin.jvm.functions.Function1;

/**
 * Implements SurveyDb on top of the Room survey DAO. Writes go through the package's action
 * classes, while the three reads use local classes that capture this instance, and all of them are
 * passed to runInCoreTransaction from CoreTransactions. Every read converts rows with toSurvey,
 * which parses the languages JSON string that CreateOrUpdateSurveyAction stores. Deletion has two
 * steps: deleteSurvey only flags a row, and cleanupSurvey removes a row only once it is flagged.
 */
public final class RoomSurveyDb
extends CoreTransactions
implements SurveyDb {
    /**
     * Turns a stored row into a Survey, rebuilding the language list from its JSON column and
     * carrying the deleted flag through.
     */
    private final Survey toSurvey(SurveyModel survey) {
        // The TypeToken subclass keeps the element type, so Gson builds SurveyLanguage objects
        // instead of generic maps.
        Type listType = new SurveyLanguageListToken().getType();
        Gson gson = new Gson();
        String languagesJson = survey.getLanguages();
        Object parsed = gson.fromJson(languagesJson, listType);
        // Throws if Gson yields null, for example when the languages column is null, so a returned
        // Survey never holds a null language list.
        Intrinsics.checkExpressionValueIsNotNull(parsed, "Gson().fromJson(survey.languages, listType)");
        List<SurveyLanguage> list = (List<SurveyLanguage>)parsed;
        Survey result = new Survey(survey.getServerId(), survey.getSurveyId(), survey.getName(), survey.getDescription(), survey.getCompanyId(), survey.getPackageVersion(), list, survey.isDeleted());
        return result;
    }

    @Override
    public final void cleanupSurvey(String serverId, String surveyId) {
        Intrinsics.checkParameterIsNotNull(serverId, "serverId");
        Intrinsics.checkParameterIsNotNull(surveyId, "surveyId");
        // The result is discarded, so a survey that is missing or not yet flagged is left
        // untouched with no signal to the caller.
        this.runInCoreTransaction(new CleanupSurveyAction(serverId, surveyId));
    }

    @Override
    public final void createOrUpdate(String serverId, String surveyId, int packageVersion, SurveyInfo configs, boolean deleted) {
        Intrinsics.checkParameterIsNotNull(serverId, "serverId");
        Intrinsics.checkParameterIsNotNull(surveyId, "surveyId");
        Intrinsics.checkParameterIsNotNull(configs, "configs");
        // The deleted argument is stored as given, so calling this with false on a flagged survey
        // unflags it.
        this.runInCoreTransaction(new CreateOrUpdateSurveyAction(configs, serverId, surveyId, packageVersion, deleted));
    }

    @Override
    public final void deleteSurvey(String serverId, String surveyId) {
        Intrinsics.checkParameterIsNotNull(serverId, "serverId");
        Intrinsics.checkParameterIsNotNull(surveyId, "surveyId");
        // This only marks the row; cleanupSurvey must run afterwards to remove it.
        this.runInCoreTransaction(new DeleteSurveyAction(serverId, surveyId));
    }

    @Override
    public final List<Survey> getDeletedSurveyList() {
        // A new instance is built per call; the local class needs no fields because it only uses
        // the enclosing instance.
        final class GetDeletedSurveyListAction extends Lambda implements Function1 {
            public final List<Survey> execute(RoomCoreDatabase database) {
                Intrinsics.checkParameterIsNotNull(database, "database");
                // Passes true, the same flag CleanupSurveyAction uses to select rows marked
                // deleted.
                Iterable surveyModels = database.getSurveyDao().get(true);
                Intrinsics.checkParameterIsNotNull(surveyModels, "$this$collectionSizeOrDefault");
                // Presize from the source when it is a collection, else use a default of 10
                int capacity = surveyModels instanceof Collection ? ((Collection)surveyModels).size() : 10;
                ArrayList<Survey> surveys = new ArrayList<>(capacity);
                for (SurveyModel surveyModel : (Iterable<SurveyModel>)surveyModels) {
                    // RoomSurveyDb.this is the enclosing instance captured by the local class.
                    surveys.add(RoomSurveyDb.access$toSurvey(RoomSurveyDb.this, surveyModel));
                }
                return surveys;
            }

            GetDeletedSurveyListAction() {
                super(1);
            }

            @Override
            public final Object invoke(Object argument) {
                return this.execute((RoomCoreDatabase)argument);
            }
        }
        Object surveys = this.runInCoreTransaction(new GetDeletedSurveyListAction());
        return (List)surveys;
    }

    @Override
    public final Survey getSurvey(String serverId, String surveyId) {
        Intrinsics.checkParameterIsNotNull(serverId, "serverId");
        Intrinsics.checkParameterIsNotNull(surveyId, "surveyId");
        // The local class reads serverId and surveyId from the enclosing method, which Java allows
        // because neither parameter is reassigned.
        final class GetSurveyAction extends Lambda implements Function1 {
            GetSurveyAction() {
                super(1);
            }

            public final Survey execute(RoomCoreDatabase database) {
                Intrinsics.checkParameterIsNotNull(database, "database");
                // Passes false where CleanupSurveyAction passes true, so this read targets
                // unflagged rows and returns null when none matches.
                SurveyModel surveyModel = database.getSurveyDao().get(serverId, surveyId, false);
                if (surveyModel != null) {
                    return RoomSurveyDb.access$toSurvey(RoomSurveyDb.this, surveyModel);
                }
                return null;
            }

            @Override
            public final Object invoke(Object argument) {
                return this.execute((RoomCoreDatabase)argument);
            }
        }
        // The result is cast back from Object; a null result passes through as null.
        return (Survey)this.runInCoreTransaction(new GetSurveyAction());
    }

    @Override
    public final List<Survey> getSurveyList() {
        final class GetSurveyListAction extends Lambda implements Function1 {
            public final List<Survey> execute(RoomCoreDatabase database) {
                Intrinsics.checkParameterIsNotNull(database, "database");
                // This is the same loop as getDeletedSurveyList, but with the flag set to false.
                Iterable surveyModels = database.getSurveyDao().get(false);
                Intrinsics.checkParameterIsNotNull(surveyModels, "$this$collectionSizeOrDefault");
                // Presize from the source when it is a collection, else use a default of 10
                int capacity = surveyModels instanceof Collection ? ((Collection)surveyModels).size() : 10;
                // A DAO result of zero rows gives an empty list, not null.
                ArrayList<Survey> surveys = new ArrayList<>(capacity);
                for (SurveyModel surveyModel : (Iterable<SurveyModel>)surveyModels) {
                    surveys.add(RoomSurveyDb.access$toSurvey(RoomSurveyDb.this, surveyModel));
                }
                return surveys;
            }

            GetSurveyListAction() {
                super(1);
            }

            @Override
            public final Object invoke(Object argument) {
                return this.execute((RoomCoreDatabase)argument);
            }
        }
        Object surveys = this.runInCoreTransaction(new GetSurveyListAction());
        return (List)surveys;
    }

    // Lets the transaction callbacks reach toSurvey
    public static final Survey access$toSurvey(RoomSurveyDb roomSurveyDb, SurveyModel surveyModel) {
        return roomSurveyDb.toSurvey(surveyModel);
    }

    public RoomSurveyDb(RoomDatabaseProvider provider) {
        super(provider);
        // Same order as RoomServerDb: the superclass gets the provider before the null check runs.
        Intrinsics.checkParameterIsNotNull(provider, "provider");
    }
}

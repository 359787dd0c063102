/*
 * Connects the SDK's database interfaces to Room-backed implementations. initialize must run
 * first: it takes the path service from the core module, builds one RoomDatabaseProvider from it,
 * and registers a Room class under each of seven domain interfaces, all sharing that provider. The
 * get methods then look those registrations up by interface type, and the provider getter exposes
 * the shared provider.
 */
package com.brabelia.mobilesurveysdk.database.providers.room;

import android.app.Application;

import com.brabelia.mobilesurveysdk.BrabeliaSDK;
import com.brabelia.mobilesurveysdk.core.CoreModule;
import com.brabelia.mobilesurveysdk.core.PathService;
import com.brabelia.mobilesurveysdk.database.DataModule;
import com.brabelia.mobilesurveysdk.database.domain.PrefDb;
import com.brabelia.mobilesurveysdk.database.domain.ProgramDb;
import com.brabelia.mobilesurveysdk.database.domain.RespondentDb;
import com.brabelia.mobilesurveysdk.database.domain.ResponseDb;
import com.brabelia.mobilesurveysdk.database.domain.ScenarioDb;
import com.brabelia.mobilesurveysdk.database.domain.ServerDb;
import com.brabelia.mobilesurveysdk.database.domain.SurveyDb;
import com.brabelia.mobilesurveysdk.database.providers.room.respondent.RoomPrefDb;
import com.brabelia.mobilesurveysdk.database.providers.room.respondent.RoomProgramDb;
import com.brabelia.mobilesurveysdk.database.providers.room.respondent.RoomRespondentDb;
import com.brabelia.mobilesurveysdk.database.providers.room.respondent.RoomResponseDb;
import com.brabelia.mobilesurveysdk.database.providers.room.respondent.RoomScenarioDb;
import com.brabelia.mobilesurveysdk.database.providers.room.respondent.RoomServerDb;
import com.brabelia.mobilesurveysdk.database.providers.room.respondent.RoomSurveyDb;
import com.brabelia.mobilesurveysdk.utils.LogUtils;
import com.brabelia.mobilesurveysdk.utils.ServiceLocator;

public final class RoomDataModule extends ServiceLocator implements DataModule {
    /**
     * Null until initialize runs; the provider getter refuses to return it while it is null.
     */
    private RoomDatabaseProvider dbProvider;

    @Override
    public void initialize(Application application, BrabeliaSDK.Setup setup) {
        CoreModule core = setup.getCoreModule();
        // Without a core module there is no path service for the provider, so setup stops here; if
        // logging returns, throw null raises a NullPointerException.
        if (core == null) {
            LogUtils.logger.fail("RoomDataModule requires CoreModule");
            throw null;
        }

        PathService pathService = core.getPath();
        // This single provider is passed to every registration below, so all seven implementations
        // share it.
        dbProvider = new RoomDatabaseProvider(pathService);

        // Core
        register(ServerDb.class, new RoomServerDb(dbProvider));
        register(SurveyDb.class, new RoomSurveyDb(dbProvider));
        register(PrefDb.class, new RoomPrefDb(dbProvider));

        // Respondent
        register(RespondentDb.class, new RoomRespondentDb(dbProvider));
        register(ResponseDb.class, new RoomResponseDb(dbProvider));

        // Program
        register(ProgramDb.class, new RoomProgramDb(dbProvider));
        register(ScenarioDb.class, new RoomScenarioDb(dbProvider));
    }

    @Override
    public PrefDb getPref() {
        // Returns what initialize registered under PrefDb; each getter below does the same lookup
        // for its own interface.
        return get(PrefDb.class);
    }

    @Override
    public ProgramDb getProgram() {
        return get(ProgramDb.class);
    }

    @Override
    public RespondentDb getRespondent() {
        return get(RespondentDb.class);
    }

    @Override
    public ResponseDb getResponse() {
        return get(ResponseDb.class);
    }

    @Override
    public ScenarioDb getScenario() {
        return get(ScenarioDb.class);
    }

    @Override
    public ServerDb getServer() {
        return get(ServerDb.class);
    }

    @Override
    public SurveyDb getSurvey() {
        return get(SurveyDb.class);
    }

    public RoomDatabaseProvider getProvider$mobilesurveysdk_release() {
        RoomDatabaseProvider provider;
        // Before initialize, this logs and then throws a NullPointerException instead of returning
        // null.
        if (dbProvider != null) {
            provider = dbProvider;
        } else {
            LogUtils.logger.fail("DbContext hasn't been initialized yet.");
            throw null;
        }
        return provider;
    }
}

/*
 * Holds one process-wide DataModule behind static access so that any code can reach the database
 * accessors. Companion.configure stores a new context wrapping the given module, and
 * Companion.requireInstance returns it or fails if configure was never called. Each getter
 * forwards to the module on every call, so it returns whatever the module returns at that moment.
 */
package com.brabelia.mobilesurveysdk.database;

import com.brabelia.mobilesurveysdk.database.domain.ProgramDb;
import com.brabelia.mobilesurveysdk.database.domain.RespondentDb;
import com.brabelia.mobilesurveysdk.database.domain.ResponseDb;
import com.brabelia.mobilesurveysdk.database.domain.ScenarioDb;
import com.brabelia.mobilesurveysdk.database.domain.ServerDb;
import com.brabelia.mobilesurveysdk.database.domain.SurveyDb;
import com.brabelia.mobilesurveysdk.utils.LogUtils;

public final class DbContext {

    private static DbContext instance;

    /**
     * Set once in the constructor and not checked for null, so a null module makes each getter
     * throw NullPointerException.
     */
    private final DataModule module;

    public DbContext(DataModule module) {
        this.module = module;
    }

    public final ProgramDb getProgram() {
        return this.module.getProgram();
    }

    public static final void setInstance(DbContext instance) {
        DbContext.instance = instance;
    }

    public final RespondentDb getRespondent() {
        return this.module.getRespondent();
    }

    public final ResponseDb getResponse() {
        return this.module.getResponse();
    }

    public final ScenarioDb getScenario() {
        return this.module.getScenario();
    }

    public final ServerDb getServer() {
        return this.module.getServer();
    }

    public final SurveyDb getSurvey() {
        return this.module.getSurvey();
    }

    public static final DbContext getInstance() {
        return instance;
    }

    public static final class Companion {

        public final DbContext requireInstance() {
            final DbContext context = DbContext.getInstance();
            // An unconfigured context is logged through fail and then turned into a
            // NullPointerException, so callers such as StorageCleaner stop at this point.
            if (context == null) {
                LogUtils.logger.fail("DbContext is not configured. Please configure.");
                throw new NullPointerException();
            } else {
                return context;
            }
        }

        /**
         * A later call replaces the stored context; code already holding the old context keeps
         * using it.
         */
        public final void configure(final DataModule module) {
            DbContext.setInstance(new DbContext(module));
        }

        private Companion() {
        }
    }

    public static final Companion Companion = new Companion();
}

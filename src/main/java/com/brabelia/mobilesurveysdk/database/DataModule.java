/*
 * Declares the database accessors an SDK module provides for programs, respondents, responses,
 * scenarios, servers, surveys and preferences. DbContext forwards its getters to an implementation
 * of this interface.
 */
package com.brabelia.mobilesurveysdk.database;

import com.brabelia.mobilesurveysdk.BrabeliaSDK;
import com.brabelia.mobilesurveysdk.database.domain.PrefDb;
import com.brabelia.mobilesurveysdk.database.domain.ProgramDb;
import com.brabelia.mobilesurveysdk.database.domain.RespondentDb;
import com.brabelia.mobilesurveysdk.database.domain.ResponseDb;
import com.brabelia.mobilesurveysdk.database.domain.ScenarioDb;
import com.brabelia.mobilesurveysdk.database.domain.ServerDb;
import com.brabelia.mobilesurveysdk.database.domain.SurveyDb;

public interface DataModule extends BrabeliaSDK.Module {

    ProgramDb getProgram();

    RespondentDb getRespondent();

    ResponseDb getResponse();

    ScenarioDb getScenario();

    ServerDb getServer();

    SurveyDb getSurvey();

    PrefDb getPref();
}

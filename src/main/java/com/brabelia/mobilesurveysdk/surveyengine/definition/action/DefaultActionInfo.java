/*
 * Action with no payload beyond the inherited type field.
 */
package com.brabelia.mobilesurveysdk.surveyengine.definition.action;

import com.brabelia.mobilesurveysdk.surveyengine.definition.ActionInfo;

public final class DefaultActionInfo extends ActionInfo {}

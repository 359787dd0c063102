/*
 * StateAction subtype adding no fields; it carries only the inherited type and state id.
 */
package com.brabelia.mobilesurveysdk.surveyengine.definition.action;

public final class ErrorJumpActionInfo extends StateAction {
}

/*
 * The actions that SurveyFrame.canPerform validates, one for each public navigation method.
 */
package com.brabelia.mobilesurveysdk.ui;

enum SurveyFrameAction {
    START,
    NEXT,
    BACK,
    QUIT;

}

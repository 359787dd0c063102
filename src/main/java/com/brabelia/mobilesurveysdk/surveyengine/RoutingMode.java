/*
 * Three routing modes, identified only by name and declaration order.
 */
package com.brabelia.mobilesurveysdk.surveyengine;

public enum RoutingMode {

    NORMAL,
    DYNAMIC,
    CLOSED_LOOP


}

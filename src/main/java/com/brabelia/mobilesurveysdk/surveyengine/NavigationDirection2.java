/*
 * Four navigation directions that carry nothing beyond their names and declaration order.
 */
package com.brabelia.mobilesurveysdk.surveyengine;

public enum NavigationDirection2 {

    EXIT_GOING_BACK,
    GOING_BACK,
    GOING_FORWARD,
    EXIT_GOING_FORWARD
}

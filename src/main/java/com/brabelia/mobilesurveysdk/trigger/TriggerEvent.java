/*
 * The two state changes TriggerManager applies to a program: START and STOP.
 */
package com.brabelia.mobilesurveysdk.trigger;

public enum TriggerEvent {
    START,
    STOP
}

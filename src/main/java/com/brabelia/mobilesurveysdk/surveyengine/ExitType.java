package com.brabelia.mobilesurveysdk.surveyengine;

/**
 * Kind of page that ends a survey run.
 */
public enum ExitType {
    SYSTEM
}

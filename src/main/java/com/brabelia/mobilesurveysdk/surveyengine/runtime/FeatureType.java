/*
 * Features FeatureRegistry can enable per schema version.
 */
package com.brabelia.mobilesurveysdk.surveyengine.runtime;

public enum FeatureType {
    RESOURCE_MANAGER;
}

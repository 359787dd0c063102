/*
 * Lists internal end states, each tied to a string key with an internal_ prefix that getKey
 * returns.
 */
package com.brabelia.mobilesurveysdk.surveyengine;

public enum InternalStatus {
  FINISHED("internal_finished"),
  INTERNAL_ERROR("internal_internal_error");
  
  private final String key;

  InternalStatus(String key) {
    this.key = key;
  }

  public final String getKey() {
    return this.key;
  }
}

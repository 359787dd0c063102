/*
 * Lists three navigation direction options, FORWARD, FORWARD_AND_BACKWARD and ALWAYS, which carry
 * no data.
 */
package com.brabelia.mobilesurveysdk.surveyengine;

public enum NavigationDirection {
  FORWARD,
  FORWARD_AND_BACKWARD,
  ALWAYS;
  
  NavigationDirection() {
  }
}

/*
 * Lists seven application framework kinds as plain enum constants, with no fields or behavior.
 */
package app.core;

public enum AppFramework {
  Native, Cordova, PhoneGap, Xamarin, Unity, Appcelerator, React
}

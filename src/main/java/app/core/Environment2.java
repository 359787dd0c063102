package app.core;

/**
 * The two server environments the app can talk to: CAE (acceptance) and CAC (production).
 */
public enum Environment2 {
    CAE,
    CAC
}

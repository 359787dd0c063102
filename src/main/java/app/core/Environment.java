package app.core;

/**
 * The two server environments: CAE (acceptance) and CAC (production).
 */
public enum Environment {
    CAE,
    CAC
}

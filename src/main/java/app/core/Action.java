package app.core;

/**
 * The action a {@link MethodBinding} names on a method.
 */
public enum Action {
}

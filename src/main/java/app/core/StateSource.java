package app.core;

/**
 * The source a StateListener's state changes come from. Its users call no members of it.
 */
public interface StateSource {
}

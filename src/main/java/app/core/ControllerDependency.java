package app.core;

/**
 * What a BaseController is built on. Its users call no members of it.
 */
public interface ControllerDependency {
}

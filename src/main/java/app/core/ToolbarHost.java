/*
 * Declares a single method that returns a ToolbarCallbacks instance.
 */
package app.core;

public interface ToolbarHost {
    public ToolbarCallbacks getToolbarHost();
}

/*
 * Declares one method that reports a count as an int.
 */
package app.core;

public interface CountProvider {
    int count();
}

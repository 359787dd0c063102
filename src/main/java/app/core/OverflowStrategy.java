/*
 * Plain enum of five constants with no fields or methods of their own.
 */
package app.core;

public enum OverflowStrategy {
    MISSING,
    ERROR,
    BUFFER,
    DROP,
    LATEST
}

/*
 * Declares an empty abstract class that has no members and cannot be instantiated directly.
 */
package app.core;

public abstract class BaseEntity {
}

/*
 * Single-method contract for objects that report an element count.
 */
package app.core;

public interface Countable
{
    int size();
}

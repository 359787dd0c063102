/*
 * Abstract base that declares SelectorContract but adds no members of its own.
 */
package app.core;

public abstract class AbstractSelector implements SelectorContract {
}

/*
 * Final generic subclass of ItemHolder that declares no members of its own.
 */
package app.core;

public final class GenericWrapper<T> extends ItemHolder<T> {
}

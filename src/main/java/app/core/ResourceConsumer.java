package app.core;

/**
 * A callback whose value is a Resource of T; it adds no members.
 */
public interface ResourceConsumer<T> extends Callback5<Resource<T>> {
}

package app.core;

/**
 * T is not used by provide(), which always yields a ValueNode.
 */
public interface Provider3<T> {
    ValueNode provide();
}

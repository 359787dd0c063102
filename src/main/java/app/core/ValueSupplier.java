package app.core;

/**
 * Represents a supplier of values.
 * @param <T> the value type
 */
@SuppressWarnings("all")
public interface ValueSupplier<T> {

    /**
     * Retrieves the current value.
     * @return the current value
     */
    T get();
}

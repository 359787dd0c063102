/*
 * Already-computed Kotlin Lazy: keeps the value given at construction, returns it from getValue,
 * always reports itself initialized, and prints it through String.valueOf, so a null value prints
 * as "null".
 */
package app.core;

import java.io.Serializable;

import kotlin.Lazy;

public final class ValueHolder<T> implements Lazy<T>, Serializable {
    private final T value;

    public ValueHolder(T value) {
        this.value = value;
    }

    @Override // kotlin.Lazy
    public final T getValue() {
        return this.value;
    }

    @Override
    public final boolean isInitialized() {
        return true;
    }

    @Override
    public final String toString() {
        return String.valueOf(getValue());
    }
}

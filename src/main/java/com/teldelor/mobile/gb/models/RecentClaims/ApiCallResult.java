package com.teldelor.mobile.gb.models.RecentClaims;

/**
 * Pairs a value with a throwable. Both are final and either may be null; the constructor does not
 * require exactly one.
 */
public final class ApiCallResult<T> {

    private final T value;

    private final Throwable throwable;

    public ApiCallResult(T value, Throwable throwable) {
        this.value = value;
        this.throwable = throwable;
    }

    /**
     * Get the throwable of this result
     * @return The throwable
     */
    public final Throwable getThrowable() {
        return throwable;
    }

    /**
     * Get the value of this result
     * @return The value
     */
    public final T getValue() {
        return value;
    }
}

package app.core;

/**
 * One state of a loading that screens observe: loading, success with its data, or error with its
 * message.
 */
public final class GenericResult<T> {

    public enum ResultStatus {
        LOADING,
        SUCCESS,
        ERROR
    }

    public final ResultStatus status;
    public final T data;
    public final String message;

    public GenericResult(ResultStatus status, T data, String message) {
        this.status = status;
        this.data = data;
        this.message = message;
    }
}

package app.core;

public final class PayloadItem extends ServiceException {
    private ErrorPayload payload;

    public PayloadItem(String message, ErrorPayload payload) {
        super(message, (PayloadOptions)null);
        this.payload = payload;
    }

    /**
     * Returns the payload given at construction, which may be null.
     */
    @Override
    public final Object getErrorData() {
        return this.payload;
    }
}

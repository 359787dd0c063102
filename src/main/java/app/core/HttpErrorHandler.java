package app.core;

public final class HttpErrorHandler extends ErrorHandler {

    public HttpErrorHandler() {
        super(NetworkRequestContext.HttpError);
    }

    @Override
    public final void onEvent(final StatsSnapshot snapshot) {
        // The cast throws ClassCastException if the snapshot is not an HttpResponse2.
        EventBus.post(new HttpErrorEvent((HttpResponse2) snapshot));
    }
}

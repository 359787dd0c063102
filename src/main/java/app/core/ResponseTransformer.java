package app.core;

import io.reactivex.ObservableTransformer;
import retrofit2.Response;

/**
 * Applied to each retirement request (GrsApiClient): an answer with a failing status is logged
 * with its URL (ErrorReporter) and passed on unchanged, for the caller to read.
 */
public final class ResponseTransformer {

    private ResponseTransformer() {
    }

    public static <T> ObservableTransformer<Response<T>, Response<T>> create() {
        return upstream -> upstream.doOnNext(response -> {
            if (!response.isSuccessful()) {
                ErrorReporter.reportMessage(new Throwable().getStackTrace(), response.raw().request().url().toString());
            }
        });
    }
}

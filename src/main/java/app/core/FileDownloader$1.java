/*
 * Retrofit callback for download type 2 that writes a successful response body to a file on disk.
 * A 401 goes to the listener's unauthorized hook. Any other non-200 status, or a transport error,
 * reports failure type 2 and sends the stack trace to ErrorReporter, with the response or the
 * call's logged URL.
 */
package app.core;

import android.content.Context;

import java.io.File;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class FileDownloader$1 implements Callback<ResponseBody> {
    private FileDownloader downloader;
    private File file;
    private Context context;

    public FileDownloader$1(FileDownloader downloader, File file, Context context) {
        this.downloader = downloader;
        this.file = file;
        this.context = context;
    }

    @Override
    public final void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        FileDownloader downloader = this.downloader;
        File file = this.file;
        Context context = this.context;

        // Only exactly 200 counts as success, so a 204 or 206 reply takes the failure branch and
        // is reported.
        if (response.raw().code() != 200) {
            if (response.raw().code() == 401) {
                downloader.listener.onUnauthorized();
            } else {
                downloader.listener.onFailure(2);
                AppTracker.getInstance();
                ErrorReporter.reportResponse(new Throwable().getStackTrace(), response);
            }
        } else {
            // Type 2 always writes to the file, so no preference key is passed.
            downloader.download(response.body(), file, 2, false, null, context);
        }
    }

    @Override
    public final void onFailure(Call<ResponseBody> call, Throwable error) {
        downloader.listener.onFailure(2);
        AppTracker.getInstance();
        ErrorReporter.reportMessage(new Throwable().getStackTrace(), ErrorConverter.getLoggedUrl(call));
    }
}

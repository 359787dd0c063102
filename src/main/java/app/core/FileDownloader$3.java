/*
 * Retrofit callback for download type 1 that carries the caller's file, preference key and
 * in-memory flag into FileDownloader.download on status 200. A 401 triggers the listener's
 * unauthorized hook. Any other status, or a transport error, reports failure type 1 and sends the
 * stack trace with the response or logged URL to ErrorReporter.
 */
package app.core;

import android.content.Context;

import java.io.File;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class FileDownloader$3 implements Callback<ResponseBody> {
    private FileDownloader downloader;
    private File file;
    private String key;
    private Context context;
    /**
     * Must be non-null, because download unboxes it when choosing between memory and file output.
     */
    private Boolean toMemory;

    public FileDownloader$3(FileDownloader downloader, File file, String key, Context context, Boolean toMemory) {
        this.downloader = downloader;
        this.file = file;
        this.key = key;
        this.context = context;
        this.toMemory = toMemory;
    }

    @Override
    public final void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        FileDownloader downloader = this.downloader;
        File file = this.file;
        String key = this.key;
        Context context = this.context;
        Boolean toMemory = this.toMemory;

        // Only exactly 200 is success, so a 204 or 206 reply lands in the failure branch and is
        // reported.
        if (response.raw().code() != 200) {
            if (response.raw().code() == 401) {
                downloader.listener.onUnauthorized();
            } else {
                downloader.listener.onFailure(1);
                AppTracker.getInstance();
                ErrorReporter.reportResponse(new Throwable().getStackTrace(), response);
            }
        } else {
            downloader.download(response.body(), file, 1, toMemory, key, context);
        }
    }

    @Override
    public final void onFailure(Call<ResponseBody> call, Throwable error) {
        downloader.listener.onFailure(1);
        AppTracker.getInstance();
        ErrorReporter.reportMessage(new Throwable().getStackTrace(), ErrorConverter.getLoggedUrl(call));
    }
}

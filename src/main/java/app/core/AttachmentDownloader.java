/*
 * Handles a download call's answer by streaming a successful body into a cache file named after
 * the title. ClaimSession then receives either that file or an error result, and each failure is
 * reported first.
 */
package app.core;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fetches an uploaded claim attachment back (ClaimSession.downloadAttachment) and keeps it in the
 * app's cache under its file name.
 */
public final class AttachmentDownloader {

    /**
     * Saves the downloaded attachment and posts the saved file to ClaimSession; a failure posts an
     * error.
     */
    public static final class DownloadCallback implements Callback<ResponseBody> {
        private final String title;

        public DownloadCallback(String title) {
            this.title = title;
        }

        @Override
        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
            ResponseBody body = response.body();
            // A non-2xx status or an empty body reports the response and stops before any file is
            // written.
            if (!response.isSuccessful() || body == null) {
                ErrorReporter.reportResponse(new Throwable().getStackTrace(), response);
                ClaimSession.postDownloadResult(new ApiResult.Error<>(true));
                return;
            }
            // getName keeps only the last path element, so docs/claim.pdf is saved as claim.pdf in
            // the cache directory, over any file of that name.
            File file = new File(SurveyApplication.getAppContext().getCacheDir(), new File(title).getName());
            // Both streams close on every path; each read copies up to 8192 bytes until read
            // returns -1.
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            } catch (IOException e) {
                ErrorReporter.reportMessage(e.getStackTrace(), ErrorConverter.getLoggedUrl(call));
                ClaimSession.postDownloadResult(new ApiResult.Error<>(true));
                // Returning here keeps a success from also being posted.
                return;
            }
            ClaimSession.postDownloadResult(new ApiResult.Success<>(file));
        }

        @Override
        public void onFailure(Call<ResponseBody> call, Throwable t) {
            ErrorReporter.reportMessage(new Throwable().getStackTrace(), ErrorConverter.getLoggedUrl(call));
            ClaimSession.postDownloadResult(new ApiResult.Error<>(true));
        }
    }
}

package app.core;

import android.os.AsyncTask;

import java.io.IOException;

import okhttp3.Request;

/**
 * Ends the member's web portal session: requests each log-off URL in turn, off the main thread.
 * A failed request is skipped and the rest still go.
 */
final class LogOffTask extends AsyncTask<String, Void, Void> {

    @Override
    protected Void doInBackground(String... urls) {
        for (String url : urls) {
            try {
                RetrofitFactory.httpClient().newCall(new Request.Builder().url(url).build()).execute().close();
            } catch (IOException e) {
                e.getLocalizedMessage();
            }
        }
        return null;
    }
}

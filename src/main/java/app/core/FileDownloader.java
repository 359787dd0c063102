/*
 * Downloads server files through a Retrofit ApiService built from the configured base URL. The
 * callback classes pass successful bodies to download, which copies the body in 4 KB reads into
 * either a file or memory. In-memory bytes go to FileCache with the decrypted password, the user's
 * id token and a preference key. The shared listener hears success or failure, and on failure the
 * partial file or preference entry is removed.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import ca.teldelor.MobileGBRS.R;
import okhttp3.ResponseBody;

/**
 * Інструмент для скачування файлів з сервера.
 */
@SuppressWarnings("WeakerAccess")
public final class FileDownloader {
    public ApiService directory;
    /**
     * Nothing here checks it for null, so it must be set before any callback delivers a result.
     */
    public Listener listener;

    public FileDownloader() {
        directory = RetrofitFactory.create(ApiConfig.getBaseUrl() + "/").create(ApiService.class);
        SurveyApplication.getAppContext().getString(R.string.cekma);
    }

    /**
     * downloadType is only echoed back to the listener, as 1 or 2 from the callbacks. dest is read
     * in both modes, since its length is checked after copying, so it must be non-null even when
     * toMemory is true.
     */
    final void download(final ResponseBody body, File dest, final int downloadType, Boolean toMemory, String key, Context context) {
        BufferedInputStream inStream = null;
        OutputStream outStream = null;

        try {
            byte[] buffer = new byte[4096];

            long contentLength = body.contentLength();
            inStream = new BufferedInputStream(body.source().inputStream(), 8192);
            if (toMemory) {
                outStream = new ByteArrayOutputStream();
            } else {
                outStream = new FileOutputStream(dest);
            }

            long total = 0;
            int count;
            int nextToastMessage = 1;
            long startTime = System.currentTimeMillis();
            while ((count = inStream.read(buffer)) != -1) {
                total += count;
                // Whole megabytes of the full body size, truncated: 5,500,000 / 1,048,576 ≈ 5.24
                // gives 5.
                double sizeMbVal = contentLength / (Math.pow(1024, 2));
                ProgressInfo progressInfo = new ProgressInfo();
                progressInfo.downloadedMb = (int) sizeMbVal;
                double totalSizeMbVal = (total / (Math.pow(1024, 2)));
                // Integer percent: 2,621,440 of 5,242,880 bytes gives 50.
                int progress = (int) ((total * 100) / contentLength);
                long timeCount = System.currentTimeMillis() - startTime;

                // the remaining progress fields are filled at most once per elapsed second
                if (timeCount > nextToastMessage * 1000) {
                    // The threshold advances one second per update. A read at 1.3 s fills the
                    // fields, and the next fill needs more than 2 s elapsed.
                    nextToastMessage++;
                    totalSizeMbVal = Math.round(totalSizeMbVal);
                    progressInfo.totalMb = (int) totalSizeMbVal;
                    progressInfo.percent = progress;
                }
                outStream.write(buffer, 0, count);
            }
            // Becomes true only in memory mode, when the key is found in the default preferences
            // after FileCache.store.
            Boolean saved = false;
            if (toMemory) {
                ByteArrayOutputStream buf = (ByteArrayOutputStream) outStream;
                ByteArrayInputStream readBuf = new ByteArrayInputStream(buf.toByteArray());
                String password = AppTracker.getInstance(context).getGbPasswordDecrypted();
                if (UserContext.instance == null) {
                    UserContext.instance = new UserContext();
                }
                FileCache.store(password, UserContext.instance.idToken, readBuf, key);
                saved = PreferenceManager.getDefaultSharedPreferences(SurveyApplication.getAppContext()).contains(key);
            }
            // Failure means an empty dest and no stored key. In file mode saved stays false, so
            // the file length alone decides.
            if (dest.length() == 0 && !saved) {
                if (toMemory) {
                    SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(SurveyApplication.getAppContext()).edit();
                    editor.remove(key);
                    editor.apply();
                } else {
                    dest.delete();
                }
                listener.onFailure(downloadType);
            } else {
                listener.onDownloaded(downloadType);
                listener.onComplete();
            }
            outStream.flush();
        } catch (IOException e) {
            // The listener hears the failure before the partial file or preference entry is
            // removed.
            listener.onFailure(downloadType);
            if (toMemory) {
                SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(SurveyApplication.getAppContext()).edit();
                editor.remove(key);
                editor.apply();
            } else {
                dest.delete();
            }
        } finally {
            // Output is closed before input. Close errors are swallowed so the other stream still
            // gets closed.
            if (null != outStream) {
                try {
                    outStream.close();
                } catch (IOException ignore) {
                }
            }
            if (null != inStream) {
                try {
                    inStream.close();
                } catch (IOException ignore) {
                }
            }
        }
    }


    /**
     * The status passed to onFailure uses the same type codes as downloadType.
     */
    public interface Listener {
        void onDownloaded(int downloadType);

        void onComplete();

        void onFailure(int status);

        void onUnauthorized();
    }
}

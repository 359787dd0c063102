/*
 * Sends HTTP requests through HttpURLConnection and runs a loop that extracts, verifies, merges
 * and finalizes downloaded pack slices. fetchBytes, fetchBytesWithTimeout, pingUrl, postForm and
 * sendRequest first check ActionRuntime.isLegacyMode and hand off to LegacyHttpHelper when it is
 * set. Otherwise each helper, like executeRequest, gets its connection from openConnection, which
 * returns null for unusable URLs. readUrlBytes adds manual redirect handling under the two fetch
 * methods. Helper failures are passed to ActionRuntime log calls and returned as null, false,
 * empty arrays or partly filled results rather than thrown. run submits a startup call and, only
 * if it returns true, pulls tasks until none remain, resetting and reporting the session whenever
 * a task throws.
 */
package app.core;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.activity.OnBackPressedDispatcher;

import app.core.Logging.DebugLog;
import app.core.SliceCheckpoints.Checkpoint;
import app.core.SliceVerification.TaskConfig;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.io.SequenceInputStream;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.Executor;
import java.util.zip.GZIPInputStream;

import javax.net.ssl.HttpsURLConnection;

/**
 * Combines stateless static request helpers with a Runnable whose run method depends on the two
 * instance fields set by the public constructor.
 */
public final class HttpHelper implements Runnable {

    /**
     * Source of the network client used for the startup call and of the looper whose tasks run
     * processes.
     */
    private AnalyticsTracker session;

    /**
     * Passed unchanged into the ExtractorStartupCall that decides whether the loop starts at all.
     */
    private Bundle bundle;

    /**
     * Leaves session and bundle null, and run dereferences session at its first step, so only
     * instances built with the two-argument constructor can be run.
     */
    HttpHelper() {
    }

    /**
     * Uses the same 5000 ms for both the read and the connect timeout, so one unresponsive host
     * can block for up to about ten seconds before null comes back. The legacy path receives only
     * the single timeout value. The result is null unless the final response after redirects has
     * status 200.
     */
    protected static byte[] fetchBytes(String url, String tag) {
        if (ActionRuntime.isLegacyMode()) {
            return LegacyHttpHelper.fetchBytes(url, 5000);
        }
        return readUrlBytes(url, 5000, 5000, tag);
    }

    /**
     * Only the read timeout is adjustable here; the connect timeout is fixed at 2000 ms. A
     * negative readTimeoutMs is replaced by 2000 inside readUrlBytes, so passing -1 gives a 2000
     * ms read limit.
     */
    protected static byte[] fetchBytesWithTimeout(String url, int readTimeoutMs, String tag) {
        if (ActionRuntime.isLegacyMode()) {
            return LegacyHttpHelper.fetchBytes(url, readTimeoutMs);
        }
        return readUrlBytes(url, readTimeoutMs, 2000, tag);
    }

    /**
     * Fires a GET request and ignores its body and status, so callers learn nothing about success.
     * A null url returns at once, before the legacy check. Every failure, including Error, is
     * logged and swallowed, which means the method never throws to its caller.
     */
    protected static void pingUrl(String url, String tag) {
        if (url == null)
            return;
        if (ActionRuntime.isLegacyMode()) {
            LegacyHttpHelper.pingUrl(url, tag);
            return;
        }
        try {
            // openConnection returns null for malformed or non-HTTP URLs, in which case nothing is
            // sent and nothing is logged here.
            HttpURLConnection connection = openConnection(url);
            if (connection != null) {
                connection.setConnectTimeout(5000);
                connection.setReadTimeout(5000);
                connection.setRequestProperty("Accept-Language", ActionRuntime.acceptLanguage());
                connection.setRequestProperty("User-Agent", ActionRuntime.userAgent());
                String s = tag;
                String s1 = url;
                ActionRuntime.logDebug();

                // Reading the status code is what actually sends the request and waits for the
                // reply headers.
                connection.getResponseCode();
                // For an error status, getInputStream throws an IOException, which ends in the
                // IOException branch below, so disconnect is skipped on that path.
                connection.getInputStream().close();
                connection.disconnect();
            }
        }

        catch (SocketTimeoutException ste) {
            // The timeout branch comes before the IOException branch because
            // SocketTimeoutException is a subclass of IOException and would otherwise never be
            // reached.
            String s = tag;
            String s1 = url;
            ActionRuntime.logError();
        }

        catch (IOException ioe) {
            String s = tag;
            String s1 = ioe.getLocalizedMessage();
            ActionRuntime.logError();
        }

        catch (Exception ex) {
            String s = tag;
            String s1 = ex.getLocalizedMessage();
            ActionRuntime.logError();
        }

        catch (Error err) {
            // Catching Error as well keeps even failures such as OutOfMemoryError from leaving
            // this method.
            String s = tag;
            String s1 = err.getLocalizedMessage();
            ActionRuntime.logError();
        }

    }

    /**
     * POSTs a UTF-8 form body and returns the reply bytes. It returns null for a null url, a
     * connection that cannot be opened, a timeout or an IOException. Any other Exception or Error
     * gives an empty array instead. A null body or null extraHeaders therefore produces a
     * NullPointerException that surfaces as an empty array, not null.
     */
    protected static byte[] postForm(String url, String body, Map<String, String> extraHeaders, String tag) {
        if (url == null)
            return null;
        if (ActionRuntime.isLegacyMode()) {
            return LegacyHttpHelper.postForm(url, body);
        }
        HttpURLConnection connection = openConnection(url);
        if (connection == null) {
            return null;
        }

        try {
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            connection.setRequestMethod("POST");
            // With keep-alive off the request asks the server to close the socket, and the finally
            // block disconnects. With it on, neither happens, so the pooled connection can be
            // reused.
            if (!RuntimeConfig.getInstance().keepAlive) {
                connection.setRequestProperty("connection", "close");
            }
            // Encoding before setting the streaming mode gives the exact byte count. For example
            // "a=1&b=é" is 7 characters but 8 UTF-8 bytes, and 8 is the length declared.
            byte postData[] = body.getBytes("UTF-8");
            // Fixed-length mode sends a Content-Length header instead of buffering or chunking the
            // body, so exactly postData.length bytes must be written.
            connection.setFixedLengthStreamingMode(postData.length);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            // Extra headers are applied after Content-Type, so a caller entry with the same key
            // replaces the form content type.
            for (Map.Entry<String, String> entry : extraHeaders.entrySet()) {
                connection.setRequestProperty(entry.getKey(), entry.getValue());
            }

            OutputStream out = new BufferedOutputStream(connection.getOutputStream());
            out.write(postData);
            out.close();
            InputStream in = connection.getInputStream();
            byte buffer[] = new byte[1024];

            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            // With keep-alive on, the body is drained whatever the status, which empties the
            // stream before the connection is reused. With it off, a non-200 status leaves the
            // buffer empty and an empty array is returned.
            if (RuntimeConfig.getInstance().keepAlive || (connection.getResponseCode() == HttpURLConnection.HTTP_OK)) {
                while (true) {
                    int bytesRead = in.read(buffer);
                    if (bytesRead == -1)
                        break;
                    bytes.write(buffer, 0, bytesRead);
                }

            }

            in.close();
            String s = tag;
            String s1 = body;
            ActionRuntime.logDebug();
            // A successful call can still return a zero-length array, for example a 200 reply with
            // no body.
            return bytes.toByteArray();
        }

        catch (SocketTimeoutException ex) {
            String s = tag;
            String s1 = body;
            ActionRuntime.logDebug();
        }

        catch (IOException ex) {
            String s = tag;
            String s1 = ex.getLocalizedMessage();
            ActionRuntime.logDebug();
        }

        catch (Exception ex) {
            String s = tag;
            String s1 = ex.getLocalizedMessage();
            ActionRuntime.logWarning();
            return new byte[0];
        }

        catch (Error ex) {
            String s = tag;
            String s1 = ex.getLocalizedMessage();
            ActionRuntime.logWarning();
            return new byte[0];
        }

        finally {
            // This runs on every path, including the early returns in the catch blocks, so the
            // keep-alive rule holds whether or not the request succeeded.
            if (!RuntimeConfig.getInstance().keepAlive)
                connection.disconnect();
        }

        // Reached only after the timeout or IOException branches, which fall through without
        // returning.
        return null;
    }

    /**
     * Sends GET, or POST when the body is non-empty, and discards the reply. It returns false only
     * for a null url, a connection that cannot be opened, or a read or connect timeout. Every
     * other path, including other IO failures, returns true. headers must not be null; a null map
     * throws inside the try and ends in the Exception branch.
     */
    protected static boolean sendRequest(String url, String body, Map<String, String> headers, int timeoutMs, String contentType, String tag) {
        if (url == null)
            return false;
        if (ActionRuntime.isLegacyMode()) {
            return LegacyHttpHelper.sendRequest(url, body, timeoutMs, contentType, tag);
        }

        HttpURLConnection connection = openConnection(url);
        if (connection == null)
            return false;
        try {
            connection.setConnectTimeout(timeoutMs);
            connection.setReadTimeout(timeoutMs);

            // GET is set first so the headers loop runs against a default method. It is switched
            // to POST only when there is a body to send.
            connection.setRequestMethod("GET");
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                connection.setRequestProperty(entry.getKey(), entry.getValue());
            }
            if (body != null && body.length() > 0) {
                connection.setRequestMethod("POST");
				// An empty or null contentType falls back to form encoding, so a JSON body needs
				// an explicit "application/json".
				String type = (contentType != null && contentType.length() > 0) ? contentType
					: "application/x-www-form-urlencoded";
                byte postData[] = body.getBytes("UTF-8");
                connection.setFixedLengthStreamingMode(postData.length);
                connection.setRequestProperty("Content-Type", type);
                OutputStream os = connection.getOutputStream();
                os = new BufferedOutputStream(os);
                os.write(postData);
                os.close();
            }
            // The body is read to its end in 10-byte pieces and thrown away. Only completing the
            // exchange matters here.
            InputStream in = connection.getInputStream();
            byte[] discardBuffer = new byte[10];
            while (in.read(discardBuffer) > 0)
                ;
            in.close();

            Object[] objectArray = {tag, url, body, contentType};
            ActionRuntime.logDebug();

        } catch (SocketTimeoutException ste) {
            String s = tag;
            String s1 = body;
            ActionRuntime.logDebug();
            return false;
        } catch (IOException ioe) {
            String s = tag;
            String s1 = ioe.getLocalizedMessage();
            ActionRuntime.logDebug();
            
        } catch (Exception ex) {
            String s = tag;
            String s1 = ex.getLocalizedMessage();
            ActionRuntime.logWarning();
            
        } catch (Error err) {
            String s = tag;
            String s1 = err.getLocalizedMessage();
            ActionRuntime.logWarning();
            
        }
        return true;

    }

    static HttpURLConnection openConnection(String urlString) {
        try {
            URL url = new URL(urlString);
            String protocol = url.getProtocol();
            if (protocol == null) {
                return null;
            }
            HttpURLConnection connection;
            // https is tested first because the string "https" also starts with "http". In the
            // reverse order, secure URLs would never be cast to HttpsURLConnection.
            if (protocol.startsWith("https")) {
                connection = (HttpsURLConnection) ApiClientFactory.configure(url.openConnection());
            } else if (protocol.startsWith("http")) {
                connection = (HttpURLConnection) ApiClientFactory.configure(url.openConnection());
            } else {
                return null;
            }
            // API 16 to 19 secure connections get a custom socket factory
            if (Build.VERSION.SDK_INT >= 16
                    && Build.VERSION.SDK_INT < 20 && (connection instanceof HttpsURLConnection)) {
                HttpsURLConnection sslConnection = (HttpsURLConnection) connection;
                // Replaces the default socket factory only on these API levels; on other versions
                // the platform default is kept.
                sslConnection.setSSLSocketFactory(TlsSocketFactoryProvider.sslSocketFactory());
            }
            return connection;
        } catch (Exception e) {
            // Any failure, including a ClassCastException from the casts above, is logged and
            // turned into null, so callers only need a null check.
            String message = e.getLocalizedMessage();
            ActionRuntime.logWarning();
            return null;
        }
    }

    
    /**
     * Follows 301 and 302 redirects itself, resolving each Location against the URL just
     * requested. Only a final status of 200 gives bytes. Any other status gives null, including
     * other 3xx codes such as 307, which end the loop unfollowed. All exceptions and Errors also
     * give null. Negative timeouts become 2000 ms.
     */
    private static byte[] readUrlBytes(String urlString, int readTimeoutMs,
                                       int connectTimeoutMs, String tag) {
        HttpURLConnection connection = null;
        InputStream inputStream = null;
        try {
            int responseCode = 0;
            int redirectCount = 0;
            String redirectedUrl = urlString;
            // redirects are followed by hand, at most 21 times
            while (true) {
                // The counter is checked before each request. With 22 consecutive redirects the
                // original URL and 21 targets are fetched. The loop then stops with the last 302
                // code still in responseCode, so null is returned.
                if (redirectCount > 21) {
                    Object[] objectArray1 = {tag, urlString, redirectCount};
                    ActionRuntime.logWarning();
                    break;
                }
                // The previous hop's connection is released before the next one opens, so at most
                // one is held at a time.
                if (connection != null)
                    connection.disconnect();
                connection = openConnection(redirectedUrl);
                if (connection == null)
                    break;
                // Zero is not replaced and, for HttpURLConnection, means no timeout at all. Only
                // negative values get the 2000 ms default.
                connection.setConnectTimeout((connectTimeoutMs < 0) ? 2000 : connectTimeoutMs);
                connection.setReadTimeout((readTimeoutMs < 0) ? 2000 : readTimeoutMs);
                // Automatic following is turned off so that the 301 and 302 codes reach the check
                // below instead of being handled by the connection itself.
                connection.setInstanceFollowRedirects(false);
                connection.setRequestProperty("Accept-Language", ActionRuntime.acceptLanguage());
                connection.setRequestProperty("User-Agent", ActionRuntime.userAgent());
                responseCode = connection.getResponseCode();
                if (responseCode != HttpURLConnection.HTTP_MOVED_PERM
                        && responseCode != HttpURLConnection.HTTP_MOVED_TEMP)
                    break;
                redirectCount++;
                String location = connection.getHeaderField("Location");
                URL base = new URL(redirectedUrl);
                URL redirectedUrlObj = new URL(base, location);
                redirectedUrl = redirectedUrlObj.toExternalForm();
            }
            // Only 200 counts as success here; 204 or 206 also return null.
            if (responseCode == HttpURLConnection.HTTP_OK) {
                inputStream = connection.getInputStream();
                byte buffer[] = new byte[1024];
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                int len;
                while (true) {
                    len = inputStream.read(buffer);
                    if (len == -1)
                        break;
                    byteArrayOutputStream.write(buffer, 0, len);
                }
                inputStream.close();

                return byteArrayOutputStream.toByteArray();
            } else {
                return null;
            }
        } catch (IOException ioe) {
            Object[] objectArray3 = {tag, ioe.getLocalizedMessage()};
            ActionRuntime.logError();
            return null;
        } catch (Exception ex) {
            Object[] objectArray4 = {tag, ex.getLocalizedMessage()};
            ActionRuntime.logError();
            return null;
        } catch (Error err) {
            Object[] objectArray5 = {tag, err.getLocalizedMessage()};
            ActionRuntime.logError();
            return null;
        } finally {
            // Runs after the early return too, so the connection of the last hop is always
            // released. The stream may be closed a second time here, which has no effect once it
            // is already closed.
            if (connection != null)
                connection.disconnect();
            if (inputStream != null) {
                try {
        			inputStream.close();
        		} catch (IOException e) {
        			Object[] objectArray6 = {tag, e.getLocalizedMessage()};
                  ActionRuntime.logError();
        		}
            }
        }
    }

    /**
     * Returns a NamedValue whose value holds the status code and whose name holds the reply text.
     * null is returned only when no connection can be opened. Every exception is logged and the
     * partly filled result is still returned. For example, a 404 reply sets value to 404, and then
     * getInputStream throws, so name is never set. accept must not be null; a null accept throws
     * and yields a result with nothing set.
     */
    protected static WorkDbAccessor.NamedValue executeRequest(String url, String httpMethod,
                                                   String accept, int timeoutSeconds, String tag) {
        HttpURLConnection connection = openConnection(url);
        InputStream inputStream = null;
        InputStreamReader inputStreamReader = null;
        BufferedReader reader = null;
        if (connection == null) {
            return null;
        }
        WorkDbAccessor.NamedValue result = new WorkDbAccessor.NamedValue();

        try {

            connection.setRequestMethod(httpMethod);
            // Seconds are converted to milliseconds, so 30 gives 30000 ms. A large value such as
            // 3000000 overflows int and gives a negative timeout, which setReadTimeout rejects
            // with an IllegalArgumentException.
            connection.setReadTimeout(timeoutSeconds * 1000);
            connection.setConnectTimeout(timeoutSeconds * 1000);
            if (!accept.isEmpty()) {
                connection.setRequestProperty("Accept", accept);
            }
            // Asks the server for an uncompressed body, so the text is decoded as UTF-8 exactly as
            // sent.
            connection.setRequestProperty("Accept-Encoding", "identity");
            connection.setRequestProperty("Accept-Language", ActionRuntime.acceptLanguage());
            connection.setRequestProperty("User-Agent", ActionRuntime.userAgent());

            if (httpMethod.equalsIgnoreCase("POST") || httpMethod.equalsIgnoreCase("PUT")) {
                connection.setDoOutput(true);
            }

            // The status is stored before the body is requested, so it is kept even when
            // getInputStream throws for an error status.
            result.value = connection.getResponseCode();

            inputStream = connection.getInputStream();


            inputStreamReader = new InputStreamReader(inputStream, "UTF-8");

            reader = new BufferedReader(inputStreamReader);
            StringBuilder builder = new StringBuilder();
            String line;
            // readLine strips line terminators, so the lines are joined with nothing between them.
            // "a\nb" becomes "ab".
            while ((line = reader.readLine()) != null) {
                builder.append(line);
            }
            result.name = builder.toString();


            connection.getHeaderFields();

        } catch (ProtocolException pe) {
            Object[] args = {tag, pe};
            ActionRuntime.logWarning();

        } catch (NullPointerException npe) {
            Object[] args = {tag, npe};
            ActionRuntime.logWarning();

        } catch (IOException ioe) {
            Object[] args = {tag, ioe};
            ActionRuntime.logWarning();


        } catch (Error iw) {
            Object[] args = {tag, iw};
            ActionRuntime.logWarning();

        } catch (Exception ex) {
            String s = tag;
            String s1 = ex.getLocalizedMessage();
            ActionRuntime.logWarning();

        } finally {
            // The connection is released first. Each stream then gets its own try, so a failure
            // closing one of them still lets the others be closed.
            connection.disconnect();

            try {
                if (reader != null) {
				    reader.close();
                }
			} catch (IOException ioe) {
				String s = tag;
				String s1 = ioe.getLocalizedMessage();
                ActionRuntime.logError();

			}
            try {
                if (inputStream != null)
    				inputStream.close();
			} catch (IOException ioe) {
				String s = tag;
				String s1 = ioe.getLocalizedMessage();
                ActionRuntime.logError();

			}
            try {
                if(inputStreamReader != null) {
                    inputStreamReader.close();
                }
			} catch (IOException ioe) {
				String s = tag;
				String s1 = ioe.getLocalizedMessage();
                ActionRuntime.logError();

			}
        }
        return result;
    }

    
    /**
     * The only constructor that sets the state run needs. Both references are kept as given and
     * read once at the start of run.
     */
    public HttpHelper(AnalyticsTracker session, Bundle bundle) {
        this.session = session;
        this.bundle = bundle;
    }

    /**
     * Starts the extraction loop only when the startup call returns true and no other loop is
     * running. Each task comes from the looper's session and is handled according to its type. An
     * exception from one task resets and reports that task's session, and the loop goes on. The
     * loop ends when next returns null or throws.
     */
    @Override
    public final void run() {
        AnalyticsTracker session = this.session;
        Bundle bundle = this.bundle;
        NetworkClient networkClient = session.networkClient;
        // The submit result is cast to Boolean. A false result skips the whole loop without any
        // logging.
        if ((Boolean) networkClient.submit(new ExtractorStartupCall(networkClient, bundle))) {
            ExtractorLooper looper = session.looper;
            DebugLog logger1 = ExtractorLooper.LOGGER;
            Object[] objArr1 = new Object[0];
            if (Log.isLoggable("PlayCore", 3)) {
                DebugLog.format(logger1.message, "Run extractor loop", objArr1);
            }
            // The atomic flag makes a second concurrent run return after a warning instead of
            // processing the same queue twice.
            if (looper.running.compareAndSet(false, true)) {
                while (true) {
                    ExtractionTask currentTask;
                    try {
                        currentTask = looper.session.next();
                    } catch (ErrorCodeException e) {
                        DebugLog logger2 = ExtractorLooper.LOGGER;
                        Object[] objArr2 = new Object[]{e.getMessage()};
                        if (Log.isLoggable("PlayCore", 6)) {
                            DebugLog.format(logger2.message, "Error while getting next extraction task: %s", objArr2);
                        }
                        // A negative code means the failure has no session to blame, so nothing is
                        // reset or reported. In either case the task becomes null and the loop
                        // stops below.
                        if (e.code >= 0) {
                            looper.provider.get().reset(e.code);
                            looper.reportError(e.code, e);
                        }
                        currentTask = null;
                    }
                    if (currentTask != null) {
                        try {
                            // Handles one chunk of a slice archive. task.offset is the index of
                            // the chunk and task.limit the number of chunks, so offset + 1 ==
                            // limit marks the last chunk. Progress across chunk boundaries is
                            // stored through the Checkpoint, so the next chunk can resume
                            // mid-entry.
                            if (currentTask instanceof HttpResponse3) {
                                EventSink2 execution = looper.listener;
                                HttpResponse3 task = (HttpResponse3) currentTask;
                                Checkpoint checkpoint = new Checkpoint(execution.config, task.packName, task.code, task.contentLength, task.contentType);
                                File file = new File(execution.config.metadataDir(task.packName, task.code, task.contentLength), task.contentType);
                                // The per-slice metadata directory must exist before any
                                // checkpoint files are written into it.
                                if (!file.exists()) {
                                    file.mkdirs();
                                }
                                try {
                                    InputStream wrappedInputStream = task.bodyStream;
                                    // A flags value of 1 means the body is gzip-compressed. The
                                    // shared buffer length is reused as the decompressor's buffer
                                    // size.
                                    if (task.flags == 1) {
                                        wrappedInputStream = new GZIPInputStream(wrappedInputStream, execution.buffer.length);
                                    }
                                    try {
                                        InputStream sequenceInputStream;
                                        if (task.offset > 0) {
                                            // resume from the state the previous chunk left behind
                                            FileExtractionProgress progress = checkpoint.load();
                                            // Chunks must arrive in order. Resuming chunk 3
                                            // requires the stored checkpoint to have been written
                                            // by chunk 2; any gap throws.
                                            if (progress.chunkNumber != task.offset - 1) {
                                                throw new ErrorCodeException(String.format("Trying to resume with chunk number %s when previously processed chunk was number %s.", Integer.valueOf(task.offset), Integer.valueOf(progress.chunkNumber)), task.sessionId);
                                            }
                                            // The stored status names where the previous chunk
                                            // stopped: 1 inside file data, 2 inside a local file
                                            // header, 3 inside the central directory. Any other
                                            // value is treated as a corrupt checkpoint.
                                            switch (progress.status) {
                                                case 1: {
                                                    Object[] objArr3 = new Object[]{progress.filePath};
                                                    if (Log.isLoggable("PlayCore", 3)) {
                                                        DebugLog.format(EventSink2.logger.message, "Resuming zip entry from last chunk during file %s.", objArr3);
                                                    }
                                                    File current = new File(progress.filePath);
                                                    if (!current.exists()) {
                                                        throw new ErrorCodeException("Partial file specified in checkpoint does not exist. Corrupt directory.", task.sessionId);
                                                    }
                                                    RandomAccessFile file2 = new RandomAccessFile(current, "rw");
                                                    long remaining = progress.remainingBytes;
                                                    int toRead;
                                                    int read;
                                                    long chunkFinished;
                                                    try {
                                                        // Appends at the stored offset of the partial file,
                                                        // so the bytes already written by earlier chunks are
                                                        // kept.
                                                        file2.seek(progress.fileOffset);
                                                        do {
                                                            // Reads at most the remaining bytes of the entry per
                                                            // pass. For example, with 10000 remaining and a
                                                            // 4096-byte buffer the passes take 4096, 4096 and
                                                            // 1808.
                                                            toRead = (int) Math.min(remaining, (long) execution.buffer.length);
                                                            // Clamping to zero turns the end-of-stream result of
                                                            // -1 into 0, which both ends the loop and leaves
                                                            // remaining unchanged.
                                                            read = Math.max(wrappedInputStream.read(execution.buffer, 0, toRead), 0);
                                                            if (read > 0) {
                                                                file2.write(execution.buffer, 0, read);
                                                            }
                                                            remaining -= (long) read;
                                                        } while (remaining > 0 && read > 0);
                                                        chunkFinished = file2.length();
                                                    } finally {
                                                        file2.close();
                                                    }
                                                    // A short last read means this chunk ran out before
                                                    // the file did. The file is still incomplete, so a
                                                    // fresh checkpoint is saved and no further parsing
                                                    // happens in this chunk. When the file completes
                                                    // exactly, the rest of the chunk is parsed from
                                                    // where the stream now stands.
                                                    if (read != toRead) {
                                                        Object[] objArr4 = new Object[0];
                                                        if (Log.isLoggable("PlayCore", 3)) {
                                                            DebugLog.format(EventSink2.logger.message, "Chunk has ended while resuming the previous chunks file content.", objArr4);
                                                        }
                                                        checkpoint.saveSlice(current.getCanonicalPath(), chunkFinished, remaining, task.offset);
                                                        sequenceInputStream = null;
                                                    } else {
                                                        sequenceInputStream = wrappedInputStream;
                                                    }
                                                    break;
                                                }
                                                case 2: {
                                                    Object[] objArr3 = new Object[0];
                                                    if (Log.isLoggable("PlayCore", 3)) {
                                                        DebugLog.format(EventSink2.logger.message, "Resuming zip entry from last chunk during local file header.", objArr3);
                                                    }
                                                    File checkpointExtension = new File(new File(execution.config.metadataDir(task.packName, task.code, task.contentLength), task.contentType), "checkpoint_ext.dat");
                                                    if (!checkpointExtension.exists()) {
                                                        throw new ErrorCodeException("Checkpoint extension file not found.", task.sessionId);
                                                    }
                                                    // The header bytes saved by the previous chunk are
                                                    // placed in front of this chunk's data, so the entry
                                                    // reader sees one unbroken local file header.
                                                    sequenceInputStream = new SequenceInputStream(new FileInputStream(checkpointExtension), wrappedInputStream);
                                                    break;
                                                }
                                                case 3: {
                                                    Object[] objArr3 = new Object[0];
                                                    if (Log.isLoggable("PlayCore", 3)) {
                                                        DebugLog.format(EventSink2.logger.message, "Resuming central directory from last chunk.", objArr3);
                                                    }
                                                    checkpoint.skipCentralDirectory(wrappedInputStream, progress.fileOffset);
                                                    if (task.offset + 1 != task.limit) {
                                                        // The remaining central directory is only expected
                                                        // to fit in the final chunk; reaching it again in an
                                                        // earlier chunk is treated as an error.
                                                        throw new ErrorCodeException("Chunk has ended twice during central directory. This should not be possible with chunk sizes of 50MB.", task.sessionId);
                                                    }
                                                    sequenceInputStream = null;
                                                    break;
                                                }
                                                default:
                                                    throw new ErrorCodeException(String.format("Slice checkpoint file corrupt. Unexpected FileExtractionStatus %s.", Integer.valueOf(progress.status)), task.sessionId);
                                            }
                                        } else {
                                            sequenceInputStream = wrappedInputStream;
                                        }
                                        // A null stream means the resume step already used up this
                                        // chunk, so there is nothing left to parse.
                                        if (sequenceInputStream != null) {
                                            ZipEntryReader reader = new ZipEntryReader(sequenceInputStream);
                                            File sliceDir = execution.sliceDir(task);
                                            ZipEntryInfo info;
                                            do {
                                                info = reader.next();
                                                // Directory entries and anything after the central
                                                // directory starts are not written out. Stored
                                                // entries with method 0 whose names do not end in
                                                // "/" are copied straight to disk, and every other
                                                // entry is handed to the checkpoint.
                                                if (!info.isDirectory && !reader.centralDirectory) {
                                                    if (info.method == 0 && !(info.name != null && info.name.endsWith("/"))) {
                                                        // The entry's offset is recorded before its data is
                                                        // written, so an interrupted chunk knows which
                                                        // header it was inside.
                                                        checkpoint.onLocalHeader(info.offset);
                                                        File outFile = new File(sliceDir, info.name);
                                                        // The entry path is checked after resolving it. A
                                                        // name such as "../../x" leaves sliceDir and throws
                                                        // before any file is created.
                                                        if (!outFile.getCanonicalPath().startsWith(sliceDir.getCanonicalPath() + File.separator)) {
                                                            throw new ErrorCodeException(String.format("Zip entry %s is outside of the slice directory.", info.name), task.sessionId);
                                                        }
                                                        outFile.getParentFile().mkdirs();
                                                        OutputStream fileStream = new FileOutputStream(outFile);
                                                        try {
                                                            int numRead = reader.read(execution.buffer);
                                                            while (numRead > 0) {
                                                                fileStream.write(execution.buffer, 0, numRead);
                                                                numRead = reader.read(execution.buffer);
                                                            }
                                                        } finally {
                                                            fileStream.close();
                                                        }
                                                    } else {
                                                        checkpoint.extractEntry(info.offset, reader);
                                                    }
                                                }
                                            } while (!reader.endOfEntries && !reader.centralDirectory);
                                            // The last info read is the one at which the reader
                                            // entered the central directory, so its offset marks
                                            // where the directory metadata begins.
                                            if (reader.centralDirectory) {
                                                Object[] objArr5 = new Object[0];
                                                if (Log.isLoggable("PlayCore", 3)) {
                                                    DebugLog.format(EventSink2.logger.message, "Writing central directory metadata.", objArr5);
                                                }
                                                checkpoint.writeCentralDirectory(info.offset, sequenceInputStream);
                                            }
                                            // not the last chunk: store where the next chunk has to resume
                                            if (task.offset + 1 != task.limit) {
                                                if (info.isDirectory) {
                                                    Object[] objArr6 = new Object[0];
                                                    if (Log.isLoggable("PlayCore", 3)) {
                                                        DebugLog.format(EventSink2.logger.message, "Writing slice checkpoint for partial local file header.", objArr6);
                                                    }
                                                    // An isDirectory result on the final info is what
                                                    // this branch treats as a chunk that ended inside a
                                                    // local header, so the header position is saved
                                                    // instead of file progress.
                                                    checkpoint.saveHeader(info.offset, task.offset);
                                                } else if (reader.centralDirectory) {
                                                    Object[] objArr6 = new Object[0];
                                                    if (Log.isLoggable("PlayCore", 3)) {
                                                        DebugLog.format(EventSink2.logger.message, "Writing slice checkpoint for central directory.", objArr6);
                                                    }
                                                    checkpoint.saveCentralDirectory(task.offset);
                                                } else {
                                                    File partialFile;
                                                    long bytesInFile;
                                                    if (info.method == 0) {
                                                        Object[] objArr6 = new Object[0];
                                                        if (Log.isLoggable("PlayCore", 3)) {
                                                            DebugLog.format(EventSink2.logger.message, "Writing slice checkpoint for partial file.", objArr6);
                                                        }
                                                        File partialSliceDir = execution.sliceDir(task);
                                                        partialFile = new File(partialSliceDir, info.name);
                                                        if (!partialFile.getCanonicalPath().startsWith(partialSliceDir.getCanonicalPath() + File.separator)) {
                                                            throw new ErrorCodeException(String.format("Zip entry %s is outside of the slice directory.", info.name), task.sessionId);
                                                        }
                                                        // The bytes already on disk equal the declared size
                                                        // minus what the reader still expects. For a
                                                        // 1000-byte entry with 300 remaining, the partial
                                                        // file must be exactly 700 bytes long.
                                                        bytesInFile = info.size - reader.remaining;
                                                        if (partialFile.length() != bytesInFile) {
                                                            throw new ErrorCodeException("Partial file is of unexpected size.");
                                                        }
                                                    } else {
                                                        Object[] objArr6 = new Object[0];
                                                        if (Log.isLoggable("PlayCore", 3)) {
                                                            DebugLog.format(EventSink2.logger.message, "Writing slice checkpoint for partial unextractable file.", objArr6);
                                                        }
                                                        // For entries that are not stored, the partial data
                                                        // lives in the checkpoint's own file, so its current
                                                        // length is taken as the progress.
                                                        partialFile = checkpoint.unextractableFile();
                                                        bytesInFile = partialFile.length();
                                                    }
                                                    checkpoint.saveSlice(partialFile.getCanonicalPath(), bytesInFile, reader.remaining, task.offset);
                                                }
                                            }
                                        }
                                    } catch (Throwable th) {
                                        // Closing on failure mirrors try-with-resources: a close
                                        // error is attached to the original throwable as
                                        // suppressed, and the original is rethrown.
                                        try {
                                            wrappedInputStream.close();
                                        } catch (Throwable suppressed) {
                                            ThrowableUtils.Suppression.INSTANCE.addSuppressed(th, suppressed);
                                        }
                                        throw th;
                                    }
                                    wrappedInputStream.close();
                                } catch (IOException e5) {
                                    Object[] objArr7 = new Object[]{e5.getMessage()};
                                    if (Log.isLoggable("PlayCore", 6)) {
                                        DebugLog.format(EventSink2.logger.message, "IOException during extraction %s.", objArr7);
                                    }
                                    // IO failures are rewrapped with the chunk, slice, pack and
                                    // session, so the loop's handler resets the right session.
                                    throw new ErrorCodeException(String.format("Error extracting chunk %s of slice %s of pack %s of session %s.", Integer.valueOf(task.offset), task.contentType, task.packName, Integer.valueOf(task.sessionId)), e5, task.sessionId);
                                }
                                // Only the last chunk marks the slice as fully extracted, after
                                // all of its data has been written.
                                if (task.offset + 1 == task.limit) {
                                    try {
                                        checkpoint.finish(task.offset);
                                    } catch (IOException e2) {
                                        Object[] objArr8 = new Object[]{e2.getMessage()};
                                        if (Log.isLoggable("PlayCore", 6)) {
                                            DebugLog.format(EventSink2.logger.message, "Writing extraction finished checkpoint failed with %s.", objArr8);
                                        }
                                        throw new ErrorCodeException("Writing extraction finished checkpoint failed.", e2, task.sessionId);
                                    }
                                }
                                Object[] objArr9 = new Object[]{Integer.valueOf(task.offset), task.contentType, task.packName, Integer.valueOf(task.sessionId)};
                                if (Log.isLoggable("PlayCore", 4)) {
                                    DebugLog.format(EventSink2.logger.message, "Extraction finished for chunk %s of slice %s of pack %s of session %s.", objArr9);
                                }
                                // Reported only after extraction and any final checkpoint have
                                // succeeded, so a chunk is never counted done before its data is
                                // on disk.
                                execution.reporterProvider.get().onChunkDone(task.sessionId, task.packName, task.contentType, task.offset);
                                try {
                                    // The raw body stream is closed again here. When no gzip
                                    // wrapper was used it is the same stream already closed above,
                                    // and a close failure is only warned about.
                                    task.bodyStream.close();
                                } catch (IOException e3) {
                                    Object[] objArr10 = new Object[]{Integer.valueOf(task.offset), task.contentType, task.packName};
                                    if (Log.isLoggable("PlayCore", 5)) {
                                        DebugLog.format(EventSink2.logger.message, "Could not close file for chunk %s of slice %s of pack %s.", objArr10);
                                    }
                                }
                                if (task.level == 3) {
                                    AnalyticsTracker analyticsTracker2 = execution.provider.get();
                                    String packName = task.packName;
                                    long totalBytes = task.timestamp;
                                    double fraction = execution.calculator.calculate(packName, task);
                                    // The fraction becomes a whole percentage by rounding, so
                                    // 0.456 gives 46. totalBytes is passed as both the downloaded
                                    // and the total amount.
                                    ProgressUpdate update = new ProgressUpdate(packName, 3, 0, totalBytes, totalBytes, (int) Math.rint(fraction * 100.0d));
                                    analyticsTracker2.handler.post(new ProgressPostTask(analyticsTracker2, update));
                                }
                            } else if (currentTask instanceof UnverifiedSliceTask) {
                                TaskConfig config = looper.config;
                                UnverifiedSliceTask task2 = (UnverifiedSliceTask) currentTask;
                                // Verification needs both the unverified slice files and their
                                // metadata. Either one missing throws before any hashing is done.
                                File sourceFile = config.handler.unverifiedSliceDir(task2.packName, task2.code, task2.timestamp, task2.sliceName);
                                if (!sourceFile.exists()) {
                                    throw new ErrorCodeException(String.format("Cannot find unverified files for slice %s.", task2.sliceName), task2.sessionId);
                                }
                                List<File> singleList;
                                try {
                                    File metadataFile = new File(config.handler.metadataDir(task2.packName, task2.code, task2.timestamp), task2.sliceName);
                                    if (!metadataFile.exists()) {
                                        throw new ErrorCodeException(String.format("Cannot find metadata files for slice %s.", task2.sliceName), task2.sessionId);
                                    }
                                    singleList = OnBackPressedDispatcher.ॱ(sourceFile, metadataFile);
                                } catch (IOException e8) {
                                    throw new ErrorCodeException(String.format("Could not reconstruct slice archive during verification for slice %s.", task2.sliceName), e8, task2.sessionId);
                                }
                                String digest;
                                try {
                                    // The list built from the two directories is what gets
                                    // digested. The result must equal task2.expectedHash exactly,
                                    // or the slice is rejected and stays unverified.
                                    digest = ApiClientFactory.digest(singleList);
                                } catch (NoSuchAlgorithmException e6) {
                                    throw new ErrorCodeException("SHA256 algorithm not supported.", e6, task2.sessionId);
                                } catch (IOException e7) {
                                    throw new ErrorCodeException(String.format("Could not digest file during verification for slice %s.", task2.sliceName), e7, task2.sessionId);
                                }
                                if (!digest.equals(task2.expectedHash)) {
                                    throw new ErrorCodeException(String.format("Verification failed for slice %s.", task2.sliceName), task2.sessionId);
                                }
                                Object[] objArr11 = new Object[]{task2.sliceName, task2.packName};
                                if (Log.isLoggable("PlayCore", 4)) {
                                    DebugLog.format(TaskConfig.logger.message, "Verification of slice %s of pack %s successful.", objArr11);
                                }
                                File verifiedDir = config.handler.verifiedSliceDir(task2.packName, task2.code, task2.timestamp, task2.sliceName);
                                if (!verifiedDir.exists()) {
                                    verifiedDir.mkdirs();
                                }
                                // The slice is moved only after its hash has matched. A failed
                                // rename throws, so the slice is not treated as verified.
                                if (!sourceFile.renameTo(verifiedDir)) {
                                    throw new ErrorCodeException(String.format("Failed to move slice %s after verification.", task2.sliceName), task2.sessionId);
                                }
                            } else if (currentTask instanceof VerifiedSliceTask) {
                                Executor2 merger = looper.executor;
                                VerifiedSliceTask task3 = (VerifiedSliceTask) currentTask;
                                // Moves a verified slice into the pack's "_packs" merge directory
                                // and then records one more completed merge.
                                File verifiedFile = merger.config.verifiedSliceDir(task3.packName, task3.code, task3.timestamp, task3.sliceName);
                                if (!verifiedFile.exists()) {
                                    throw new ErrorCodeException(String.format("Cannot find verified files for slice %s.", task3.sliceName), task3.sessionId);
                                }
                                File packsDir = new File(merger.config.mergeDir(task3.packName, task3.code, task3.timestamp), "_packs");
                                if (!packsDir.exists()) {
                                    packsDir.mkdirs();
                                }
                                Executor2.move(verifiedFile, packsDir);
                                try {
                                    // The merge counter is read and written back incremented, so a
                                    // stored count of 2 becomes "3". A lost write throws, because
                                    // the next run relies on this count.
                                    int i3 = merger.config.mergeCount(task3.packName, task3.code, task3.timestamp);
                                    File properties = merger.config.mergeCheckpointFile(task3.packName, task3.code, task3.timestamp);
                                    Properties properties2 = new Properties();
                                    properties2.put("numberOfMerges", String.valueOf(i3 + 1));
                                    properties.getParentFile().mkdirs();
                                    // createNewFile does nothing when the file already exists. The
                                    // FileOutputStream then truncates it, so the properties file
                                    // only ever holds the latest count.
                                    properties.createNewFile();
                                    OutputStream fos = new FileOutputStream(properties);
                                    try {
                                        properties2.store(fos, null);
                                    } finally {
                                        fos.close();
                                    }
                                } catch (IOException e9) {
                                    Object[] objArr12 = new Object[]{e9.getMessage()};
                                    if (Log.isLoggable("PlayCore", 6)) {
                                        DebugLog.format(Executor2.logger.message, "Writing merge checkpoint failed with %s.", objArr12);
                                    }
                                    throw new ErrorCodeException("Writing merge checkpoint failed.", e9, task3.sessionId);
                                }
                            } else if (currentTask instanceof MergedPackTask) {
                                PackFinalizer finalizer = looper.handler;
                                MergedPackTask task4 = (MergedPackTask) currentTask;
                                // Finishes a merged pack: moves "_packs" and the metadata into the
                                // final pack directory, deletes "merge.tmp", schedules cleanup,
                                // announces the move, releases the pack and reports completion.
                                File tempPacksDir = new File(finalizer.config.mergeDir(task4.packName, task4.code, task4.timestamp), "_packs");
                                File mergedMetadata = finalizer.config.metadataDir(task4.packName, task4.code, task4.timestamp);
                                // Both sources are checked before anything is moved, so a missing
                                // piece fails without leaving the pack half moved.
                                if (!tempPacksDir.exists() || !mergedMetadata.exists()) {
                                    throw new ErrorCodeException(String.format("Cannot find pack files to move for pack %s.", task4.packName), task4.sessionId);
                                }
                                File finalDir = finalizer.config.packDir(task4.packName, task4.code, task4.timestamp);
                                finalDir.mkdirs();
                                if (!tempPacksDir.renameTo(finalDir)) {
                                    throw new ErrorCodeException("Cannot move merged pack files to final location.", task4.sessionId);
                                }
                                new File(finalizer.config.packDir(task4.packName, task4.code, task4.timestamp), "merge.tmp").delete();
                                File metadataDir = new File(finalizer.config.packDir(task4.packName, task4.code, task4.timestamp), "_metadata");
                                metadataDir.mkdirs();
                                // Metadata moves only after the pack files have reached their
                                // final place; a failure here throws with the files already moved.
                                if (!mergedMetadata.renameTo(metadataDir)) {
                                    throw new ErrorCodeException("Cannot move metadata files to final location.", task4.sessionId);
                                }
                                Executor executor = finalizer.executor.get();
                                executor.execute(new CleanupTask(finalizer.config));
                                NetworkClient client = finalizer.networkClient;
                                client.submit(new PackMovedEvent(client, task4.packName, task4.code, task4.timestamp));
                                finalizer.tracker.release(task4.packName);
                                finalizer.analytics.get().onPackCompleted(task4.sessionId, task4.packName);
                            } else if (currentTask instanceof FailedTask) {
                                // Failed tasks go to the looper's callbacks instead of being
                                // processed here.
                                looper.callbacks.handle((FailedTask) currentTask);
                            } else {
                                // Unknown task types are logged and skipped; the loop carries on
                                // with the next task.
                                DebugLog logger3 = ExtractorLooper.LOGGER;
                                Object[] objArr13 = new Object[]{currentTask.getClass().getName()};
                                if (Log.isLoggable("PlayCore", 6)) {
                                    DebugLog.format(logger3.message, "Unknown task type: %s", objArr13);
                                }
                            }
                        } catch (Exception ex) {
                            DebugLog logger16 = ExtractorLooper.LOGGER;
                            Object[] objArr4 = new Object[]{ex.getMessage()};
                            if (Log.isLoggable("PlayCore", 6)) {
                                DebugLog.format(logger16.message, "Error during extraction task: %s", objArr4);
                            }
                            // Any Exception from a task resets and reports only that task's
                            // session, and the loop continues with the next task.
                            looper.provider.get().reset(currentTask.sessionId);
                            looper.reportError(currentTask.sessionId, ex);
                        }
                    } else {
                        // Clearing the flag before returning lets a later run start a new loop
                        // once more tasks arrive.
                        looper.running.set(false);
                        return;
                    }
                }
            } else {
                // Another thread already owns the loop, so this call returns without touching the
                // queue.
                DebugLog logger17 = ExtractorLooper.LOGGER;
                Object[] objArr14 = new Object[0];
                if (Log.isLoggable("PlayCore", 5)) {
                    DebugLog.format(logger17.message, "runLoop already looping; return", objArr14);
                }
            }
        }
    }

    /**
     * Operations for a card's background, taking color, radius, elevation, maximum elevation and
     * padding. Every method except prepare receives the CardFrame.Delegate it acts on, so one
     * implementation can serve many cards.
     */
    public interface CardBackground {
        ColorStateList getColor(CardFrame.Delegate delegate);

        void updatePadding(CardFrame.Delegate delegate);

        void onPaddingChanged(CardFrame.Delegate delegate);

        float getMinWidth(CardFrame.Delegate delegate);

        /**
         * Receives the starting color, corner radius, elevation and maximum elevation for a
         * delegate together with a Context.
         */
        void initialize(CardFrame.Delegate delegate, Context context, ColorStateList color, float radius, float elevation, float maxElevation);

        float getRadius(CardFrame.Delegate delegate);

        void setRadius(CardFrame.Delegate delegate, float radius);

        float getElevation(CardFrame.Delegate delegate);

        void setElevation(CardFrame.Delegate delegate, float elevation);

        float getMaxElevation(CardFrame.Delegate delegate);

        void setMaxElevation(CardFrame.Delegate delegate, float maxElevation);

        float getMinHeight(CardFrame.Delegate delegate);

        /**
         * The only operation without a delegate argument, so whatever it does is not tied to a
         * single card.
         */
        void prepare();

        void setColor(CardFrame.Delegate delegate, ColorStateList color);

        void onCornerOverlapChanged(CardFrame.Delegate delegate);
    }
}

/*
 * Sends a byte payload over an HttpURLConnection that a subclass opens, as a Callable that can be
 * submitted to an executor. run starts the TicToc timer, connects, writes the body and records the
 * response code. It then lets handleResponse drain a 200 body, or call onError for any other code,
 * and stop the timer. Exceptions after the connection opens go to onFinished, which by default
 * calls onError, and the connection is disconnected either way. Exceptions from openConnection go
 * straight to onError.
 */
package app.core;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.nio.ByteBuffer;
import java.util.concurrent.Callable;

import com.newrelic.agent.android.Agent;
import com.newrelic.agent.android.logging.AgentLogManager;
import com.newrelic.agent.android.payload.Payload;
import com.newrelic.agent.android.stats.TicToc;

abstract public class HttpRequestTask implements Callable {

	static
	{
		AgentLogManager.getAgentLog();
	}

	/**
	 * Stays 0 until run reads a code, so hasValidResponse is false before then.
	 */
	private int responseCode;
	protected Payload body;

	public final TaskListener listener;
	public final TicToc timing;

	/**
	 Initializes the request with the listener;
	 the body is set by the public constructors.
	 */
	private HttpRequestTask(TaskListener listener) {
		this.listener = listener;
		this.timing = new TicToc();
		this.responseCode = 0;
	}

	/**
	 Initializes the request with the listener
	 and the body that will be sent in the request.
	 */
	public HttpRequestTask(byte[] body, TaskListener listener) {
		this(listener);
		// The bytes are wrapped in a new Payload; setBody later updates this holder instead of
		// replacing it.
		this.body = new Payload(body);
	}

	public HttpRequestTask(Payload body, TaskListener listener) {
		this(listener);
		this.body = body;
	}

	final public Payload getBody() {
		return this.body;
	}

	final public void setBody(byte[] body) {
		// Changes the bytes inside the existing Payload, so the body identity that equals compares
		// is unchanged.
		this.body.putBytes(body);
	}

	@Override
	public Object call() {
		// Returns the task itself, just as run does.
		return this.run();
	}

	protected void handleResponse(HttpURLConnection conn) throws IOException {

		int code = conn.getResponseCode();

		switch (code) {

			case HttpURLConnection.HTTP_OK:

				InputStream in = conn.getInputStream();

				if (in != null) {

					/* the available response body is read and discarded */
					int bytesToRead = in.available();
					Reader isread = new InputStreamReader(in, "UTF-8");
					// Reads at most as many chars as available() reported bytes; when available()
					// is 0 the loop never runs, and it stops early at end of stream.
					char[] buffer = new char[bytesToRead];

					int totalBytesRead = 0;
					while (totalBytesRead < bytesToRead) {
						int bytesRead = isread.read(buffer, totalBytesRead, bytesToRead - totalBytesRead);
						if (bytesRead == -1) break;
						totalBytesRead += bytesRead;
					}
				}
				break;

			case HttpURLConnection.HTTP_INTERNAL_ERROR:

				/* error code branch */
				this.onError();
				break;

			default:

				/* error code branch */
				this.onError();
		}

		// Reached only if body handling did not throw. An IOException here skips toc and
		// propagates to run, which calls onFinished.
		this.timing.toc();
	}

	protected void onFinished() {
		this.onError();
	}

	protected void onError() {
	}

	public HttpRequestTask run() {

		try {

			// The timer starts before openConnection, so the measured time includes connecting and
			// writing.
			timing.tic();
			HttpURLConnection conn = this.openConnection();

			try {

				conn.connect();

				// Closing the buffered stream also closes the connection's output stream after the
				// flush.
				try (OutputStream out = new BufferedOutputStream(conn.getOutputStream())) {

					out.write(body.getBytes());
					out.flush();

				}

				// Stored before handleResponse, so hasValidResponse reflects the code even if body
				// handling then throws.
				this.responseCode = conn.getResponseCode();
				this.handleResponse(conn);

			} catch (Exception e) {

				this.onFinished();

			} finally {

				conn.disconnect();
			}

		} catch (Exception e) {

			// Also reached if onFinished or disconnect throws, in which case onError may run after
			// onFinished has already called it.
			this.onError();
			return this;
		}

		return this;
	}

	/**
	 * Counts 200 and 500 as valid, even though handleResponse sends 500 to onError. Any other
	 * code, including the initial 0, is invalid.
	 */
	final public boolean hasValidResponse() {
		return (this.responseCode == HttpURLConnection.HTTP_OK
				|| this.responseCode == HttpURLConnection.HTTP_INTERNAL_ERROR);
	}

	@Override
	public boolean equals(Object o) {
		// Equality is identity of the body holder, so two tasks sharing one Payload are equal.
		return o != null
				&& o instanceof HttpRequestTask
				&& this.body == ((HttpRequestTask) o).body;
	}

	abstract protected HttpURLConnection openConnection() throws IOException;

	protected boolean isCollectionEnabled()
	{
		return Agent.hasReachableNetworkConnection(null);
	}

	public interface Listener {
		public void onStart();

		public void onComplete(HttpRequestTask task);
	}


}

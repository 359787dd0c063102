/*
 * Wraps a Call so each request is traced in a TraceSession, which is created lazily and has the
 * request attached before every execute or enqueue. A synchronous execute that fails records the
 * IOException and, if the session is not yet COMPLETE, posts a TransactionEvent before rethrowing.
 * A successful response is wrapped by TraceUtils while the session is still incomplete.
 * Asynchronous calls go through TracingCallback. Cancel, status and cloning pass straight to the
 * delegate.
 */
package app.core;

import java.io.IOException;

public final class TracingCall implements Call {
  static {
    TracingBootstrap.initialize();
  }

  private Request request;
  private Call delegate;
  private TraceSession capture;

  TracingCall(Request request, Call delegate, TraceSession capture) {
    this.request = request;
    this.delegate = delegate;
    this.capture = capture;
  }

  @Override
  public final Request request() {
    // Returns the delegate's request, not the request field given to the constructor.
    return delegate.request();
  }
  @Override
  public final HttpResponse execute() throws IOException {
    ensureCapture();
    HttpResponse response;
    try {
      response = delegate.execute();
    } catch (IOException error) {
      TraceSession errorCapture = ensureCapture();
      HttpTracer.addErrorCode(errorCapture, error);
      // Relies on the declaration order of State: errors are reported only for sessions that are
      // still before COMPLETE.
      if (errorCapture.state.ordinal() < TraceSession.State.COMPLETE.ordinal()) {
        TransactionData data = errorCapture.getTransactionData();
        if (data != null) {
          String message = error.toString();
          if (FeatureFlags.isEnabled(FeatureFlags.HttpResponseBodyCapture)) {
            // The message is stored only when the flag is enabled, and an empty message is stored
            // as null.
            if (message == null || message.isEmpty()) {
              data.errorMessage = (null);
            } else {
              data.errorMessage = (message);
            }
          }
          EventBus.post(new TransactionEvent(data));
        }
      }
      throw error;
    }
    return ensureCapture().state.ordinal() < TraceSession.State.COMPLETE.ordinal() ? TraceUtils.wrapResponse(ensureCapture(), response) : response;
  }
  @Override
  public final void enqueue(Callback callback) {
    ensureCapture();
    delegate.enqueue(new TracingCallback(callback, capture));
  }
  @Override
  public final void cancel() {
    delegate.cancel();
  }
  @Override
  public final boolean isCanceled() {
    return delegate.isCanceled();
  }
  @Override
  public final Call cloneCall() {
    // Clones come from the delegate and are not wrapped, so calls made on a clone are not traced.
    return delegate.cloneCall();
  }

  private TraceSession ensureCapture() {
    if (capture == null) {
      capture = new TraceSession();
    }
    // The request is reattached on every call, not only when the session is first created.
    TraceUtils.attachRequest(capture, request);
    return capture;
  }

  @Override
  public final Object clone() {
    return delegate.cloneCall();
  }
}

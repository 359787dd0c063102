/*
 * Holds the collaborators of an extraction loop and serves as both an extractor callback and a
 * request handler. Both handleRequest overloads pass the value, output and settings straight to
 * the supplied callback or serializer. reportError turns an error code into two tasks queued on
 * the network client.
 */
package app.core;

import android.util.Log;

import java.util.concurrent.atomic.AtomicBoolean;

import app.core.u242u269;
import app.core.u4c0u25f;

public final class ExtractorLooper implements ExtractorCallback, RequestHandler {
  public static final RecentClaimPresenter.DebugLog LOGGER = new RecentClaimPresenter.DebugLog("ExtractorLooper");
  
  public Callbacks2 callbacks;
  
  private NetworkClient taskQueue;
  
  public SpendingAccountAdapter.TaskConfig config;
  
  public Executor2 executor;
  
  public Handler2 handler;
  
  public EventSink2 listener;
  
  public Provider2<RemoteFileService> provider;
  
  public AtomicBoolean running;
  
  public Session session;
  
  /**
   * Leaves every collaborator null, including the running flag, so only the other constructor
   * yields an instance whose fields can be used.
   */
  protected ExtractorLooper() {
    this.taskQueue = null;
    this.provider = null;
    this.listener = null;
    this.config = null;
    this.executor = null;
    this.handler = null;
    this.callbacks = null;
    this.session = null;
    this.running = null;
  }
  
  public ExtractorLooper(NetworkClient taskQueue, Provider2<RemoteFileService> provider, EventSink2 listener, SpendingAccountAdapter.TaskConfig config, Executor2 executor, Handler2 handler, Callbacks2 callbacks, Session session) {
    this.taskQueue = taskQueue;
    this.provider = provider;
    this.listener = listener;
    this.config = config;
    this.executor = executor;
    this.handler = handler;
    this.callbacks = callbacks;
    this.session = session;
    this.running = new AtomicBoolean(false);
  }
  
  @Override
  @Deprecated
  public final void handleRequest(Object value, u4c0u25f output, u242u269 settings, Callback4 callback) {
    callback.serialize(value, output, settings);
  }
  
  @Override
  public final void handleRequest(Object value, u4c0u25f output, u242u269 settings, ClaimSerializerBase serializer) {
    serializer.serialize(value, output, settings);
  }
  
  /**
   * Queues an init task and an aux task for the code. If queuing fails, the queuing failure's
   * message is logged and the method returns without rethrowing.
   */
  public final void reportError(int code, Exception error) {
    try {
      // The init task is queued before the aux task, so if the first enqueue throws, the aux task
      // is never queued.
      this.taskQueue.enqueue(new ChartView.InitTask(this.taskQueue, code));
      this.taskQueue.enqueue(new ChartView.AuxTask(this.taskQueue, code));
      return;
    } catch (ErrorCodeException errorCodeException) {
      // The message is logged under the logger's own tag, but the loggability check uses the
      // PlayCore tag.
      RecentClaimPresenter.DebugLog logger = LOGGER;
      Object[] args = new Object[] { errorCodeException.getMessage() };
      // 6 is the error log level.
      if (Log.isLoggable("PlayCore", 6))
        RecentClaimPresenter.DebugLog.logError(logger.tag, "Error during error handling: %s", args);
      return;
    } 
  }
}

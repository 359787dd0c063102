/*
 * Acts as a static facade that turns app events into queued records and hands them to one shared
 * measurement engine. Static setup builds the engine and every trace once. registerTraces must run
 * to attach the traces as listeners or consumers, and unregisterTraces detaches them and drops
 * open sessions. Each record method returns early while the event bus is disabled, and otherwise
 * may queue a record on a trace's event list under that list's lock. Most of them then dispatch at
 * once unless auto-flush is off, in which case flush() sends the backlog.
 */
package app.core;

import com.newrelic.agent.android.instrumentation.MetricCategory;

import java.util.HashMap;
import java.util.Map;

public final class TelemetryHub {

  private static final MeasurementEngine activityTracker;
  private static final NetworkLoadTrace networkLoadTrace;
  private static final WebViewTrace webViewTrace;
  private static final FileIoTrace fileIoTrace;
  private static final SessionTrace sessionTrace;
  private static final JsonTrace jsonTrace;
  private static final HttpErrorHandler crashTrace;
  private static final TimingTrace timingTrace;
  private static final GestureTrace gestureTrace;
  private static final EventTrace eventTrace;
  private static final CustomTrace customTrace;
  private static final LifecycleTrace lifecycleTrace;

  private static boolean autoFlush;

  static {

    LoggerFactory.init();

    activityTracker = new MeasurementEngine();
    networkLoadTrace = new NetworkLoadTrace();
    webViewTrace = new WebViewTrace();
    fileIoTrace = new FileIoTrace();
    sessionTrace = new SessionTrace();
    jsonTrace = new JsonTrace();
    crashTrace = new HttpErrorHandler();
    timingTrace = new TimingTrace();
    gestureTrace = new GestureTrace();
    eventTrace = new EventTrace();
    customTrace = new CustomTrace();
    lifecycleTrace = new LifecycleTrace();

    // Auto-flush starts on, so each queued event is dispatched at once until setAutoFlush(false)
    // is called.
    autoFlush = true;
  }

  /**
   * Starts the agent and registers all trace listeners and consumers
   * with the activity tracker.
   */
  public static void registerTraces() {

    AgentLifecycle.start();

    // addIfAbsent keeps repeated registration from attaching the same listener twice.
    if (networkLoadTrace != null) {
      activityTracker.registry.listeners.addIfAbsent(networkLoadTrace);
    }

    if (webViewTrace != null) {
      activityTracker.registry.listeners.addIfAbsent(webViewTrace);
    }

    if (fileIoTrace != null) {
      activityTracker.registry.listeners.addIfAbsent(fileIoTrace);
    }

    if (sessionTrace != null) {
      activityTracker.registry.listeners.addIfAbsent(sessionTrace);
    }

    if (jsonTrace != null) {
      activityTracker.registry.listeners.addIfAbsent(jsonTrace);
    }

    // The remaining six traces attach as consumers, not listeners.
    activityTracker.registry.addConsumer(crashTrace);
    activityTracker.registry.addConsumer(timingTrace);
    activityTracker.registry.addConsumer(gestureTrace);
    activityTracker.registry.addConsumer(eventTrace);
    activityTracker.registry.addConsumer(customTrace);
    activityTracker.registry.addConsumer(lifecycleTrace);
  }

  /**
   * Stops the agent, clears the active sessions and unregisters all
   * trace listeners and consumers.
   */
  public static void unregisterTraces() {

    AgentLifecycle.stop();

    // Clearing sessions frees every activity name, so startNamedActivity accepts those names
    // again.
    activityTracker.sessions.clear();

    // Each listener is told to unregister before it is taken off the registry.
    networkLoadTrace.unregister();
    activityTracker.registry.listeners.remove(networkLoadTrace);

    webViewTrace.unregister();
    activityTracker.registry.listeners.remove(webViewTrace);

    fileIoTrace.unregister();
    activityTracker.registry.listeners.remove(fileIoTrace);

    sessionTrace.unregister();
    activityTracker.registry.listeners.remove(sessionTrace);

    jsonTrace.unregister();
    activityTracker.registry.listeners.remove(jsonTrace);

    // Only these six consumers are removed; any channel added through addTrace stays registered.
    activityTracker.registry.consumers.remove(crashTrace);
    activityTracker.registry.consumers.remove(timingTrace);
    activityTracker.registry.consumers.remove(gestureTrace);
    activityTracker.registry.consumers.remove(eventTrace);
    activityTracker.registry.consumers.remove(customTrace);
    activityTracker.registry.consumers.remove(lifecycleTrace);
  }

  public static void recordHttpTransaction(TransactionData data) {

    if (EventBus.isDisabled()) {
      return;
    }

    if (data == null) {
      return;
    }

    // The record starts from the URL and status code; the method and app data are copied next.
    HttpResponse2 response = new HttpResponse2(data.url, data.statusCode);

    response.httpMethod = data.httpMethod;
    data.getHttpMethod();
    response.networkInfo = data.appData;

    // The error message is kept as the body only while body capture is enabled; an empty string is
    // stored as null.
    if (FeatureFlags.isEnabled(FeatureFlags.HttpResponseBodyCapture)) {
      String body = data.errorMessage;

      if (body == null || body.isEmpty()) {
        response.body = null;
      } else {
        response.body = body;
      }
    }

    // This shares the caller's header map, so the entries added below also appear in data.headers.
    response.headers = data.headers;

    // Only responses whose URL passes the sanitizer are queued
    String sanitizedUrl = UrlSanitizer.sanitize(response.url);

    if (sanitizedUrl != null) {
      Map<String, String> attributes = response.headers;

      // Without headers a fresh map is used, so every queued response carries the method and WAN
      // type attributes.
      if (attributes == null) {
        attributes = new HashMap<>();
      }

      attributes.put("http_method", response.httpMethod);
      attributes.put("wan_type", ConnectivityInfo.getWanType());

      response.url = sanitizedUrl;
      response.headers = attributes;
      response.traceContext = NetworkLoadTrace.getTraceContext();

      ConnectivityInfo.getWanType();

      // Unlike the other record methods, no dispatch follows, so this response waits for the next
      // flush or auto-flushed dispatch.
      synchronized (networkLoadTrace.events) {
        networkLoadTrace.events.add(response);
      }
    }
  }

  public static void recordRequestEvent(RequestEvent event) {

    if (EventBus.isDisabled()) {
      return;
    }

    // A null event is ignored; a URL the sanitizer rejects drops the event but still triggers the
    // auto-flush dispatch below.
    if (event != null) {
      String sanitizedUrl = UrlSanitizer.sanitize(event.url);

      if (sanitizedUrl != null) {
        event.url = sanitizedUrl;

        synchronized (webViewTrace.events) {
          webViewTrace.events.add(event);
        }
      }

      if (autoFlush) {
        activityTracker.dispatchEvents();
      }
    }
  }

  /**
   * Builds a location event from the given values and queues it on the
   * JSON trace.
   */
  public static void recordLocation(String className,
      String scope, int attributePath, double branch, double leaf,
      GeoPoint startPoint, GeoPoint endPoint) {

    if (EventBus.isDisabled()) {
      return;
    }

    // Only the class name, scope and the two points go into the JSON; the three numbers are stored
    // beside it on the event, and no URL sanitizing applies.
    String json = JsonTrace.buildLocationJson(
        className,
        scope,
        startPoint,
        endPoint);

    LocationEvent event = new LocationEvent(
        json,
        attributePath,
        branch,
        leaf);

    synchronized (jsonTrace.events) {
      jsonTrace.events.add(event);
    }

    if (autoFlush) {
      activityTracker.dispatchEvents();
    }
  }

  /**
   * With false, the record methods only queue, and events wait until flush() is called.
   */
  public static void setAutoFlush(boolean autoFlush) {
    TelemetryHub.autoFlush = autoFlush;
  }

  /**
   * Dispatches the events queued by the activity tracker.
   */
  public static void flush() {
    activityTracker
        .dispatchEvents();
  }

  /**
   * Starts tracking a named activity.
   *
   * @param name The name of the activity.
   * @return The started activity, or {@code null} when the event bus is
   *         disabled.
   * @throws ExhaustiveError if an activity with the same name has already
   *         started.
   */
  public static TimedItem startNamedActivity(String name) {

    // Callers get null while the bus is disabled and must handle it before stopping or cancelling.
    if (EventBus.isDisabled()) {
      return null;
    }

    // Names must be unique among open sessions: calling this twice with "Checkout" while the first
    // is still in sessions throws on the second call.
    if (activityTracker.sessions.containsKey(name)) {
      throw new ExhaustiveError(
          "An activity with the name '" + name +
              "' has already started.");
    }

    MeasurementDispatcher manager = new MeasurementDispatcher();
    NamedActivity activity = new NamedActivity(name);
    // The start task is handed to the engine before the name is recorded in sessions.
    activityTracker.submitTask(new ConfigUpdateTask(activityTracker, activity, manager));
    activityTracker.sessions.put(name, activity);

    return activity;
  }

  /**
   * Stops the given activity and queues its two timing events on the
   * file I/O trace.
   *
   * @param activity The activity to stop.
   */
  public static void stopActivity(TimedItem activity) {

    if (EventBus.isDisabled()) {
      return;
    }

    // The activity leaves the engine first; then two events share its timestamp and duration, one
    // under its subtitle and one under its id.
    activityTracker.removeHarvester(activity);

    ActivityEvent screenEvent = new ActivityEvent(
        activity.getSubtitle(),
        activity.getTimestamp(),
        activity.getDuration());

    synchronized (fileIoTrace.events) {
      fileIoTrace.events.add(screenEvent);
    }

    ActivityEvent timingEvent = new ActivityEvent(
        activity.getId(),
        activity.getTimestamp(),
        activity.getDuration());

    synchronized (fileIoTrace.events) {
      fileIoTrace.events.add(timingEvent);
    }

    if (autoFlush) {
      activityTracker.dispatchEvents();
    }
  }

  /**
   * Stops the given activity without recording any events for it.
   *
   * @param activity The activity to cancel.
   */
  public static void cancelActivity(TimedItem activity) {

    if (EventBus.isDisabled()) {
      return;
    }

    // Removes the activity from the engine and queues no events for it.
    activityTracker.removeHarvester(activity);
  }

  public static void recordMetric(Metric metric) {

    if (EventBus.isDisabled()) {
      return;
    }

    // A category is taken only when the attribute holds a MetricCategory; the String "network"
    // under that key leaves category null.
    boolean hasCategory = metric.getAttributes().containsKey("category");
    MetricCategory category = null;

    if (hasCategory) {
      Object value = metric.getAttributes().get("category");

      if (value instanceof MetricCategory) {
        category = (MetricCategory) value;
      }
    }

    MetricRecord record = new MetricRecord(
        metric.name,
        metric.scope,
        metric.startTime,
        metric.endTime,
        metric.exclusiveTime,
        category);

    synchronized (sessionTrace.events) {
      sessionTrace.events.add(record);
    }

    if (autoFlush) {
      activityTracker.dispatchEvents();
    }
  }

  /**
   * Adds an extra consumer that unregisterTraces does not remove.
   */
  public static void addTrace(ItemLoader channel) {
    activityTracker.registry.addConsumer(channel);
  }
}

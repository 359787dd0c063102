package app.core;

public final class NetworkErrorReporter {

  static {
    // Runs once, on first use of the class, before any report method.
    LoggerFactory.initialize();
  }

  protected NetworkErrorReporter() {}

  public static void reportErrorMessage(RequestData requestData) {
    // While the flag is off, the mapper and the reporting manager are never called, because &&
    // short-circuits.
    if (Feature.isEnabled(Feature.NetworkErrorRequests)
        && ReportingManager.getInstance().report(ErrorMapper.toErrorMessage(requestData))) {
      EventCategory category = EventCategory.RequestError;
    }
  }

  public static void reportErrorDetails(RequestData requestData) {
    if (Feature.isEnabled(Feature.NetworkErrorRequests)
        && ReportingManager.getInstance().report(ErrorMapper.toErrorDetails(requestData))) {
      EventCategory category = EventCategory.RequestError;
    }
  }

  public static void reportNetworkRequest(RequestData requestData) {
    // Gated by NetworkRequests, a flag separate from the one the error reports use.
    if (Feature.isEnabled(Feature.NetworkRequests)
        && ReportingManager.getInstance().report(NetworkRequestMapper.toNetworkRequest(requestData))) {
      EventCategory category = EventCategory.NetworkRequest;
    }
  }
}

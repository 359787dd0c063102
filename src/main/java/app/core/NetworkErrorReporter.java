/*
 * Static helpers that turn an HttpTransaction into an analytics event and add it to the shared
 * AnalyticsControllerImpl. Each is gated by a feature flag: both error reporters share
 * NetworkErrorRequests, and plain request reporting uses NetworkRequests. The flag is checked
 * first, so no event is even created while it is off.
 */
package app.core;

import com.newrelic.agent.android.FeatureFlag;
import com.newrelic.agent.android.analytics.AnalyticsControllerImpl;
import com.newrelic.agent.android.analytics.AnalyticsEventCategory;
import com.newrelic.agent.android.analytics.NetworkRequestErrorEvent;
import com.newrelic.agent.android.analytics.NetworkRequestEvent;
import com.newrelic.agent.android.harvest.HttpTransaction;
import com.newrelic.agent.android.logging.AgentLogManager;

public final class NetworkErrorReporter {

  static {
    AgentLogManager.getAgentLog();
  }

  protected NetworkErrorReporter() {}

  /**
   * Records an HTTP error event, built with createHttpErrorEvent.
   */
  public static void reportErrorMessage(HttpTransaction requestData) {
    if (FeatureFlag.featureEnabled(FeatureFlag.NetworkErrorRequests)
        && AnalyticsControllerImpl.getInstance().addEvent(NetworkRequestErrorEvent.createHttpErrorEvent(requestData))) {
      AnalyticsEventCategory category = AnalyticsEventCategory.RequestError;
    }
  }

  /**
   * Records a network failure event, built with createNetworkFailureEvent, under the same flag as
   * reportErrorMessage.
   */
  public static void reportErrorDetails(HttpTransaction requestData) {
    if (FeatureFlag.featureEnabled(FeatureFlag.NetworkErrorRequests)
        && AnalyticsControllerImpl.getInstance().addEvent(NetworkRequestErrorEvent.createNetworkFailureEvent(requestData))) {
      AnalyticsEventCategory category = AnalyticsEventCategory.RequestError;
    }
  }

  /**
   * Records every reported request, not only failures, under the separate NetworkRequests flag.
   */
  public static void reportNetworkRequest(HttpTransaction requestData) {
    if (FeatureFlag.featureEnabled(FeatureFlag.NetworkRequests)
        && AnalyticsControllerImpl.getInstance().addEvent(NetworkRequestEvent.createNetworkEvent(requestData))) {
      AnalyticsEventCategory category = AnalyticsEventCategory.NetworkRequest;
    }
  }
}

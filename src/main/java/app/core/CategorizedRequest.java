package app.core;

import com.newrelic.agent.android.instrumentation.MetricCategory;

@SuppressWarnings("all")
public class CategorizedRequest extends NetworkRequest2 {

    /**
     * Null until assigned.
     */
    public MetricCategory category;

    public CategorizedRequest(NetworkRequestContext requestContext) {
        super(requestContext);
    }
}

package app.core;

/**
 * Keeps the claim type being filled in, and the provider type picked for it, among the context
 * values (AnalyticsConfig.params) that the claim screens send with their analytics events.
 */
public final class ClaimsAnalytics {

    public static void track(String claimType) {
        trackClaimType(claimType);
    }

    public static void trackClaimType(String claimType) {
        AnalyticsConfig.getInstance().params.put("gb.submit.claim.type", claimType);
    }

    public static void trackProviderSelection(String providerType) {
        AnalyticsConfig.getInstance().params.put("gb.submit.claim.provider.type", providerType);
    }
}

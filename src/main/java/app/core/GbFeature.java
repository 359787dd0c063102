/*
 * Names the group-benefits features, each with a fixed "GB-" prefixed id string kept in featureId,
 * for example RecentClaims carrying "GB-RecentClaims", so callers can refer to features by
 * constant rather than raw text.
 */
package app.core;

public enum GbFeature {
    SubmitParamedicalClaim("GB-SubmitParamedicalClaim"),

    RecentClaims          ("GB-RecentClaims"),
    SubmitHealthClaim     ("GB-SubmitHealthClaim"),
    SubmitDisabilityClaim ("GB-SubmitDisabilityClaim"),

    BenefitCard           ("GB-BenefitCard"),
    AvailableBalances     ("GB-AvailableBalances"),
    DrugPlan              ("GB-DrugPlan"),
    FindAProvider         ("GB-FindAProvider"),
    PharmacyValueFinder   ("GB-PharmacyValueFinder"),

    VitalityEnrolled      ("GB-VitalityEnrolled"),
    Vitality              ("GB-Vitality"),
    ;

    public String featureId;
    GbFeature(String featureId) {
        this.featureId = featureId;
    }
}

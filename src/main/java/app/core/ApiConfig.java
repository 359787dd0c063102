/*
 * Produces the addresses the app calls: full URLs on the mesh API, bare paths under that API, and
 * fixed gateway addresses for tokens and version checks. The mesh host is chosen on every call by
 * reading the environment from AppConfig2.getConfig().getValue(): CAE selects the cae host and any
 * other value selects the cac host. Full-URL getters append a fixed path to that host, while path
 * getters return only the path and leave the join to the caller. BenefitUrls reuses getBaseUrl, so
 * its URLs follow the same environment choice, and no getter caches a result, so an environment
 * change shows up on the next call.
 */
package app.core;

public final class ApiConfig {
    /**
     * Every method of BenefitUrls is static, so this instance carries no data; the byte argument
     * only selects the public constructor, since the no-argument one is private.
     */
    public static final BenefitUrls benefitUrls = new BenefitUrls((byte) 0);

    public static final String getBaseUrl() {
        return ((AppConfig2) AppConfig2.getConfig().getValue()).environment == Environment2.CAE ? "https://cae.mesh.api.insurer.example" : "https://cac.mesh.api.insurer.example";
    }

    /**
     * The same path appears in getTokenUrl(false), where it is fixed to the gateway host rather
     * than the mesh host.
     */
    public static final String getTokenPath() {
        return "/v1/mg/oauth2/token";
    }

    /**
     * The token host does not depend on the environment; true selects the client-credentials
     * endpoint with grant_type already in the query string, false selects the oauth2 token path on
     * the same gateway host.
     */
    public static final String getTokenUrl(boolean isClientCredentials) {
        if (isClientCredentials) {
            return "https://operations-prod-ext.gateway.example/oauth/client_credential/accesstoken?grant_type=client_credentials";
        }
        return "https://operations-prod-ext.gateway.example/v1/mg/oauth2/token";
    }

    public static final String getOauthTokenPath() {
        return "/v2/mobile/oauth/ca/token";
    }

    public static final String getOauthRevokeUrl() {
        StringBuilder append = new StringBuilder().append(((AppConfig2) AppConfig2.getConfig().getValue()).environment == Environment2.CAE ? "https://cae.mesh.api.insurer.example" : "https://cac.mesh.api.insurer.example");
        append.append("/v2/mobile/oauth/ca/revoke");
        return append.toString();
    }

    public static final String getSecurityKeyPath() {
        return "/v2/mobile/common/ca/security/key";
    }

    /**
     * Each group-benefits getter here builds the environment-selected host plus a fixed v1 path,
     * re-reading the environment per call.
     */
    public static final String getGroupBenefitsRolesUrl() {
        StringBuilder append = new StringBuilder().append(((AppConfig2) AppConfig2.getConfig().getValue()).environment == Environment2.CAE ? "https://cae.mesh.api.insurer.example" : "https://cac.mesh.api.insurer.example");
        append.append("/v1/mobile/group_benefits/ca/benefits/member/roles");
        return append.toString();
    }

    public static final String getGroupBenefitsProfileUrl() {
        StringBuilder append = new StringBuilder().append(((AppConfig2) AppConfig2.getConfig().getValue()).environment == Environment2.CAE ? "https://cae.mesh.api.insurer.example" : "https://cac.mesh.api.insurer.example");
        append.append("/v1/mobile/group_benefits/ca/benefits/member/profile");
        return append.toString();
    }

    public static final String getBrandingUrl() {
        StringBuilder append = new StringBuilder().append(((AppConfig2) AppConfig2.getConfig().getValue()).environment == Environment2.CAE ? "https://cae.mesh.api.insurer.example" : "https://cac.mesh.api.insurer.example");
        append.append("/v1/mobile/group_benefits/ca/benefits/client/branding");
        return append.toString();
    }

    public static final String getCardPkpassUrl() {
        StringBuilder append = new StringBuilder().append(((AppConfig2) AppConfig2.getConfig().getValue()).environment == Environment2.CAE ? "https://cae.mesh.api.insurer.example" : "https://cac.mesh.api.insurer.example");
        append.append("/v1/mobile/group_benefits/ca/benefits/card/pkpass");
        return append.toString();
    }

    public static final String getCardImageUrl() {
        StringBuilder append = new StringBuilder().append(((AppConfig2) AppConfig2.getConfig().getValue()).environment == Environment2.CAE ? "https://cae.mesh.api.insurer.example" : "https://cac.mesh.api.insurer.example");
        append.append("/v1/mobile/group_benefits/ca/benefits/card/image");
        return append.toString();
    }

    /**
     * The retirement getters from here on return paths only, with no host, so they must be joined
     * to a base URL before use.
     */
    public static final String getNotionalAccountFundPath() {
        return "/v1/mobile/group_retirement/ca/plans/notional-account-fund";
    }

    public static final String getAssetBalancePath() {
        return "/v1/mobile/group_retirement/ca/plans/asset-balance";
    }

    /**
     * Returns the same string as getAssetBalancePath.
     */
    public static final String getAssetBalanceAltPath() {
        return "/v1/mobile/group_retirement/ca/plans/asset-balance";
    }

    public static final String getProfilePath() {
        return "/v1/mobile/group_retirement/ca/member/profile";
    }

    public static final String getPersonalInfoPath() {
        return "/v1/mobile/group_retirement/ca/member/personal-info";
    }

    public static final String getRecentCraContributionsPath() {
        return "/v1/mobile/group_retirement/ca/plans/recent-cra-contributions";
    }

    public static final String getPrrPath() {
        return "/v1/mobile/group_retirement/ca/plans/prr";
    }

    public static final String getAnnualizedPrrPlanPath() {
        return "/v1/mobile/group_retirement/ca/plans/annualized-prr";
    }

    public static final String getAnnualizedPrrMemberPath() {
        return "/v1/mobile/group_retirement/ca/member/annualized-prr";
    }

    public static final String getContactUsPath() {
        return "/v1/mobile/group_retirement/ca/member/contact-us";
    }

    public static final String getProvincesPath() {
        return "/v1/mobile/group_retirement/ca/member/provinces";
    }

    public static final String getCountriesPath() {
        return "/v1/mobile/group_retirement/ca/member/countries";
    }

    public static final String getDeliveryPath() {
        return "/v1/mobile/group_retirement/ca/member/delivery";
    }

    /**
     * Returns the same string as getDeliveryPath.
     */
    public static final String getMemberDeliveryPath() {
        return "/v1/mobile/group_retirement/ca/member/delivery";
    }

    public static final String getRecentTransactionsPath() {
        return "/v1/mobile/group_retirement/ca/plans/recent-transactions";
    }

    /**
     * Path-only form of the suffix that getOauthRevokeUrl appends to the mesh host.
     */
    public static final String getRevokePath() {
        return "/v2/mobile/oauth/ca/revoke";
    }

    public static final String getRolesPath() {
        return "/v1/mobile/group_retirement/ca/member/roles";
    }

    public static final String getOtpSendPath() {
        return "/v1/mobile/group_retirement/ca/otp/send";
    }

    public static final String getOtpInfoPath() {
        return "/v1/mobile/group_retirement/ca/otp/info";
    }

    public static final String getOtpVerifyPath() {
        return "/v1/mobile/group_retirement/ca/otp/verify";
    }

    /**
     * Returns true unconditionally; no configuration is read.
     */
    public static final boolean isEnabled() {
        return true;
    }

    public static final String getAppVersionUrl() {
        // Fixed version-check URL on the gateway host, independent of the environment; the app
        // identifier in the path is already URL-encoded.
        return "https://operations-prod-ext.gateway.example/edge_mobile-heimdallr-ca-prod/v2/apps/Sample%20Mobile_3.5.1_Android";
    }

    /**
     * getApigeeHost and getApigeeBaseUrl return the same gateway host, which is also the prefix of
     * both token URLs.
     */
    public static final String getApigeeHost() {
        return "https://operations-prod-ext.gateway.example";
    }

    public static final String getApigeeBaseUrl() {
        return "https://operations-prod-ext.gateway.example";
    }

    /**
     * Benefit and utility endpoints on the mesh host; every getter appends a fixed path to the
     * environment-selected base.
     */
    public static final class BenefitUrls {
        private BenefitUrls() {
        }

        public BenefitUrls(byte b) {
            this();
        }

        /**
         * Delegates to the outer getBaseUrl so these URLs switch with the environment in the same
         * way.
         */
        private static String getBaseUrl() {
            return ApiConfig.getBaseUrl();
        }

        public static String getCoverageBalancesUrl() {
            StringBuilder append = new StringBuilder().append(getBaseUrl());
            append.append("/v2/mobile/group_benefits/ca/benefits/coverage/balances");
            return append.toString();
        }

        /**
         * Same prefix as getCoverageBalancesUrl with /service-types added.
         */
        public static String getCoverageServiceTypesUrl() {
            StringBuilder append = new StringBuilder().append(getBaseUrl());
            append.append("/v2/mobile/group_benefits/ca/benefits/coverage/balances/service-types");
            return append.toString();
        }

        public static String getClaimsUrl() {
            StringBuilder append = new StringBuilder().append(getBaseUrl());
            // Only this URL ends with a slash, so a segment appended to it starts a new path
            // segment without adding one.
            append.append("/v1/mobile/group_benefits/ca/benefits/claims/");
            return append.toString();
        }

        public static String getCoveragePersonUrl() {
            StringBuilder append = new StringBuilder().append(getBaseUrl());
            append.append("/v2/mobile/group_benefits/ca/benefits/coverage/person");
            return append.toString();
        }

        public static String getClaimTypeExpenseTypesUrl() {
            StringBuilder append = new StringBuilder().append(getBaseUrl());
            append.append("/v1/mobile/group_benefits/ca/benefits/client/content/OCSMobileWebsite/claimTypeExpenseTypes/complete");
            return append.toString();
        }

        public static String getErrorLogUrl() {
            StringBuilder append = new StringBuilder().append(getBaseUrl());
            append.append("/v1/mobile/common/ca/utility/log/error");
            return append.toString();
        }
    }
}

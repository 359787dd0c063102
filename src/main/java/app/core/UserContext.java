/*
 * Holds the user's session state in one lazily created shared object: tokens, sign-in fields,
 * branding color, member roles and the menu built from them, claim types, and the daily amount
 * maps. Other code reads and writes the public fields directly. buildMenu turns memberRoles into
 * parallel title and feature lists, and the check methods answer from the claim maps and claim
 * types. The nested classes are plain holders, apart from ColorResolver, which resolves and caches
 * a color, and MemberSession, which has its own static instance and role checks.
 */
package app.core;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.text.SpannableString;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.teldelor.mobile.gb.models.ClientBranding;
import com.teldelor.mobile.gb.models.MemberProfile;
import com.teldelor.mobile.gb.models.MemberRole;
import com.teldelor.mobile.gb.models.submitclaim.ClaimType;
import com.teldelor.mobile.gb.services.model.CoveredPersons;
import com.teldelor.mobile.grs.domain.MemberAssetBalanceResponse;
import com.teldelor.mobile.grs.domain.MemberRORResponse;
import com.teldelor.mobile.grs.domain.Message;
import com.teldelor.mobile.grs.domain.PlanRORResponse;
import com.teldelor.mobile.grs.domain.Role;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import kotlin.Pair;
import retrofit2.Response;

public final class UserContext {

    public String refreshToken;
    public String idToken;
    /**
     * Public and mutable, so callers may create or replace the shared object without going through
     * getInstance; getInstance creates it only while it is still null.
     */
    public static UserContext instance = null;

    public static UserContext getInstance() {
        if (instance == null) {
            instance = new UserContext();
        }
        return instance;
    }
    public boolean isDirty = false;
    public boolean isBusy = false;
    public ClientBranding branding;
    public String accessToken;
    public Boolean isLoggedIn;
    public MemberProfile profile;
    public String colorHex;
    public String sessionLabel;
    // The group-benefits sign-in form, as GbLoginActivity copies it for LoginService and the fingerprint offer.
    public String planNumber;
    public String memberNumber;
    public String password;

    public List<String> menuTitles;
    public String helpText = "";
    public String footerText = "";
    public String emptyText = "";
    public List<GbFeature> categories;
    /**
     * Starts from a build flag, as isTermsAccepted in MemberSession does.
     */
    public Boolean isEnabled = BuildFlags.enabledByDefault;
    public AppNotifications pendingCount = new AppNotifications(Collections.emptyList());
    /**
     * amountsByCode and limitsByCode are read together by key in isDailyLimitIsOver, where the
     * first holds the limit and the second holds the amount compared against it.
     */
    public HashMap<String, Double> amountsByCode = new HashMap();
    public HashMap<String, Double> limitsByCode = new HashMap();
    public HashMap<String, ArrayList<Pair<String, String>>> linksByCode = new HashMap<>();
    public List<ClaimType> claimTypes;
    public Boolean isVisible = Boolean.FALSE;
    public Boolean hasClaims = Boolean.FALSE;
    public List<MemberRole> memberRoles;
    public Context context;
    public CoveredPersons selectedPerson;

    public static final class ThemeAttrs {
        /**
         * Each array holds one attribute id, so index 0 is its only slot.
         */
        public static final int[] PRIMARY_ATTRS = new int[]{2130969160};
        public static final int DEFAULT_INDEX = 0;
        public static final int[] SECONDARY_ATTRS = new int[]{2130969161};
        public static final int DEFAULT_FLAG = 0;
    }

    public static final class HighlightedText {
        public String description;
        public String label;
        public SpannableString text;
        public Boolean isSelected = Boolean.FALSE;
    }

    /**
     * attrRef is a color resource id, -1 when unset, and resolvedValue caches the color read from
     * it, with 0 meaning not yet resolved.
     */
    public static class ColorResolver {
        public int resolvedValue = 0;
        public int attrRef = -1;

        public final int resolveColor(Context context, int i, int i2) {
            int attr;
            // A color value of 0 counts as unresolved, so a resource that yields 0 is read again
            // on every call and then falls through to the theme.
            if (this.resolvedValue == 0 && (attr = this.attrRef) != -1) {
                this.resolvedValue = ContextCompat.getColor(context, attr);
            }
            int i3 = this.resolvedValue;
            if (i3 == 0) {
                TypedValue typedValue = new TypedValue();
                // The theme attribute i is tried next and its result is not cached; if it is
                // missing or resolves to 0, color resource i2 is read with the current theme.
                // Example: with attrRef -1 and i resolving to a non-zero color, that color is
                // returned on each call.
                int i4 = context.getTheme().resolveAttribute(i, typedValue, true) ? typedValue.data : 0;
                return i4 == 0 ? ResourcesCompat.getColor(context.getResources(), i2, context.getTheme()) : i4;
            }
            return i3;
        }
    }

    public final Integer getPrimaryColor() {
        try {
            // colorHex is stored without the leading #, so 1A2B3C becomes #1A2B3C. A null or
            // malformed value makes parseColor throw, and the catch falls back to the app's
            // primary color resource, which needs context to be set.
            return Integer.valueOf(Color.parseColor("#" + this.colorHex));
        } catch (RuntimeException e) {
            e.getLocalizedMessage();
            return Integer.valueOf(ContextCompat.getColor(this.context, ca.teldelor.MobileGBRS.R.color.colorPrimaryTeldelor));
        }
    }

    /**
     * Rebuilds menuTitles and categories as parallel lists, where the title at each index names
     * the feature at the same index. The order is fixed by these checks, not by the order of
     * memberRoles. memberRoles and context must be set before calling.
     */
    public final void buildMenu() {
        List<MemberRole> list = this.memberRoles;
        List<String> list2 = new ArrayList<>();
        List<GbFeature> list3 = new ArrayList<>();
        Resources resources = this.context.getResources();
        if (list.contains(MemberRole.MY_RECENT_CLAIMS)) {
            list2.add(resources.getString(2131820557));
            list3.add(GbFeature.RecentClaims);
        }
        if (list.contains(MemberRole.SUBMIT_A_CLAIM)) {
            list2.add(resources.getString(2131820564));
            list3.add(GbFeature.SubmitHealthClaim);
        }
        if (list.contains(MemberRole.ONLINE_FORMS)) {
            list2.add(resources.getString(2131820566));
            list3.add(GbFeature.SubmitDisabilityClaim);
        }
        if (list.contains(MemberRole.BENEFITS_CARD)) {
            list2.add(resources.getString(2131820555));
            list3.add(GbFeature.BenefitCard);
        }
        if (list.contains(MemberRole.AVAILABLE_BALANCE) || list.contains(MemberRole.GB_SA_BALANCE)) {
            list2.add(resources.getString(2131820556));
            list3.add(GbFeature.AvailableBalances);
        }
        if (list.contains(MemberRole.DRUGPLAN)) {
            list2.add(resources.getString(2131820558));
            list3.add(GbFeature.DrugPlan);
        }
        if (list.contains(MemberRole.PHARMACY_VALUEFINDER)) {
            list2.add(resources.getString(2131820560));
            list3.add(GbFeature.PharmacyValueFinder);
        }
        if (list.contains(MemberRole.PROVIDER_LOOK_UP)) {
            list2.add(resources.getString(2131820562));
            list3.add(GbFeature.FindAProvider);
        }
        // This pair is either-or: the enrolled role wins, and the other is added only when the
        // enrolled role is absent.
        if (list.contains(MemberRole.VITALITY_ENROLLED)) {
            list2.add(resources.getString(2131820569));
            list3.add(GbFeature.VitalityEnrolled);
        } else if (list.contains(MemberRole.VITALITY)) {
            list2.add(resources.getString(2131820568));
            list3.add(GbFeature.Vitality);
        }
        // Both lists are replaced, not appended to, so a second call with fewer roles drops
        // entries.
        this.menuTitles = list2;
        this.categories = list3;
    }

    public static final class ItemList {

        public List<ContributionItem> items = new ArrayList<>();
    }

    public static final class RequestBundle {

        public Response<MemberAssetBalanceResponse> balanceRequest;
        public Response<PlanRORResponse> planRequest;
        public Response<MemberRORResponse> memberRequest;
        /**
         * Holds the three responses in the order balance, plan, member; the no-argument
         * constructor leaves all fields null and this list empty.
         */
        public List<Response> requests = new ArrayList<>();

        public RequestBundle(Response<MemberAssetBalanceResponse> balance, Response<PlanRORResponse> plan, Response<MemberRORResponse> member) {
            this.balanceRequest = balance;
            this.planRequest = plan;
            this.memberRequest = member;
            this.requests.add(balance);
            this.requests.add(plan);
            this.requests.add(member);
        }

        public RequestBundle() {
        }
    }

    public static final class MemberInfo {
        public String region;
        public String email;
        public String address;
        public String postalCode;
        public String name;
        public Double premium;
        public String role;
        public String phone;
    }

    /**
     * What was claimed today (limitsByCode) has reached the daily limit (amountsByCode) of a claim
     * type, as DailyLimitObserver keeps them by the same key.
     */
    public final boolean isDailyLimitIsOver() {
        // Example: a limit of 100.0 with 100.0 claimed under the same code returns true; a code
        // with no claimed entry, or with a null on either side, is skipped.
        for (java.util.Map.Entry<String, Double> limit : amountsByCode.entrySet()) {
            Double claimed = limitsByCode.get(limit.getKey());
            if (limit.getValue() != null && claimed != null && claimed >= limit.getValue()) {
                return true;
            }
        }
        return false;
    }

    public final boolean hasAuditClaim() {
        List<ClaimType> list = this.claimTypes;
        if (list != null) {
            for (ClaimType claimType : list) {
                // Exact, case-sensitive match, with equals called on the code itself, so each
                // claim type needs a non-null service code.
                if (claimType.getServiceCode().equals("AUDITFORAPREVIOUSCLAIM")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Profile and message state for the signed-in member, shared through the static instance;
     * surveyManager is static too, so there is one per process rather than one per session.
     */
    public static final class MemberSession {

        public String firstName = "";
        public String lastName = "";
        public String middleName = "";
        public Boolean isVerified = Boolean.FALSE;
        public String displayName;

        public Map<String, Message> messages = new LinkedHashMap<>();
        public String userId;
        public String groupName;
        public Boolean isMfaOtpPassed = Boolean.FALSE;
        public Boolean isSubscribed = Boolean.FALSE;
        public String statusLabel = "N/A";
        public String countryCode = "";
        public String timeZone = "";
        /**
         * Taken from the default locale when the object is created and not updated if the locale
         * later changes.
         */
        public String languageCode = Locale.getDefault().getLanguage();
        public Boolean isEnabled = Boolean.FALSE;
        public Boolean isDirty = Boolean.FALSE;
        public Boolean isTermsAccepted = BuildFlags.termsAcceptedByDefault;
        public static SurveyManager surveyManager;
        public List<Role> roles;
        public String planName = "";
        public String memberName;
        public String customerNumber;

        public static MemberSession instance;

        /**
         * The member passed the one-time passcode check of this session (the server's
         * message.mfa.timespan.expired clears it).
         */
        public final boolean hasValidMfaOtpToken() {
            // A null flag counts as not passed.
            return Boolean.TRUE.equals(isMfaOtpPassed);
        }

        /**
         * Compares role ids case-insensitively; a null name or a null or empty role list gives
         * FALSE, so the result is never null. Each role needs a non-null id.
         */
        public final Boolean hasRole(String roleName) {
            if (roleName != null) {
                List<Role> roleList = this.roles;
                if (roleList != null && !roleList.isEmpty()) {
                    for (Role role : this.roles) {
                        if (role.getRoleID().equalsIgnoreCase(roleName)) {
                            return Boolean.TRUE;
                        }
                    }
                }
            }
            return Boolean.FALSE;
        }
    }
}

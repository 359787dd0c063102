/*
 * Formats a member's work and home phone numbers for display from the phone parts held in a
 * ContactDetails. The constructor rejects null context, details or member through Kotlin's runtime
 * null checks. Each getter reads the public contactDetails fields and returns an empty string when
 * the number is incomplete. The nested MfaResponses pairs an MFA OTP info holder with a
 * send-response holder.
 */
package app.core;

import android.text.TextUtils;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import androidx.lifecycle.ViewModel;

import com.teldelor.mobile.grs.domain.Member;

import java.io.Serializable;

public final class ContactPhones extends ViewModel
implements Serializable {
    public final ContactDetails contactDetails;
    public final Member member;

    public ContactPhones(Context context, ContactDetails contactDetails, Member member) {
        super();
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(contactDetails, "contactDetails");
        Intrinsics.checkNotNullParameter(member, "member");
        this.contactDetails = contactDetails;
        this.member = member;
    }

    /**
     * Returns the work extension only when both work number parts are present, so an extension
     * without a number yields "".
     */
    public final String getWorkExtPhone() {
        StringBuilder stringBuilder = new StringBuilder();
        if (!TextUtils.isEmpty(this.contactDetails.part1WorkPhone) && !TextUtils.isEmpty(this.contactDetails.part2WorkPhone)) {
            stringBuilder.append(this.contactDetails.extensionWorkPhone);
        }
        String string2 = stringBuilder.toString();
        Intrinsics.checkNotNullExpressionValue(string2, "workExtPhone.toString()");
        return string2;
    }

    /**
     * Builds "+1 (area) part1-part2" and drops the area prefix when there is no area code; with
     * area "555", parts "123" and "4567" the result is "+1 (555) 123-4567", and with no area it is
     * "123-4567". If either part is empty the result is "".
     */
    public final String getWorkPhone() {
        StringBuilder stringBuilder = new StringBuilder();
        if (!TextUtils.isEmpty(this.contactDetails.part1WorkPhone) && !TextUtils.isEmpty(this.contactDetails.part2WorkPhone)) {
            if (!TextUtils.isEmpty(this.contactDetails.areaCodeWorkPhone)) {
                stringBuilder.append("+1 (" + this.contactDetails.areaCodeWorkPhone + ") ");
            }
            stringBuilder.append(this.contactDetails.part1WorkPhone + '-' + this.contactDetails.part2WorkPhone);
        }
        String string2 = stringBuilder.toString();
        Intrinsics.checkNotNullExpressionValue(string2, "workPhone.toString()");
        return string2;
    }

    /**
     * Same format and empty-part rules as getWorkPhone, applied to the home phone fields.
     */
    public final String getHomePhone() {
        StringBuilder stringBuilder = new StringBuilder();
        if (!TextUtils.isEmpty(this.contactDetails.part1HomePhone) && !TextUtils.isEmpty(this.contactDetails.part2HomePhone)) {
            if (!TextUtils.isEmpty(this.contactDetails.areaCodeHomePhone)) {
                stringBuilder.append("+1 (" + this.contactDetails.areaCodeHomePhone + ") ");
            }
            stringBuilder.append(this.contactDetails.part1HomePhone + '-' + this.contactDetails.part2HomePhone);
        }
        String string2 = stringBuilder.toString();
        Intrinsics.checkNotNullExpressionValue(string2, "homePhone.toString()");
        return string2;
    }

    /**
     * Holds the two MFA OTP responses together; the public constructor requires both holders to be
     * non-null.
     */
    public static final class MfaResponses {
        public MfaOtpInfoHolder infoHolder;
        public MfaOtpSendResponseHolder sendHolder;

        /**
         * The no-argument constructor leaves both holders null.
         */
        private MfaResponses() {
        }

        public MfaResponses(MfaOtpInfoHolder mfaOtpInfoResponseHolder, MfaOtpSendResponseHolder mfaOtpSendResponseHolder) {
            Intrinsics.checkNotNullParameter(mfaOtpInfoResponseHolder, "mfaOtpInfoResponseHolder");
            Intrinsics.checkNotNullParameter(mfaOtpSendResponseHolder, "mfaOtpSendResponseHolder");
            this.infoHolder = mfaOtpInfoResponseHolder;
            this.sendHolder = mfaOtpSendResponseHolder;
        }
    }

}

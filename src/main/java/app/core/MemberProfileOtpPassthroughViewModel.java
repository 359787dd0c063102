/*
 * Holds a member together with contact details as a view model with value-style equality: two
 * instances are equal when both fields are equal, and hashCode and toString are built from the
 * same two fields.
 */
package app.core;

import androidx.lifecycle.ViewModel;
import kotlin.jvm.internal.Intrinsics;
import com.teldelor.mobile.grs.domain.Member;

public final class MemberProfileOtpPassthroughViewModel extends ViewModel {
    ContactDetails contactDetails;
    Member member;

    public MemberProfileOtpPassthroughViewModel(ContactDetails contactDetails, Member member) {
        super();
        // Nulls are rejected here, but the package-private fields can later be set to null, which
        // equals and hashCode tolerate.
        Intrinsics.checkNotNullParameter(contactDetails, "contactDetails");
        Intrinsics.checkNotNullParameter(member, "member");
        this.contactDetails = contactDetails;
        this.member = member;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if ((other instanceof MemberProfileOtpPassthroughViewModel)) {
                MemberProfileOtpPassthroughViewModel otherModel = (MemberProfileOtpPassthroughViewModel)other;
                if ((Intrinsics.areEqual(this.contactDetails, otherModel.contactDetails)) && (Intrinsics.areEqual(this.member, otherModel.member))) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Combines the two field hashes as 31 * hash(contactDetails) + hash(member), counting a
        // null field as 0; for hashes 2 and 5 that gives 67.
        ContactDetails details = this.contactDetails;
        int i = 0;
        int j;
        if (details != null) {
            j = details.hashCode();
        }
        else {
            j = 0;
        }
        j *= 31;
        Member currentMember = this.member;
        if (currentMember != null) {
            i = currentMember.hashCode();
        }
        return j + i;
    }

    @Override
    public String toString() {
        return "MemberProfileOtpPassthroughViewModel(contactDetails=" + this.contactDetails + ", member=" + this.member + ")";
    }
}

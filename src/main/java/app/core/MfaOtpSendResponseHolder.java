/*
 * Pairs a Retrofit response for an OTP send with an optional error body, giving the pair value
 * semantics through toString, hashCode and equals over both fields.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;
import retrofit2.Response;
import com.teldelor.mobile.grs.domain.GrsErrorResponse;
import com.teldelor.mobile.grs.domain.MfaOtpSendResponse;

public final class MfaOtpSendResponseHolder {
    /**
     * Single-argument form leaves the error body null.
     */
    public MfaOtpSendResponseHolder(Response response) {
        this(response, null);
    }

    public MfaOtpSendResponseHolder(Response<MfaOtpSendResponse> mfaOtpSendResponse, GrsErrorResponse grsErrorResponse) {
        this.mfaOtpSendResponse = mfaOtpSendResponse;
        this.grsErrorResponse = grsErrorResponse;
    }

    public GrsErrorResponse grsErrorResponse;
    private Response<MfaOtpSendResponse> mfaOtpSendResponse;

    @Override
    public final String toString(){
       return new StringBuilder("MfaOtpSendResponseHolder(mfaOtpSendResponse=").append(this.mfaOtpSendResponse)
               .append(", grsErrorResponse=").append(this.grsErrorResponse).append(")").toString();
    }
    @Override
    public final int hashCode() {
        Response response = this.mfaOtpSendResponse;
        // Each field contributes its hashCode, or 0 when null, combined as first*31 + second; with
        // both fields null the result is 0.
        int result = (response != null ? response.hashCode() : 0) * 31;
        GrsErrorResponse response2 = this.grsErrorResponse;
        return result + (response2 != null ? response2.hashCode() : 0);
    }


    @Override
    public final boolean equals(Object other) {
        // The same instance is equal at once; otherwise the other must be a holder of this class
        // whose two fields match under null-safe comparison.
        if (this != other) {
            if (other instanceof MfaOtpSendResponseHolder) {
                MfaOtpSendResponseHolder otherHolder =(MfaOtpSendResponseHolder) other;
                if (Intrinsics.areEqual(this.mfaOtpSendResponse, otherHolder.mfaOtpSendResponse) && Intrinsics.areEqual(this.grsErrorResponse, otherHolder.grsErrorResponse) ) {
                    return true;
                }

            }
            return false;
        }
        return true;
    }
}

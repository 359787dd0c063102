/*
 * Wraps a Retrofit response for OTP verification together with an optional error body, and defines
 * equality, hashing and text output from both fields together.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;
import retrofit2.Response;
import com.teldelor.mobile.grs.domain.GrsErrorResponse;
import com.teldelor.mobile.grs.domain.MfaOtpVerifyResponse;

public final class MfaOtpVerifyResponseHolder {
    /**
     * Used when there is no error body; the error field is then null.
     */
    public MfaOtpVerifyResponseHolder(Response mfaOtpVerifyResponse) {
        this(mfaOtpVerifyResponse, null);
    }

    public MfaOtpVerifyResponseHolder(Response<MfaOtpVerifyResponse> mfaOtpVerifyResponse, GrsErrorResponse grsErrorResponse) {
        this.mfaOtpVerifyResponse = mfaOtpVerifyResponse;
        this.grsErrorResponse = grsErrorResponse;
    }

    public GrsErrorResponse grsErrorResponse;
    public Response<MfaOtpVerifyResponse> mfaOtpVerifyResponse;

    @Override
    public final String toString(){
        return new StringBuilder("MfaOtpVerifyResponseHolder(mfaOtpVerifyResponse=").append(this.mfaOtpVerifyResponse)
                .append(", grsErrorResponse=").append(this.grsErrorResponse).append(")").toString();
    }

    @Override
    public final int hashCode() {
        Response response = this.mfaOtpVerifyResponse;
        // Null fields hash as 0, so a holder with response hash h and no error hashes to h*31.
        int result = (response != null ? response.hashCode() : 0) * 31;
        GrsErrorResponse response2 = this.grsErrorResponse;
        return result + (response2 != null ? response2.hashCode() : 0);
    }

    @Override
    public final boolean equals(Object other) {
        // Returns true for the same object, or for another holder of this type whose response and
        // error are each equal, two nulls counting as equal.
        if (this != other) {
            if (other instanceof MfaOtpVerifyResponseHolder) {
                MfaOtpVerifyResponseHolder otherHolder =(MfaOtpVerifyResponseHolder) other;
                if (Intrinsics.areEqual(this.mfaOtpVerifyResponse, otherHolder.mfaOtpVerifyResponse) && Intrinsics.areEqual(this.grsErrorResponse, otherHolder.grsErrorResponse) ) {
                    return true;
                }

            }
            return false;
        }
        return true;
    }

}

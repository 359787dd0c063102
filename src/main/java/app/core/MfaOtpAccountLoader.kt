/*
 * Holds a GrsApiClient for the OTP account flow, and its companion supplies the generic-failure
 * publisher that AccountDataObserver calls.
 */
package app.core

import com.teldelor.mobile.grs.domain.GrsErrorResponse
import com.teldelor.mobile.grs.domain.MFA_OTP_ERROR
import com.teldelor.mobile.grs.memberProfile.contactDetails.MemberProfileEditActivity

class MfaOtpAccountLoader(authenticationHelper: AuthenticationHelper,
                          observableUserInfoClient: GrsApiClient) {
    var userInfoClient: GrsApiClient = observableUserInfoClient

    companion object {
        /**
         * Publishes one UNKNOWN_ERROR object into both holders. The original info and send
         * responses are kept only when the responses list has exactly two entries; otherwise both
         * responses are null. AccountDataObserver calls it only while the LiveData is empty.
         */
        fun emitAccountError(emitter: ResultLiveData<ContactPhones.MfaResponses>, accountData: MemberProfileEditActivity.MfaOtpResponses) {
            val errorResponse = GrsErrorResponse(
                    "",
                    "",
                    "",
                    MFA_OTP_ERROR.UNKNOWN_ERROR.toString(),
                    ""
            )
            emitter.value = ContactPhones.MfaResponses(
                    MfaOtpInfoHolder(
                            response = if (accountData.responses?.size == 2) accountData.mfaOtpInfoResponse else null,
                            errorResponse = errorResponse
                    ),
                    MfaOtpSendResponseHolder(
                            if (accountData.responses?.size == 2) accountData.mfaOtpSendResponse else null,
                            errorResponse
                    )
            )
        }
    }
}

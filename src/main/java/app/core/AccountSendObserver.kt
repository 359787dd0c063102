package app.core

import com.teldelor.mobile.grs.domain.GrsErrorResponse
import com.teldelor.mobile.grs.domain.MFA_OTP_ERROR
import com.teldelor.mobile.grs.domain.MfaOtpSendResponse
import retrofit2.Response

internal class AccountSendObserver(private val emitter: ResultLiveData<MfaOtpSendResponseHolder>): ResultCallback2 {

    override fun onComplete() {
    }

    override fun onResult(d: SubscriptionHandle) {
    }

    override fun onNext(data: Any?) {
        // Only the Response type is checked at runtime, not its type argument.
        val rolesResponse = data as Response<MfaOtpSendResponse>
        // A null result goes to the last branch, which emits an unknown error.
        val allSuccessful = AuthenticationHelper.checkResponses(arrayListOf<Response<*>>(rolesResponse))
        if (allSuccessful != null) {
            if (allSuccessful) {
                emitter.value = MfaOtpSendResponseHolder(rolesResponse)
            } else {
                val errorResponse: GrsErrorResponse =
                        try {
                            // A ContactException while parsing the error body becomes an unknown
                            // error that carries its message.
                            JsonHelper.fromJson(JsonConverter(), rolesResponse.errorBody()?.string(), GrsErrorResponse::class.java)
                        } catch (e: ContactException) {
                            GrsErrorResponse(
                                    "",
                                    "",
                                    e.message.toString(),
                                    MFA_OTP_ERROR.UNKNOWN_ERROR.toString(),
                                    ""
                            )
                        }
                emitter.value = MfaOtpSendResponseHolder(rolesResponse, errorResponse)
            }
        } else {
            val errorResponse = GrsErrorResponse(
                    "",
                    "",
                    "",
                    MFA_OTP_ERROR.UNKNOWN_ERROR.toString(),
                    ""
            )
            // Unlike AccountInfoObserver, this branch keeps the response alongside the unknown
            // error.
            emitter.value = MfaOtpSendResponseHolder(rolesResponse, errorResponse)
        }
    }

    override fun onError(throwable: Throwable) {
        // A value set earlier by onNext is left untouched.
        if (emitter.value == null) {
            val errorResponse = GrsErrorResponse(
                    "",
                    "",
                    "",
                    MFA_OTP_ERROR.UNKNOWN_ERROR.toString(),
                    ""
            )
            emitter.value = MfaOtpSendResponseHolder(null, errorResponse)
        }
    }

}

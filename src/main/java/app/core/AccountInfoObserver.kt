package app.core

import com.teldelor.mobile.grs.domain.GrsErrorResponse
import com.teldelor.mobile.grs.domain.MFA_OTP_ERROR
import retrofit2.Response

/**
 * Account info observer
 */
internal class AccountInfoObserver(private val emitter: ResultLiveData<MfaOtpVerifyResponseHolder>): ResultCallback2 {

    override fun onComplete() {
    }

    override fun onResult(d: SubscriptionHandle) {
    }

    override fun onNext(data: Any?) {
        val rolesResponse = data as Response<*>
        // checkResponses gives three outcomes: true, false, or null. A null result emits an
        // unknown error with no response attached.
        val allSuccessful = AuthenticationHelper.checkResponses(arrayListOf<Response<*>>(rolesResponse))
        if (allSuccessful != null) {
            if (allSuccessful) {
                emitter.value = MfaOtpVerifyResponseHolder(rolesResponse)
            } else {
                val errorResponse: GrsErrorResponse =
                        try {
                            // The error body is parsed into a GrsErrorResponse. A ContactException
                            // falls back to an unknown error that carries the exception message.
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
                emitter.value = MfaOtpVerifyResponseHolder(rolesResponse, errorResponse)
            }
        } else {
            val errorResponse = GrsErrorResponse(
                    "",
                    "",
                    "",
                    MFA_OTP_ERROR.UNKNOWN_ERROR.toString(),
                    ""
            )
            emitter.value = MfaOtpVerifyResponseHolder(null, errorResponse)
        }
    }

    override fun onError(throwable: Throwable) {
        // This only fills an empty emitter, so a later error never replaces a result already
        // delivered.
        if (emitter.value == null) {
            val errorResponse = GrsErrorResponse(
                    "",
                    "",
                    "",
                    MFA_OTP_ERROR.UNKNOWN_ERROR.toString(),
                    ""
            )
            emitter.value = MfaOtpVerifyResponseHolder(null, errorResponse)
        }
    }

}

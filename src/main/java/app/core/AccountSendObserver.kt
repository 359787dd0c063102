/*
 * Maps a single OTP send Response into a MfaOtpSendResponseHolder on a MutableLiveData. Each
 * onNext result from AuthenticationHelper.checkResponses picks the holder's content: true keeps
 * the response alone, false adds an error parsed from its body with Gson, and null adds a generic
 * UNKNOWN_ERROR. onError publishes UNKNOWN_ERROR with no response, and only when nothing has been
 * emitted yet.
 */
package app.core

import com.teldelor.mobile.grs.domain.GrsErrorResponse
import com.teldelor.mobile.grs.domain.GRS_ERROR_RESPONSE as MFA_OTP_ERROR
import com.teldelor.mobile.grs.domain.MfaOtpSendResponse
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import retrofit2.Response

internal class AccountSendObserver(private val emitter: MutableLiveData<MfaOtpSendResponseHolder>): Observer<Any> {

    override fun onComplete() {
    }

    override fun onSubscribe(d: Disposable) {
    }

    override fun onNext(data: Any) {
        val rolesResponse = data as Response<MfaOtpSendResponse>
        val allSuccessful = AuthenticationHelper.checkResponses(arrayListOf<Response<*>>(rolesResponse))
        if (allSuccessful != null) {
            if (allSuccessful) {
                emitter.value = MfaOtpSendResponseHolder(rolesResponse)
            } else {
                val errorResponse: GrsErrorResponse =
                        try {
                            // If the error body is not valid JSON, a fallback with UNKNOWN_ERROR
                            // and the parser's message is used instead.
                            Gson().fromJson(rolesResponse.errorBody()?.string(), GrsErrorResponse::class.java)
                        } catch (e: JsonSyntaxException) {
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
            // In the null-result branch the response is still attached alongside the generic
            // error.
            emitter.value = MfaOtpSendResponseHolder(rolesResponse, errorResponse)
        }
    }

    /**
     * A stream failure yields a null response, and an existing value is left untouched.
     */
    override fun onError(throwable: Throwable) {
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

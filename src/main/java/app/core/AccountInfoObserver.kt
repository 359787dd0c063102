/*
 * Maps a single OTP verify Response into a MfaOtpVerifyResponseHolder on a MutableLiveData. onNext
 * wraps the response in a one-element list for AuthenticationHelper.checkResponses and branches on
 * its Boolean? result. True stores the response alone. False also parses the error body with Gson.
 * Null stores a null response with a generic UNKNOWN_ERROR. onError publishes the same generic
 * error, but only while the LiveData holds no value.
 */
package app.core

import com.teldelor.mobile.grs.domain.GrsErrorResponse
import com.teldelor.mobile.grs.domain.MfaOtpVerifyResponse
import com.teldelor.mobile.grs.domain.GRS_ERROR_RESPONSE as MFA_OTP_ERROR
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import retrofit2.Response

/**
 * Account info observer
 */
internal class AccountInfoObserver(private val emitter: MutableLiveData<MfaOtpVerifyResponseHolder>): Observer<Any> {

    override fun onComplete() {
    }

    override fun onSubscribe(d: Disposable) {
    }

    override fun onNext(data: Any) {
        val rolesResponse = data as Response<MfaOtpVerifyResponse>
        // The list wrapper lets the multi-response check judge a single response.
        val allSuccessful = AuthenticationHelper.checkResponses(arrayListOf<Response<*>>(rolesResponse))
        if (allSuccessful != null) {
            if (allSuccessful) {
                emitter.value = MfaOtpVerifyResponseHolder(rolesResponse)
            } else {
                val errorResponse: GrsErrorResponse =
                        try {
                            // Malformed JSON in the error body becomes an UNKNOWN_ERROR response
                            // that carries the exception text in its third field.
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
            // Unlike the false branch, this branch drops the response itself and keeps only the
            // generic error.
            emitter.value = MfaOtpVerifyResponseHolder(null, errorResponse)
        }
    }

    /**
     * The guard keeps any value already set by onNext.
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
            emitter.value = MfaOtpVerifyResponseHolder(null, errorResponse)
        }
    }

}

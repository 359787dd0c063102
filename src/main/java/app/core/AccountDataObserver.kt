/*
 * Turns a combined pair of one-time-passcode info and send responses into one
 * ContactPhones.MfaResponses value on the result LiveData. onNext passes the pair to
 * AuthenticationHelper.checkResponses and branches on its three outcomes. True publishes both raw
 * responses. False parses each error body into a GrsErrorResponse. Null publishes a generic
 * UNKNOWN_ERROR through MfaOtpAccountLoader.emitAccountError. onError also publishes UNKNOWN_ERROR
 * for both halves. The success path always overwrites the value, while every failure path writes
 * only while the LiveData still has no value, so an earlier result is kept.
 */
package app.core

import com.teldelor.mobile.grs.domain.GrsErrorResponse
import com.teldelor.mobile.grs.domain.MFA_OTP_ERROR
import com.teldelor.mobile.grs.domain.MfaOtpInfoResponse
import com.teldelor.mobile.grs.domain.MfaOtpSendResponse
import com.teldelor.mobile.grs.memberProfile.contactDetails.MemberProfileEditActivity
import retrofit2.Response

/**
 * Subscriber for merged data info observable
 */
internal class AccountDataObserver(private val emitter: ResultLiveData<ContactPhones.MfaResponses>): ResultCallback2 {

    override fun onComplete() {}

    override fun onResult(disposable: SubscriptionHandle) {}

    override fun onNext(data: Any?) {
        // The cast throws ClassCastException for any other payload type, and the list inside is
        // then read by index.
        val accountData = data as MemberProfileEditActivity.MfaOtpResponses
        val allSuccessful = AuthenticationHelper.checkResponses(accountData.responses)
        if (allSuccessful != null) {
            if (allSuccessful) {
                // Exactly two entries are required because index 0 is read as the info response
                // and index 1 as the send response; any other size falls back to the generic
                // error.
                if (accountData.responses.size == 2) {
                    val otpInfoResponse = accountData.responses.get(0) as Response<MfaOtpInfoResponse>
                    val otpSendResponse = accountData.responses.get(1) as Response<MfaOtpSendResponse>
                    emitter.value = ContactPhones.MfaResponses(
                            MfaOtpInfoHolder(response = otpInfoResponse),
                            MfaOtpSendResponseHolder(response = otpSendResponse))
                } else {
                    // The guard keeps a value that was already published, such as an earlier
                    // success, from being replaced by a generic error.
                    if (emitter.value == null)
                        MfaOtpAccountLoader.emitAccountError(emitter, accountData)
                }
            } else {
                if (emitter.value == null) {
                    // A null list or one whose size is not two cannot be split into info and send
                    // halves, so only the generic error is emitted.
                    if (accountData.responses?.size != 2) {
                        MfaOtpAccountLoader.emitAccountError(emitter, accountData)
                        return
                    }
                    // Throws TypeCastException when this response is null.
                    val otpInfoResponse = (if (accountData.responses?.size == 2) accountData.mfaOtpInfoResponse else null)
                            ?: throw TypeCastException(
                                    "null cannot be cast to non-null type retrofit2.Response<com.teldelor.mobile.grs.domain.MfaOtpInfoResponse>"
                            )

                    val otpSendResponse = (if (accountData.responses?.size == 2) accountData.mfaOtpSendResponse else null)
                            ?: throw TypeCastException(
                                    "null cannot be cast to non-null type retrofit2.Response<com.teldelor.mobile.grs.domain.MfaOtpSendResponse>"
                            )

                    // Each error body is parsed on its own. If parsing throws ContactException, a
                    // fallback carries the exception message in the third field and UNKNOWN_ERROR
                    // as the code, so the emission below still happens.
                    val response =
                            try {
                                JsonHelper.fromJson(JsonConverter(), otpInfoResponse.errorBody()?.string(), GrsErrorResponse::class.java)
                            } catch (e: ContactException) {
                                GrsErrorResponse(
                                        "",
                                        "",
                                        e.message.toString(),
                                        MFA_OTP_ERROR.UNKNOWN_ERROR.toString(),
                                        ""
                                )
                            }

                    val sendResponse =
                            try {
                                JsonHelper.fromJson(JsonConverter(), otpSendResponse.errorBody()?.string(), GrsErrorResponse::class.java)
                            } catch (e: ContactException) {
                                GrsErrorResponse(
                                        "",
                                        "",
                                        e.message.toString(),
                                        MFA_OTP_ERROR.UNKNOWN_ERROR.toString(),
                                        ""
                                )
                            }
                    // Each holder keeps its raw Response next to the parsed error, so consumers
                    // get the HTTP result and its error details together.
                    emitter.value = ContactPhones.MfaResponses(
                            MfaOtpInfoHolder(response = otpInfoResponse, errorResponse = response),
                            MfaOtpSendResponseHolder(response = otpSendResponse, errorResponse = sendResponse))
                }
            }
        } else {
            if (emitter.value == null)
                MfaOtpAccountLoader.emitAccountError(emitter, accountData)
        }
    }

    /**
     * A stream failure has no response, so both holders get null responses and share one
     * UNKNOWN_ERROR object; the throwable itself is not inspected.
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
            emitter.value = ContactPhones.MfaResponses(
                    MfaOtpInfoHolder(response = null, errorResponse = errorResponse),
                    MfaOtpSendResponseHolder(response = null, errorResponse = errorResponse))
        }
    }

}

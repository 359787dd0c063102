/*
 * Used as the zip function for two Rx streams: it casts t1 to the info response and t2 to the send
 * response and wraps them in one MfaOtpResponses, so the order of the zipped sources matters.
 */
package app.core

import com.teldelor.mobile.grs.domain.MfaOtpInfoResponse
import com.teldelor.mobile.grs.domain.MfaOtpSendResponse
import com.teldelor.mobile.grs.memberProfile.contactDetails.MemberProfileEditActivity
import io.reactivex.functions.BiFunction
import retrofit2.Response

object AccountDataZipper: BiFunction<Any, Any, Any> {
    override fun apply(t1: Any, t2: Any): Any {
        val infoResponse = t1 as Response<MfaOtpInfoResponse>
        val sendResponse = t2 as Response<MfaOtpSendResponse>
        return MemberProfileEditActivity.MfaOtpResponses(infoResponse, sendResponse)
    }
}

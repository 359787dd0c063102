package app.core

import com.teldelor.mobile.grs.domain.GrsErrorResponse
import com.teldelor.mobile.grs.domain.MfaOtpInfoResponse
import retrofit2.Response

/**
 * The answer to the passcode contact-info call: the response, and the parsed error when it failed.
 */
data class MfaOtpInfoHolder(
        val response: Response<MfaOtpInfoResponse>?,
        val errorResponse: GrsErrorResponse? = null)

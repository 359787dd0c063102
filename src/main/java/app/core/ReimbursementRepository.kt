/*
 * Wraps ReimbursementApi in one suspend call that reads the current tokens from UserContext each
 * time it runs. It adds the device headers and returns the raw Response for the caller to check.
 */
package app.core

import com.teldelor.mobile.gb.models.submitclaim.reimbursement.ReimbursementResponse
import retrofit2.Response

/**
 * Fetches how the member may be reimbursed (health plan, spending account or both) for
 * ReimbursementOptionsViewModel.
 */
class ReimbursementRepository {

    private val api = RetrofitFactory.create(ApiConfig.getBaseUrl() + "/").create(ReimbursementApi::class.java)

    suspend fun fetchReimbursement(): Response<ReimbursementResponse> =
        api.getReimbursementOptions(
            ApiConfig.getBaseUrl() + "/v1/mobile/group_benefits/ca/benefits/reimbursement-options",
            "Bearer " + UserContext.getInstance().accessToken,
            "Bearer " + UserContext.getInstance().idToken,
            DeviceInfo.getDeviceId(),
            DeviceInfo.platform,
            DeviceInfo.appVersion
        )
}

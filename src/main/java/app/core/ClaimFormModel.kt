package app.core

import ca.teldelor.MobileGBRS.R
import com.teldelor.mobile.gb.models.submitclaim.PProviders

/**
 * The claim form's store of the member's previous providers: fetches those of one claim type.
 */
class ClaimFormModel {

    suspend fun fetchPreviousProviders(claimType: String): PProviders {
        return ProviderService.ProviderServiceFactory.create().listProvidersSuspend(
            ApiConfig.getBaseUrl() + "/v1/mobile/group_benefits/ca/benefits/provider/previous?claimType=" + claimType,
            "Bearer " + UserContext.getInstance().accessToken,
            "Bearer " + UserContext.getInstance().idToken,
            SurveyApplication.getAppContext().getString(R.string.language_iso_639_1_code)
        )
    }
}

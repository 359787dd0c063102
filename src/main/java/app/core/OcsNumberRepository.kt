/*
 * Builds a Retrofit service on each call and awaits one GET that returns the claim number model.
 * The access and id tokens are read from UserContext at call time. The suspend function throws on
 * a network or HTTP failure, so callers must catch errors inside their coroutine.
 */
package app.core

import ca.teldelor.MobileGBRS.R
import com.teldelor.mobile.gb.models.submitclaim.OCSDataModel
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Url

/**
 * Fetches the number the next online claim submission will carry.
 */
class OcsNumberRepository {

    interface OcsNumberService {
        @GET
        suspend fun fetchOcsNumber(@Url url: String, @Header("Authorization") authorization: String,
                                   @Header("x-Authorization") idToken: String, @Header("Accept-Language") language: String): OCSDataModel
    }

    suspend fun fetchOcsNumber(): OCSDataModel {
        // Retrofit resolves @Url against the factory's base address, and an absolute url from
        // ApiConfig replaces that base entirely.
        return RetrofitFactory.create("https://api.example/").create(OcsNumberService::class.java).fetchOcsNumber(
            ApiConfig.getBaseUrl() + "/v1/mobile/group_benefits/ca/benefits/claims/ocs-number",
            "Bearer " + UserContext.getInstance().accessToken,
            "Bearer " + UserContext.getInstance().idToken,
            SurveyApplication.getAppContext().getString(R.string.language_iso_639_1_code)
        )
    }
}

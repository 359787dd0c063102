/*
 * Fetches the signed-in member's profile with one asynchronous GET and reports the outcome through
 * ProfileListener. loadProfile builds a ProfileService on RetrofitFactory's client and sends the
 * access and ID tokens as bearer headers, with device headers and the app_type string as
 * Accept-Language. A successful response with a body stores the profile and member name in the
 * UserContext singleton, then calls onProfileLoaded. Any other status, an empty body or a network
 * failure calls onProfileFailed.
 */
package app.core;

import ca.teldelor.MobileGBRS.R;

import com.teldelor.mobile.gb.models.MemberProfile;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Url;

/**
 * Loads the member's profile into UserContext.profile, and the member's name as the session's
 * label, and tells the listener.
 */
public final class ProfileLoader {

    public interface ProfileListener {
        void onProfileLoaded();
        void onProfileFailed();
    }

    interface ProfileService {
        @GET
        Call<MemberProfile> fetchProfile(@Url String url, @Header("Authorization") String authorization, @Header("x-Authorization") String idToken,
                                         @Header("x-device-id") String deviceId, @Header("x-device-model") String deviceModel,
                                         @Header("x-os-version") String osVersion, @Header("Accept-Language") String appType);
    }

    /**
     * Must be set before the response arrives; both callbacks call it without a null check, so a
     * null listener throws NullPointerException.
     */
    public ProfileListener listener;

    public void loadProfile() {
        UserContext userContext = UserContext.getInstance();
        // A new Retrofit and service are built on each call. The base URL gets the trailing slash
        // that Retrofit requires, and the @Url argument is resolved against it.
        ProfileService service = RetrofitFactory.create(ApiConfig.getBaseUrl() + "/").create(ProfileService.class);
        service.fetchProfile(ApiConfig.getGroupBenefitsProfileUrl(), "Bearer " + userContext.accessToken, "Bearer " + userContext.idToken,
                DeviceInfo.getDeviceId(), DeviceInfo.deviceModel, DeviceInfo.osVersion,
                SurveyApplication.getAppContext().getString(R.string.app_type)).enqueue(new Callback<MemberProfile>() {
            @Override
            public void onResponse(Call<MemberProfile> call, Response<MemberProfile> response) {
                if (response.isSuccessful() && response.body() != null) {
                    // The profile and label are stored before the listener runs, so
                    // onProfileLoaded can read them from UserContext.
                    UserContext.getInstance().profile = response.body();
                    UserContext.getInstance().sessionLabel = response.body().getMemberName();
                    listener.onProfileLoaded();
                } else {
                    listener.onProfileFailed();
                }
            }

            @Override
            public void onFailure(Call<MemberProfile> call, Throwable t) {
                listener.onProfileFailed();
            }
        });
    }
}

/*
 * Holds a Retrofit role service and a listener. RoleCallback, given the loader, turns one Retrofit
 * call outcome into exactly one listener call: onRolesLoaded with the list or onRolesFailed. The
 * listener is read from the loader only when the answer arrives, so it must be set before the
 * request is enqueued.
 */
package app.core;

import com.teldelor.mobile.gb.models.MemberRole;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Url;

/**
 * Loads the member's roles, from which UserContext builds the home menu.
 */
public final class MemberRoleLoader {

    public interface RoleListener {
        void onRolesLoaded(List<MemberRole> roles);
        void onRolesFailed();
    }

    interface RoleService {
        @GET
        Call<List<MemberRole>> fetchMemberRoles(@Url String url, @Header("Authorization") String authorization, @Header("x-Authorization") String idToken,
                                                @Header("x-device-id") String deviceId, @Header("x-device-model") String deviceModel,
                                                @Header("x-os-version") String osVersion, @Header("Accept-Language") String appType);
    }

    /**
     * The service is built when the loader is constructed; the trailing slash lets the relative
     * url passed to fetchMemberRoles resolve under the base path.
     */
    public final RoleService service = RetrofitFactory.create(ApiConfig.getBaseUrl() + "/").create(RoleService.class);
    public RoleListener callback;

    public static final class RoleCallback implements Callback<List<MemberRole>> {

        private final MemberRoleLoader loader;

        public RoleCallback(MemberRoleLoader loader) {
            this.loader = loader;
        }

        @Override
        public void onResponse(Call<List<MemberRole>> call, Response<List<MemberRole>> response) {
            // A success status with an empty body counts as a failure, so the listener never
            // receives a null list.
            if (response.isSuccessful() && response.body() != null) {
                loader.callback.onRolesLoaded(response.body());
            } else {
                loader.callback.onRolesFailed();
            }
        }

        @Override
        public void onFailure(Call<List<MemberRole>> call, Throwable t) {
            // Network or parsing failures take the same path as a rejected response.
            loader.callback.onRolesFailed();
        }
    }
}

package app.core;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import okhttp3.OkHttpClient;

/**
 * Base of the retirement HTTP clients: the signed-in session's tokens (the Apigee access token,
 * the IAM id token and the session correlation id that sign-in keeps in
 * UserContext.MemberSession as firstName, lastName and middleName), the device headers, the
 * shared client, the base URL and the Jackson mapper.
 */
public class Session2 {

    public String accessToken;
    public String idToken;
    public String sessionCorrelationId;
    public String deviceId = DeviceInfo.getDeviceId();
    public String jailbrokenFlag = DeviceInfo.getJailBroken();

    public Session2() {
        if (UserContext.MemberSession.instance == null) {
            UserContext.MemberSession.instance = new UserContext.MemberSession();
        }
        UserContext.MemberSession session = UserContext.MemberSession.instance;
        this.accessToken = session.firstName;
        this.idToken = session.lastName;
        this.sessionCorrelationId = session.middleName;
    }

    public final String vendorId() {
        return this.deviceId;
    }

    public final OkHttpClient getHttpClient() {
        return RetrofitFactory.httpClient();
    }

    public final String getBaseUrl() {
        return ApiConfig.getBaseUrl() + "/";
    }

    public final ObjectMapper getObjectMapper() {
        return new ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
    }
}

/*
 * Puts MockInterceptor in front of a recording interceptor that answers like the server, and sends
 * one request for the roles path under the configured base URL. The test then checks that the body
 * came from the recording interceptor and that the URL reached it unchanged. The mock interceptor
 * is built with the Robolectric application and a member id.
 */
package app.core;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** With no bundled asset for the request, the mock interceptor passes it on untouched. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MockInterceptorTest {

    @Test
    public void requestWithoutAMatchingAssetGoesOn() throws Exception {
        // A one-element array lets the anonymous interceptor store the request, because a local it
        // captures must be effectively final.
        final Request[] seen = new Request[1];
        Interceptor network = new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                seen[0] = chain.request();
                return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                        .body(ResponseBody.create(MediaType.parse("application/json"), "{\"from\":\"server\"}")).build();
            }
        };
        // OkHttp runs application interceptors in the order they are added, so the recording
        // interceptor is reached only if the mock interceptor proceeds with the chain.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new MockInterceptor(RuntimeEnvironment.getApplication(), "member-1"))
                .addInterceptor(network).build();
        Response response = client.newCall(new Request.Builder().url(ApiConfig.getBaseUrl() + "/v1/mobile/group_retirement/ca/member/roles").build()).execute();
        assertEquals("{\"from\":\"server\"}", response.body().string());
        // Comparing the full URL shows that neither the host nor the path was rewritten on the way
        // through.
        assertEquals(ApiConfig.getBaseUrl() + "/v1/mobile/group_retirement/ca/member/roles", seen[0].url().toString());
    }
}

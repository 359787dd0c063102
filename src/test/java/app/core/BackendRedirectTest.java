/*
 * Both tests add BackendRedirect to an OkHttp client as an interceptor and check where a request
 * built from ApiConfig ends up. With the property set to a MockWebServer address, that server
 * answers and receives the path and query unchanged. With the property cleared, the request
 * reaches the next interceptor with its URL as built.
 */
package app.core;

import static org.junit.Assert.assertEquals;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Test;

/** The backend setting sends the app's requests to the replacement server; without it the named host stays. */
public class BackendRedirectTest {

    /**
     * The property is a JVM-wide system property, so it is cleared after each test to keep it from
     * reaching the other test or other classes.
     */
    @After
    public void clearSetting() {
        System.clearProperty(BackendRedirect.PROPERTY);
    }

    @Test
    public void requestToTheApiHostReachesTheBackendWithPathAndQuery() throws Exception {
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().setBody("{\"ok\":true}"));
        server.start();
        try {
            System.setProperty(BackendRedirect.PROPERTY, server.url("/").toString());
            OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new BackendRedirect()).build();
            Response response = client.newCall(new Request.Builder()
                    .url(ApiConfig.getBaseUrl() + ApiConfig.getSecurityKeyPath() + "?language=en").build()).execute();
            assertEquals("{\"ok\":true}", response.body().string());
            RecordedRequest recorded = server.takeRequest();
            assertEquals("/v2/mobile/common/ca/security/key?language=en", recorded.getPath());
        } finally {
            server.shutdown();
        }
    }

    @Test
    public void withoutTheSettingTheRequestKeepsItsHost() throws Exception {
        // A one-slot array lets the anonymous interceptor record the request, since captured
        // locals must be effectively final.
        final Request[] seen = new Request[1];
        Interceptor network = new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                seen[0] = chain.request();
                // Answers with an empty 204 itself, so the call never goes out to the network.
                return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(204).message("")
                        .body(ResponseBody.create(MediaType.parse("text/plain"), "")).build();
            }
        };
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new BackendRedirect()).addInterceptor(network).build();
        client.newCall(new Request.Builder().url(ApiConfig.getOauthRevokeUrl()).build()).execute();
        assertEquals(ApiConfig.getOauthRevokeUrl(), seen[0].url().toString());
    }
}

/*
 * Starts a MockWebServer with a canned reimbursement-options answer and points the backend at it
 * through the BackendRedirect system property. It sets an access token on the shared user context
 * and calls the repository's suspend function from Java through runBlocking. It then checks the
 * path and bearer header the server received and one parsed field of the answer. The finally block
 * shuts the server down, and the @After hook clears the property.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.teldelor.mobile.gb.models.submitclaim.reimbursement.ReimbursementResponse;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import retrofit2.Response;

/** The reimbursement screen asks the server which ways of reimbursement the member's plan offers. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ReimbursementRepositoryTest {

    @After
    public void clearSetting() {
        // The redirect is a JVM-wide system property; left set, it would send later tests' calls
        // to a server that is already shut down.
        System.clearProperty(BackendRedirect.PROPERTY);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void optionsAreFetchedForTheSignedInMember() throws Exception {
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().setBody("{\"messages\":[],\"reimbursementOptions\":"
                + "{\"healthOrDental\":true,\"hcsaCoverage\":true,\"tsaCoverage\":false,\"hcsaOnlyScenario\":false}}"));
        server.start();
        try {
            // Set before the repository is built or called, so its calls go to the mock server's
            // address.
            System.setProperty(BackendRedirect.PROPERTY, server.url("/").toString());
            // The token set here is the one expected as the bearer value in the Authorization
            // header below.
            UserContext.getInstance().accessToken = "member-token";
            final ReimbursementRepository repository = new ReimbursementRepository();

            // From Java a Kotlin suspend function takes an extra Continuation argument;
            // runBlocking supplies it and blocks this thread until the call finishes, and the
            // casts bridge Kotlin's generic function types.
            Response<ReimbursementResponse> response = (Response<ReimbursementResponse>) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                    (Function2<Object, Object, Object>) (scope, continuation) -> repository.fetchReimbursement((Continuation) continuation));

            // takeRequest returns the first request the server received, which the enqueued body
            // answered.
            RecordedRequest recorded = server.takeRequest();
            assertEquals("/v1/mobile/group_benefits/ca/benefits/reimbursement-options", recorded.getPath());
            assertEquals("Bearer member-token", recorded.getHeader("Authorization"));
            // hcsaCoverage is true in the canned body, so this shows the nested options object was
            // parsed.
            assertTrue(response.body().getReimbursementOptions().getHcsaCoverage());
        } finally {
            server.shutdown();
        }
    }
}

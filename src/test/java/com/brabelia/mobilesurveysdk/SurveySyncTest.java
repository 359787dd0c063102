package com.brabelia.mobilesurveysdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.brabelia.mobilesurveysdk.core.CoreContext;
import com.brabelia.mobilesurveysdk.core.PathService;
import com.brabelia.mobilesurveysdk.core.errors.SdkException;
import com.brabelia.mobilesurveysdk.database.externals.Survey;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;

import app.core.BackendRedirect;
import stubs.backend.Backend;

/**
 * The survey SDK against the backend replacement, reached through the app's backend setting:
 * package download (and 304) and the client-credential token.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SurveySyncTest {

    private static final String SURVEY = "1001";

    private Backend backend;
    private String serverId;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start(0);
        System.setProperty(BackendRedirect.PROPERTY, backend.url());
        new BrabeliaSDK.Setup(RuntimeEnvironment.getApplication()).configure();
    }

    @After
    public void tearDown() {
        System.clearProperty(BackendRedirect.PROPERTY);
        backend.stop();
    }

    private void registerServer(String clientSecret) {
        BrabeliaServer.INSTANCE.configureUK("YOUR_BRABELIA_CLIENT_ID", clientSecret);
        serverId = BrabeliaServer.INSTANCE.getUK().getServerId();
    }

    @Test
    public void downloadStoresThePackageAndNotModifiedLeavesItAsItWas() {
        registerServer("YOUR_BRABELIA_CLIENT_SECRET");

        SurveyDownloadResult first = SurveySDK.INSTANCE.downloadSurvey(serverId, SURVEY);
        assertTrue(String.valueOf(first.getException()), first.getResult());
        Survey survey = SurveySDK.INSTANCE.getSurvey(serverId, SURVEY);
        assertEquals(1, survey.getPackageVersion());
        PathService paths = CoreContext.Companion.getInstance().getPathService();
        File question = new File(paths.getPackagePath(serverId, SURVEY, 1).getPath(), "questions/Q1.json");
        assertTrue(question.exists());

        // The server answers 304 to the stored version: nothing is unpacked again.
        assertTrue(question.delete());
        SurveyDownloadResult second = SurveySDK.INSTANCE.downloadSurvey(serverId, SURVEY);
        assertTrue(String.valueOf(second.getException()), second.getResult());
        assertFalse(question.exists());
        assertEquals(1, SurveySDK.INSTANCE.getSurvey(serverId, SURVEY).getPackageVersion());
    }

    @Test
    public void wrongClientSecretFailsTheTokenAndTheDownload() {
        registerServer("not-the-secret");

        SurveyDownloadResult result = SurveySDK.INSTANCE.downloadSurvey(serverId, SURVEY);

        assertFalse(result.getResult());
        assertTrue(result.getException() instanceof SdkException);
        assertNull(SurveySDK.INSTANCE.getSurvey(serverId, SURVEY));
    }
}

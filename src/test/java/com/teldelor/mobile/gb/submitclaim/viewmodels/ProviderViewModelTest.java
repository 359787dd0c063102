package com.teldelor.mobile.gb.submitclaim.viewmodels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.core.BackendRedirect;
import app.core.ClaimFormActivity;
import app.core.UserContext;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.Backend;

/**
 * Provider search (claim forms, J8): the registry query the view model builds from the search
 * screen's input, answered by the backend replacement for a signed-in member.
 */
@RunWith(RobolectricTestRunner.class)
public class ProviderViewModelTest {
    private Backend backend;

    @Before
    public void signIn() throws Exception {
        // Retrofit answers on the main thread once it takes the VM for Android (as AppStart.onAndroid).
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            new retrofit2.Retrofit.Builder();
        } finally {
            System.setProperty("java.vm.name", vm);
        }
        backend = Backend.start(0);
        System.setProperty(BackendRedirect.PROPERTY, backend.url());
        HttpURLConnection connection = (HttpURLConnection) new URL(backend.url() + "/v2/mobile/oauth/ca/token").openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = connection.getOutputStream()) {
            out.write("{\"type\":\"password\",\"planContractNumber\":\"12345\",\"certificateNumber\":\"000111222\",\"password\":\"Sunshine-2026\"}"
                    .getBytes(StandardCharsets.UTF_8));
        }
        JsonObject token = JsonParser.parseReader(new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)).getAsJsonObject();
        UserContext.instance = new UserContext();
        UserContext.instance.accessToken = token.get("access_token").getAsString();
        ClaimFormActivity.claimTypeCode = "PARAMEDICAL";
    }

    @After
    public void stop() {
        System.clearProperty(BackendRedirect.PROPERTY);
        UserContext.instance = null;
        backend.stop();
    }

    @Test
    public void postalCodeSearchFindsTheProvincesRegisteredProvider() throws Exception {
        ProviderViewModel viewModel = new ProviderViewModel();
        List<Boolean> errors = record(viewModel);
        viewModel.searchProvider("on", "", "M5V2T6", "MASSAGE");
        assertEquals("?claimTypes=MASSAGE&province=ON&registrationNo&phoneNo&postalCode=M5V%202T6", viewModel.getUri());
        awaitAnswer(errors);
        assertEquals(Collections.singletonList(false), errors);
        assertEquals(1, viewModel.getProviders().getValue().getRegisteredProviders().size());
        assertEquals(301, viewModel.getProviders().getValue().getRegisteredProviders().get(0).getId());
    }

    @Test
    public void unknownRegistrationNumberFlagsAnError() throws Exception {
        ProviderViewModel viewModel = new ProviderViewModel();
        List<Boolean> errors = record(viewModel);
        viewModel.searchProvider("on", "", "ZZ-0000", "MASSAGE");
        assertEquals("?claimTypes=MASSAGE&province=ON&registrationNo=ZZ-0000&phoneNo&postalCode", viewModel.getUri());
        awaitAnswer(errors);
        assertTrue(errors.contains(true));
        assertTrue(viewModel.getProviders().getValue().getRegisteredProviders().isEmpty());
    }

    /** Every value the error flag takes, in order. */
    private static List<Boolean> record(ProviderViewModel viewModel) {
        List<Boolean> errors = new ArrayList<>();
        viewModel.getProvidersError().observeForever(errors::add);
        return errors;
    }

    /** Runs the main looper, where Retrofit delivers the answer, until the error flag is set. */
    private static void awaitAnswer(List<Boolean> errors) throws InterruptedException {
        for (int i = 0; i < 100 && errors.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }
}

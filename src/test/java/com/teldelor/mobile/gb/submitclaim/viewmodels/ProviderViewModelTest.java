/*
 * Signs a member in against a local Backend on a free port, with BackendRedirect pointing the
 * app's calls at it, and runs ProviderViewModel.searchProvider. Each test checks the query string
 * the view model builds from the search input, waits on the main looper for the answer, and checks
 * the providers and every value of the error flag. stop clears the property and the user and stops
 * the backend after each test.
 */
package com.teldelor.mobile.gb.submitclaim.viewmodels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.core.AppStart;
import app.core.BackendJobs;
import app.core.BackendRedirect;
import app.core.ClaimFormActivity;
import app.core.UserContext;


import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import stubs.backend.Backend;

/**
 * Provider search (claim forms, J8): the registry query the view model builds from the search
 * screen's input, answered by the backend replacement for a signed-in member. It shares AppStart's
 * sandbox (native graphics), where Retrofit is first loaded as on Android.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProviderViewModelTest {
    private Backend backend;

    @Before
    public void signIn() throws Exception {
        AppStart.onAndroid();
        // Port 0 lets the system pick a free port; url() then gives the address to redirect to.
        backend = Backend.start(0);
        System.setProperty(BackendRedirect.PROPERTY, backend.url());
        UserContext.instance = new UserContext();
        // The access token comes from the local backend, so it is one that backend accepts.
        UserContext.instance.accessToken = BackendJobs.gbAccessToken(backend);
        ClaimFormActivity.claimTypeCode = "PARAMEDICAL";
    }

    @After
    public void stop() {
        // Clearing the property and the user means no later test is sent to a stopped backend or
        // runs signed in.
        System.clearProperty(BackendRedirect.PROPERTY);
        UserContext.instance = null;
        backend.stop();
    }

    @Test
    public void postalCodeSearchFindsTheProvincesRegisteredProvider() throws Exception {
        ProviderViewModel viewModel = new ProviderViewModel();
        List<Boolean> errors = record(viewModel);
        viewModel.searchProvider("on", "", "M5V2T6", "MASSAGE");
        // "on" is upper-cased to ON, empty fields stay as bare keys, and the third argument,
        // shaped as a postal code, fills postalCode as "M5V 2T6" with the space encoded as %20.
        assertEquals("?claimTypes=MASSAGE&province=ON&registrationNo&phoneNo&postalCode=M5V%202T6", viewModel.getUri());
        awaitAnswer(errors);
        // Exactly one value, false, was recorded: the search answered without error.
        assertEquals(Collections.singletonList(false), errors);
        assertEquals(1, viewModel.getProviders().getValue().getRegisteredProviders().size());
        assertEquals(301, viewModel.getProviders().getValue().getRegisteredProviders().get(0).getId());
    }

    @Test
    public void unknownRegistrationNumberFlagsAnError() throws Exception {
        ProviderViewModel viewModel = new ProviderViewModel();
        List<Boolean> errors = record(viewModel);
        viewModel.searchProvider("on", "", "ZZ-0000", "MASSAGE");
        // "ZZ-0000" is not shaped like a postal code, so the same third argument now fills
        // registrationNo and leaves postalCode bare.
        assertEquals("?claimTypes=MASSAGE&province=ON&registrationNo=ZZ-0000&phoneNo&postalCode", viewModel.getUri());
        awaitAnswer(errors);
        // The flag is checked only for having been true at some point, not for the exact sequence
        // of its values.
        assertTrue(errors.contains(true));
        assertTrue(viewModel.getProviders().getValue().getRegisteredProviders().isEmpty());
    }

    /** Every value the error flag takes, in order. */
    private static List<Boolean> record(ProviderViewModel viewModel) {
        List<Boolean> errors = new ArrayList<>();
        // observeForever needs no lifecycle owner, so every value the flag takes is appended as it
        // is set.
        viewModel.getProvidersError().observeForever(errors::add);
        return errors;
    }

    /** Runs the main looper, where Retrofit delivers the answer, until the error flag is set. */
    private static void awaitAnswer(List<Boolean> errors) throws InterruptedException {
        // Up to 100 rounds of 50 ms, about five seconds: each round runs the tasks queued on the
        // main looper, and the loop stops at the first recorded value; if none arrives, the
        // assertions that follow fail.
        for (int i = 0; i < 100 && errors.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }
}

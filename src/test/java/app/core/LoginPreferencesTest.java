/*
 * Saves a user id through LoginPreferences on the Robolectric application and reads the raw
 * preferences entry directly. It checks that the stored text is neither empty nor the plain id,
 * then reads the id back through the class. FakeAndroidKeyStore.install() runs before each test so
 * the encryption step has a key store provider under Robolectric.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.content.Context;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The last retirement user id is kept encrypted and reads back as saved. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoginPreferencesTest {

    @Before
    public void keyStore() {
        FakeAndroidKeyStore.install();
    }

    @Test
    public void savedUserIdIsStoredEncryptedAndReadsBack() {
        Context context = RuntimeEnvironment.getApplication();
        LoginPreferences.saveLastMpsLoginUserId("member-42", context);
        String stored = context.getSharedPreferences("slxPref", 0).getString("lastMPSSuccLoginUserId", "");
        // The message argument is the stored text, so a failure shows what was written; the check
        // fails on an empty entry and on one that still holds the id in plain text.
        assertFalse(stored, stored.isEmpty() || stored.contains("member-42"));
        assertEquals("member-42", LoginPreferences.readLastMpsLoginUserId(context));
    }
}

/*
 * Builds the consent screen with a first and a second title and text, passing them through
 * IntentExtras as Kotlin pairs. It taps the button that swaps in the second content, then calls
 * onSupportNavigateUp directly. Afterwards it reads the header, the buttons' visibility and
 * whether the activity is finishing.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import ca.teldelor.MobileGBRS.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MediumContentActivityTest {

    // J10: the terms screen opens the privacy text in place, and going up from it returns to the
    // terms (the screen stays open) with both buttons shown again.
    @Test
    public void upFromPrivacyReturnsToTerms() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MediumContentActivity.class);
        // IntentExtras takes kotlin.Pair values, so the Java test builds them directly; the
        // content type key is a literal string, while the other keys come from ClaimConstants.
        IntentExtras.putExtras(intent,
                new kotlin.Pair<>(ClaimConstants.MEDIUM_CONTENT_TITLE, "Terms"),
                new kotlin.Pair<>(ClaimConstants.MEDIUM_CONTENT_TEXT, "terms text"),
                new kotlin.Pair<>(ClaimConstants.MEDIUM_CONTENT_SECOND_TITLE, "Privacy"),
                new kotlin.Pair<>(ClaimConstants.MEDIUM_CONTENT_SECOND_TEXT, "privacy text"),
                new kotlin.Pair<>("MEDIUM_CONTENT_TYPE", ClaimConstants.ConsentType.TERMS_CONDITIONS));
        MediumContentActivity activity = Robolectric.buildActivity(MediumContentActivity.class, intent).setup().get();
        TextView header = activity.findViewById(R.id.mediumContentHeader);

        // This button swaps in the second content: the header then shows the second title and the
        // other button is hidden.
        activity.findViewById(R.id.authorization_button).performClick();
        assertEquals("Privacy", header.getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.terms_and_conditions_button).getVisibility());

        // A false result, together with isFinishing staying false below, shows that up was handled
        // inside the screen instead of by finishing it.
        assertFalse(activity.onSupportNavigateUp());
        assertEquals("Terms", header.getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.authorization_button).getVisibility());
        assertFalse(activity.isFinishing());
    }
}

/*
 * Opens the terms screen and checks that its text view holds the terms string with its tags
 * removed. It then checks that the home menu item finishes the activity.
 */
package app.core;

import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;

import ca.teldelor.MobileGBRS.R;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TermsOfUseActivityTest {

    @Test
    public void showsTheTermsAsTextAndClosesFromItsMenu() {
        TermsOfUseActivity activity = Robolectric.buildActivity(TermsOfUseActivity.class).setup().get();

        TextView text = activity.findViewById(R.id.terms_of_use_text);
        // The regex drops everything between < and >, so for example "<b>Terms</b>" compares as
        // "Terms", matching a view that shows the string without its tags.
        assertTrue(text.getText().toString().contains(activity.getString(R.string.terms_of_use_message).replaceAll("<[^>]*>", "")));
        // The home id is the action bar's up button, which the activity handles by finishing.
        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(activity.isFinishing());
    }
}

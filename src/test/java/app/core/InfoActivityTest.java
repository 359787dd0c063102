/*
 * Starts the help-list screen under Robolectric with a title, a question and two rows passed as
 * intent extras. It then checks the title view and the list adapter's row count, taps the second
 * row, and reads back the intent the activity started.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import ca.teldelor.MobileGBRS.R;

/**
 * The sign-in's help lists (forgot password, sign-up help): the rows are shown and a tapped row
 * opens its page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class InfoActivityTest {

    @Test
    public void helpRowsShowAndATappedRowOpensItsPage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InfoActivity.class);
        intent.putExtra("ca.teldelor.mobileGRS.registration.TITLE", "Forgot password");
        intent.putExtra("ca.teldelor.mobileGRS.registration.QUESTION", "Which one did you forget?");
        // The rows travel as a parcelable list extra, so InfoItem has to be parcelable to reach
        // the screen at all.
        intent.putParcelableArrayListExtra("ca.teldelor.mobileGRS.registration.ROWS", new ArrayList<>(Arrays.asList(
                new InfoItem("User id", "Find your user id", -1, "https://portal.example/user-id"),
                new InfoItem("Password", "Reset your password", -1, "https://portal.example/password"))));
        // setup() takes the activity through create, start and resume, so its views and the list
        // adapter exist before the lookups below.
        InfoActivity activity = Robolectric.buildActivity(InfoActivity.class, intent).setup().get();

        assertEquals("Forgot password", ((TextView) activity.findViewById(R.id.info_title)).getText().toString());
        ListView list = (ListView) activity.findViewById(R.id.info_list);
        assertEquals(2, list.getAdapter().getCount());

        // Position 1 is the second row, so the intent checked below must carry that row's address
        // and not the first row's.
        list.performItemClick(null, 1, 1);

        // getNextStartedActivity takes the intent the activity passed to startActivity, or null if
        // none was started; a null here would fail the next line with a NullPointerException.
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://portal.example/password", opened.getDataString());
    }
}

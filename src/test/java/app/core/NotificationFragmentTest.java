package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import ca.teldelor.MobileGBRS.R;

/**
 * The notification banner: several notifications give a summary whose details label opens the
 * list of all of them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class NotificationFragmentTest {

    private static NotificationItem item(int id, String message) {
        return new NotificationItem("MM", "informative", null, "title " + id, message, null, null, null, id, id, R.drawable.notif_icon_informative);
    }

    @Test
    public void severalNotificationsShowASummaryWhoseDetailsOpenTheList() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        NotificationFragment banner = NotificationFragment.newInstance(Arrays.asList(item(1, "one"), item(2, "two")));
        FragmentManager manager = activity.getSupportFragmentManager();
        manager.beginTransaction().add(android.R.id.content, banner, "NotificationFragment").commitNow();

        TextView message = banner.getView().findViewById(R.id.tvNotifMessage);
        assertTrue(message.getText().toString().contains("2"));
        TextView details = banner.getView().findViewById(R.id.label_notif_details);
        details.performClick();
        ShadowLooper.idleMainLooper();

        assertEquals("DIALOG-NOTIFICATIONS", manager.getBackStackEntryAt(0).getName());
    }
}

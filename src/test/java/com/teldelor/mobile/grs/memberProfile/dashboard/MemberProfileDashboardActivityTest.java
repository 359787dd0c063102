/*
 * Starts the dashboard activity under Robolectric, with a plain Application, and passes a member
 * name and a customer number as intent extras. It then checks that both values appear in their
 * text views and that a click on the banking info row starts the activity named by its class name.
 */
package com.teldelor.mobile.grs.memberProfile.dashboard;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import ca.teldelor.MobileGBRS.R;

/**
 * The member profile dashboard shows the member the drawer passes and opens the banking info
 * screen from its row.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MemberProfileDashboardActivityTest {

    @Test
    public void showsTheMemberAndOpensBankingInfo() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MemberProfileDashboardActivity.class);
        intent.putExtra("GR_MEMBER_NAME", "Ann Lee");
        intent.putExtra("GR_CUSTOMER_NUMBER", "123456");
        // setup() runs create, start, postCreate, resume and visible, so the views are inflated
        // and clickable before the assertions run.
        MemberProfileDashboardActivity activity = Robolectric.buildActivity(MemberProfileDashboardActivity.class, intent).setup().get();

        assertEquals("Ann Lee", ((TextView) activity.findViewById(R.id.dashboard_member_name)).getText().toString());
        assertEquals("123456", ((TextView) activity.findViewById(R.id.dashboard_customer_number)).getText().toString());

        activity.findViewById(R.id.dashboard_banking_info).performClick();

        // The shadow records started intents instead of launching them. Only the target class name
        // is compared, so the extras the row passes along go unchecked.
        assertEquals("app.core.BankingInfoActivity", shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}

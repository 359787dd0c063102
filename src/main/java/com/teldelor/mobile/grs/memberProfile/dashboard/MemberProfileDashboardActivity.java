package com.teldelor.mobile.grs.memberProfile.dashboard;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import ca.teldelor.MobileGBRS.R;
import app.core.BankingInfoActivity;
import app.core.StatementDeliveryActivity;
import com.teldelor.mobile.grs.memberProfile.contactDetails.MemberProfileActivity;

/*
 * Member profile dashboard: the member's name and customer number (extras GR_MEMBER_NAME,
 * GR_CUSTOMER_NUMBER, as the drawer's profile item passes them) and the three profile screens it
 * opens: contact details, banking info and statement delivery.
 */
public class MemberProfileDashboardActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_profile_dashboard);
        ((TextView) findViewById(R.id.dashboard_member_name)).setText(getIntent().getStringExtra("GR_MEMBER_NAME"));
        ((TextView) findViewById(R.id.dashboard_customer_number)).setText(getIntent().getStringExtra("GR_CUSTOMER_NUMBER"));
        opens(R.id.dashboard_contact_details, MemberProfileActivity.class);
        opens(R.id.dashboard_banking_info, BankingInfoActivity.class);
        opens(R.id.dashboard_statement_delivery, StatementDeliveryActivity.class);
    }

    private void opens(int rowId, final Class<?> screen) {
        findViewById(rowId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MemberProfileDashboardActivity.this, screen));
            }
        });
    }
}

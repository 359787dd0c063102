package app.core;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import ca.teldelor.MobileGBRS.R;

/**
 * The outage-window page LandingActivity opens instead of a feature that is closed until its next
 * open time: it names the feature and the time (today or tomorrow) it opens again.
 */
public class FeatureDetailActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feature_detail);
        Intent intent = getIntent();
        boolean claims = GbFeature.RecentClaims.name().equals(intent.getStringExtra("FEATURE"));
        ((TextView) findViewById(R.id.feature_title)).setText(claims ? R.string.feature_detail_recent_claims : R.string.feature_detail_available_balances);
        int message = intent.getBooleanExtra("TOMORROW", false) ? R.string.feature_detail_open_tomorrow : R.string.feature_detail_open_today;
        ((TextView) findViewById(R.id.feature_message)).setText(getString(message, intent.getStringExtra("TIME")));
    }
}

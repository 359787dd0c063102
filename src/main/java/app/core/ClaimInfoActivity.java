package app.core;

import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import ca.teldelor.MobileGBRS.R;

/**
 * The claim info text of the claim detail screen in full ("InfoText", HTML); "AssessmentType" 1
 * marks an adjusted claim.
 */
public class ClaimInfoActivity extends TimeoutActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_claim_info);
        setToolbarTitle(getIntent().getIntExtra("AssessmentType", 0) == 1
                ? R.string.recent_claims_adjustment_title : R.string.claim_detail_title);
        String infoText = getIntent().getStringExtra("InfoText");
        ((TextView) findViewById(R.id.claimInfoFullText)).setText(Html.fromHtml(infoText != null ? infoText : ""));
    }
}

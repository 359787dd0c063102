/*
 * Starts the service list for a result when the paramedical service field is clicked, adding the
 * single extra through ViewUtils.putExtras; the chosen service then comes back through
 * ParamedicalClaimActivity.onActivityResult.
 */
package app.core;

import kotlin.Pair;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/**
 * Opens ServiceListActivity2 with "Header" set to 3. Request code 1 must match the check in
 * onActivityResult.
 */
final class ProvinceSearchClickListener implements View.OnClickListener {
    private ParamedicalClaimActivity activity;

    ProvinceSearchClickListener(ParamedicalClaimActivity paramedicalClaimActivity) {
        this.activity = paramedicalClaimActivity;
    }

    @Override
    public final void onClick(View view) {
        Activity activity = this.activity;
        Pair[] pairArr = new Pair[1];
        pairArr[0] = new Pair<>("Header", Integer.valueOf(3));
        Intent intent = new Intent(activity, ServiceListActivity2.class);
        ViewUtils.putExtras(intent, pairArr);
        activity.startActivityForResult(intent, 1);
    }
}

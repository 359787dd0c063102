/*
 * When the service field is clicked, opens the health service selection screen with a Header extra
 * of 4. It starts that screen for a result with request code 1, the code
 * HealthClaimActivity.onActivityResult checks before applying the chosen service.
 */
package app.core;

import kotlin.Pair;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

final class ServiceSelectClickListener implements View.OnClickListener {
    private HealthClaimActivity activity;

    ServiceSelectClickListener(HealthClaimActivity healthClaimActivity) {
        this.activity = healthClaimActivity;
    }

    @Override
    public final void onClick(View it) {
        Activity host = activity;
        Pair[] extras = new Pair[]{new Pair<>("Header", 4)};
        Intent intent = new Intent((Context) host, HealthClaimSelectionActivity.class);
        ViewUtils.putExtras(intent, extras);
        host.startActivityForResult(intent, 1);
    }
}

package app.core;

import android.view.View;

/**
 * The wallet button of the benefit card: opens the pass, downloading it first when needed.
 */
final class OpenPkpassListener implements View.OnClickListener {
    private final BenefitCardActivity activity;

    OpenPkpassListener(BenefitCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        BenefitCardActivity.onWalletButtonClicked(activity);
    }
}

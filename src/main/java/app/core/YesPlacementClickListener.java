/*
 * Click handler for the placement "yes" radio button: records true as the initial placement in
 * ClaimSession, then refreshes the activity's Next button.
 */
package app.core;

import android.view.View;

final class YesPlacementClickListener implements View.OnClickListener {
   private DentalClaimActivity activity;

   @Override
   public final void onClick(View view) {
      ClaimSession session = ClaimSession.INSTANCE;
      ClaimSession.setInitialPlacement(Boolean.TRUE);
      this.activity.updateNextButton();
   }

   YesPlacementClickListener(DentalClaimActivity activity) {
      this.activity = activity;
   }
}

/*
 * Click handler for the placement "no" radio button: records false as the initial placement in
 * ClaimSession, then refreshes the activity's Next button.
 */
package app.core;

import android.view.View;

final class NoPlacementClickListener implements View.OnClickListener {
   private DentalClaimActivity activity;

   @Override
   public final void onClick(View view) {
      ClaimSession session = ClaimSession.INSTANCE;
      ClaimSession.setInitialPlacement(Boolean.FALSE);
      this.activity.updateNextButton();
   }

   NoPlacementClickListener(DentalClaimActivity activity) {
      this.activity = activity;
   }
}

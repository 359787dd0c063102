/*
 * Click handler for the placement n/a radio button: stores a null initial placement date in
 * ClaimSession, then re-evaluates the activity's Next button.
 */
package app.core;

import android.view.View;

final class NaPlacementClickListener implements View.OnClickListener {
   private DentalClaimActivity activity;

   @Override
   public final void onClick(View view) {
      ClaimSession session = ClaimSession.INSTANCE;
      ClaimSession.setInitialPlacementDate((String)null);
      this.activity.updateNextButton();
   }

   NaPlacementClickListener(DentalClaimActivity activity) {
      this.activity = activity;
   }
}

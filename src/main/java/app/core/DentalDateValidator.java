/*
 * Validation callback that DentalClaimActivity sets on the placement date view. When invoked, it
 * reads the view's date_input text, stores it in ClaimSession as the initial placement date and
 * refreshes the activity's Next button.
 */
package app.core;

import com.google.android.material.textfield.TextInputEditText;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import ca.teldelor.MobileGBRS.R;

final class DentalDateValidator extends Lambda implements Function0 {
   private DentalClaimActivity activity;

   @Override
   public final Object invoke() {
      ClaimSession session = ClaimSession.INSTANCE;
      TextInputEditText dateInput = (TextInputEditText)((DateInputView)this.activity.findCachedView(R.id.dental_intial_placement_date_view)).findViewById(R.id.date_input);
      Intrinsics.checkExpressionValueIsNotNull(dateInput, "date_input");
      // The entered text is converted with AmountFormatter.toIsoDate before it is stored.
      ClaimSession.setInitialPlacementDate(AmountFormatter.toIsoDate(String.valueOf(dateInput.getText())));
      // Runs after the date is stored, so the button state reflects the new value.
      this.activity.updateNextButton();
      return Unit.INSTANCE;
   }

   DentalDateValidator(DentalClaimActivity activity) {
      super(0);
      this.activity = activity;
   }
}

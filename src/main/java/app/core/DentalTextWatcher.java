/*
 * Watches the provider name field of DentalClaimActivity and acts only in onTextChanged. Non-empty
 * text calls showAddExpenseButton, and every change records an analytics claim type.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

import android.text.Editable;
import android.text.TextWatcher;

public final class DentalTextWatcher implements TextWatcher {
   private DentalClaimActivity activity;

   @Override
   public final void afterTextChanged(Editable editable) {
   }

   @Override
   public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
   }

   @Override
   public final void onTextChanged(CharSequence text, int start, int before, int count) {
      // Null text is ignored. Empty text still records analytics but does not call
      // showAddExpenseButton, and nothing here hides the button again.
      if(text != null) {
         boolean hasText;
         if(text.length() > 0) {
            hasText = true;
         } else {
            hasText = false;
         }

         if(hasText) {
            this.activity.showAddExpenseButton();
         }

         // Text exactly equal to string resource 2131821887 records "OTHER"; any other text
         // records "DENTAL". This happens on every change, keystroke by keystroke.
         if(Intrinsics.areEqual((Object)text.toString(), (Object)this.activity.getString(2131821887))) {
            new ClaimsAnalytics();
            ClaimsAnalytics.trackClaimType("OTHER");
         } else {
            new ClaimsAnalytics();
            ClaimsAnalytics.trackClaimType("DENTAL");
         }
      }

   }

   public DentalTextWatcher(DentalClaimActivity activity) {
      this.activity = activity;
   }
}

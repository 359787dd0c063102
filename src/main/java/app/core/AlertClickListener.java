/*
 * Click handler for the dental alert button that DentalClaimActivity registers; each click starts
 * DentalInfoActivity from that activity.
 */
package app.core;

import kotlin.Pair;

import android.content.Context;
import android.content.Intent;
import android.view.View;

final class AlertClickListener implements View.OnClickListener {
   private DentalClaimActivity activity;

   @Override
   public final void onClick(View view) {
      Context context = this.activity;
      // An empty extras array, so the started screen gets no extras from here.
      Pair[] extras = new Pair[0];
      Intent intent = new Intent(context, DentalInfoActivity.class);
      IntentExtras.putExtras(intent, extras);
      context.startActivity(intent);
   }

   AlertClickListener(DentalClaimActivity activity) {
      this.activity = activity;
   }
}

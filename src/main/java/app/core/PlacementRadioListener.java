/*
 * Keeps the placement date view's visibility in step with the placement radio group: the view is
 * visible when the newly checked button is the "no" button and gone for any other button.
 */
package app.core;

import androidx.appcompat.widget.AppCompatRadioButton;
import kotlin.jvm.internal.Intrinsics;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import ca.teldelor.MobileGBRS.R;

final class PlacementRadioListener implements RadioGroup.OnCheckedChangeListener {
   private InitialPlacementObserver observer;

   @Override
   public final void onCheckedChanged(RadioGroup group, int checkedId) {
      // The checked button comes from the activity's findViewById, while the "no" button comes
      // from findCachedView. The two view objects are then compared for equality.
      View checkedView = this.observer.activity.findViewById(checkedId);
      Intrinsics.checkExpressionValueIsNotNull(checkedView, "findViewById(checkedId)");
      RadioButton checkedButton = (RadioButton)checkedView;
      DateInputView dateView = (DateInputView)this.observer.activity.findCachedView(R.id.dental_intial_placement_date_view);
      Intrinsics.checkExpressionValueIsNotNull(dateView, "dental_intial_placement_date_view");
      ((View)dateView).setVisibility(Intrinsics.areEqual(checkedButton, (AppCompatRadioButton)this.observer.activity.findCachedView(R.id.dental_intial_placement_no))? View.VISIBLE : View.GONE);
   }

   PlacementRadioListener(InitialPlacementObserver observer) {
      this.observer = observer;
   }
}

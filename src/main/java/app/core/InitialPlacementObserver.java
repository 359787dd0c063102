/*
 * Shapes the dental placement part of the form from each questions list that ClaimSession
 * publishes. Every emission first hides the placement section, and a null list leaves it hidden.
 * Otherwise the referral switch is shown only if a question with code "whetherReferredByMD"
 * exists. The "initialPlacementDate" question supplies the date view's hint, and the
 * "initialPlacement" question supplies the section title, shows the section and installs a
 * PlacementRadioListener. That listener reaches the activity through this observer's activity
 * field.
 */
package app.core;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.lifecycle.Observer;
import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;

import ca.teldelor.MobileGBRS.R;

import com.teldelor.mobile.gb.models.submitclaim.Questions;

import java.util.Iterator;
import java.util.List;

final class InitialPlacementObserver<T> implements Observer {
   /**
    * Read directly by PlacementRadioListener, which holds this observer rather than the activity.
    */
   final DentalClaimActivity activity;

   InitialPlacementObserver(DentalClaimActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onChanged(Object value) {
      // The LiveData value is treated as a list of Questions; each element is cast when its code
      // is compared.
      List questions = (List)value;
      View placementView = this.activity.findCachedView(R.id.dental_initial_placement_view);
      Intrinsics.checkExpressionValueIsNotNull(placementView, "dental_initial_placement_view");
      // Hidden before the list is inspected, so an emission without an "initialPlacement" question
      // hides the section again even if an earlier emission showed it.
      placementView.setVisibility(View.GONE);
      if(questions != null) {
         Switch referSwitch = (Switch)this.activity.findCachedView(R.id.switch_dct_refer);
         Intrinsics.checkExpressionValueIsNotNull(referSwitch, "switch_dct_refer");
         View switchView = (View)referSwitch;
         Intrinsics.checkParameterIsNotNull(switchView, "$this$gone");
         // The switch is hidden on every non-null list and shown again below only when the
         // referral question is present.
         switchView.setVisibility(View.GONE);
         Iterator iterator = ((Iterable)questions).iterator();

         Object found;
         // Linear search for the first question with this code; found ends as null when none
         // matches. The two searches below follow the same pattern.
         while(true) {
            if(!iterator.hasNext()) {
               found = null;
               break;
            }

            found = iterator.next();
            if(Intrinsics.areEqual((Object)((Questions)found).getCode(), (Object)"whetherReferredByMD")) {
               break;
            }
         }

         Questions referredQuestion = (Questions)found;
         if(referredQuestion != null) {
            referSwitch = (Switch)this.activity.findCachedView(R.id.switch_dct_refer);
            Intrinsics.checkExpressionValueIsNotNull(referSwitch, "switch_dct_refer");
            switchView = (View)referSwitch;
            Intrinsics.checkParameterIsNotNull(switchView, "$this$visible");
            switchView.setVisibility(View.VISIBLE);
         }

         iterator = ((Iterable)questions).iterator();

         while(true) {
            if(!iterator.hasNext()) {
               found = null;
               break;
            }

            found = iterator.next();
            if(Intrinsics.areEqual((Object)((Questions)found).getCode(), (Object)"initialPlacement")) {
               break;
            }
         }

         Questions placementQuestion = (Questions)found;
         iterator = ((Iterable)questions).iterator();

         while(true) {
            if(!iterator.hasNext()) {
               found = null;
               break;
            }

            found = iterator.next();
            if(Intrinsics.areEqual((Object)((Questions)found).getCode(), (Object)"initialPlacementDate")) {
               break;
            }
         }

         Questions placementDateQuestion = (Questions)found;
         // Only the hint comes from this question; without it, the date view's hint is left
         // unchanged.
         if(placementDateQuestion != null) {
            DateInputView dateInputView = (DateInputView)this.activity.findCachedView(R.id.dental_intial_placement_date_view);
            String hint = placementDateQuestion.getDescription();
            dateInputView.setHintText((CharSequence)hint);
         }

         if(placementQuestion != null) {
            TextView placementTitle = (TextView)this.activity.findCachedView(R.id.dental_intial_placement_title);
            Intrinsics.checkExpressionValueIsNotNull(placementTitle, "dental_intial_placement_title");
            String title = placementQuestion.getDescription();
            placementTitle.setText((CharSequence)title);
            View placementSection = this.activity.findCachedView(R.id.dental_initial_placement_view);
            Intrinsics.checkExpressionValueIsNotNull(placementSection, "dental_initial_placement_view");
            placementSection.setVisibility(View.VISIBLE);
            DateInputView dateView = (DateInputView)this.activity.findCachedView(R.id.dental_intial_placement_date_view);
            Intrinsics.checkExpressionValueIsNotNull(dateView, "dental_intial_placement_date_view");
            View dateViewAsView = (View)dateView;
            AppCompatRadioButton placementNo = (AppCompatRadioButton)this.activity.findCachedView(R.id.dental_intial_placement_no);
            Intrinsics.checkExpressionValueIsNotNull(placementNo, "dental_intial_placement_no");
            boolean unchecked;
            // The date view starts visible only if "no" is already checked: unchecked gives 8
            // (View.GONE), checked gives 0 (View.VISIBLE).
            if(placementNo.isChecked()) {
               unchecked = false;
            } else {
               unchecked = true;
            }

            byte visibility;
            if(unchecked) {
               visibility = 8;
            } else {
               visibility = 0;
            }

            // Applies the starting visibility. The radio group listener set next keeps it in step
            // with later selections, and each emission replaces the previous listener with a new
            // one.
            dateViewAsView.setVisibility(visibility);
            ((RadioGroup)this.activity.findCachedView(R.id.dental_intial_placement_options)).setOnCheckedChangeListener((RadioGroup.OnCheckedChangeListener)(new PlacementRadioListener(this)));
         }
      }

   }
}

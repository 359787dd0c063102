/*
 * Configures the shared claim form for dental claims and decides when that form is complete.
 * onCreate sets the dental claim type, codes and context before calling the base onCreate. It then
 * shows the dental-only views, hides the paramedical service field, wires the provider field,
 * placement radio buttons and date validator to their helper classes, and asks the shared view
 * model for previous providers, the attachment flag and the daily limit for "DENTAL". The
 * add-expense and edit-expense actions choose their target screen and extras by comparing the
 * provider field with string resource 2131821887; otherwise they use the provider held in
 * ClaimSession and do nothing when none is set. isFormComplete combines field text, ClaimSession
 * data and view visibility into one flag.
 */
package app.core;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import ca.teldelor.MobileGBRS.R;

import com.teldelor.mobile.gb.models.submitclaim.ClaimTypes;
import com.teldelor.mobile.gb.models.submitclaim.Provider;
import com.teldelor.mobile.gb.submitclaim.viewmodels.SharedViewModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

public final class DentalClaimActivity extends ClaimFormActivity {
   /**
    * Maps a view id to the View found for it; findCachedView creates it on first use.
    */
   private HashMap viewCache;

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      this.setNotificationScope("GB-OCSDental");
      ClaimTypes claimTypeValue = ClaimTypes.DENTAL;
      // Each Intrinsics.checkParameterIsNotNull throws if its value is null, so a null code stops
      // onCreate before anything is assigned.
      Intrinsics.checkParameterIsNotNull(claimTypeValue, "<set-?>");
      super.claimType = claimTypeValue;
      String typeCode = ClaimTypes.DENTAL.toString();
      Intrinsics.checkParameterIsNotNull(typeCode, "<set-?>");
      // This is a static call, so the code is not tied to this instance, unlike the claimType and
      // serviceCode fields set around it.
      ClaimFormActivity.setClaimTypeCode(typeCode);
      // serviceCode also gets the DENTAL name. openExpenseEditor uses it as the key into
      // UserContext.linksByCode, and both expense actions send it as the ServiceCode extra.
      typeCode = ClaimTypes.DENTAL.toString();
      Intrinsics.checkParameterIsNotNull(typeCode, "<set-?>");
      super.serviceCode = typeCode;
      this.setClaimContext("DENTAL");
      this.resetForm();
      // Runs only after the claim type, codes, context and resetForm above, so these are already
      // set when the base class's onCreate runs.
      super.onCreate(savedInstanceState);
      // Provider name field: made visible, enabled, given an end icon and watched for text
      // changes.
      ClaimLayout providerNameLayout = (ClaimLayout)this.findCachedView(R.id.provider_name_layout);
      Intrinsics.checkExpressionValueIsNotNull(providerNameLayout, "provider_name_layout");
      View visibleView = (View)providerNameLayout;
      Intrinsics.checkParameterIsNotNull(visibleView, "$this$visible");
      visibleView.setVisibility(View.VISIBLE);
      TextInputEditText providerNameSelect = (TextInputEditText)this.findCachedView(R.id.provider_name_select);
      providerNameSelect.setEnabled(true);
      TextView providerNameText = (TextView)providerNameSelect;
      // Only the right-hand compound drawable is set, from drawable resource 2131230987; null
      // clears the other three sides.
      providerNameSelect.setCompoundDrawablesWithIntrinsicBounds((Drawable)null, (Drawable)null, ContextCompat.getDrawable(this.getApplicationContext(), 2131230987), (Drawable)null);
      // DentalTextWatcher calls showAddExpenseButton on non-empty provider text. The alert button,
      // the three placement radio buttons and the placement date view get their handlers on the
      // lines that follow.
      providerNameText.addTextChangedListener((TextWatcher)(new DentalTextWatcher(this)));
      ((MaterialButton)this.findCachedView(R.id.button_dental_alert)).setOnClickListener((OnClickListener)(new AlertClickListener(this)));
      ((AppCompatRadioButton)this.findCachedView(R.id.dental_intial_placement_yes)).setOnClickListener((OnClickListener)(new YesPlacementClickListener(this)));
      ((AppCompatRadioButton)this.findCachedView(R.id.dental_intial_placement_no)).setOnClickListener((OnClickListener)(new NoPlacementClickListener(this)));
      ((AppCompatRadioButton)this.findCachedView(R.id.dental_intial_placement_na)).setOnClickListener((OnClickListener)(new NaPlacementClickListener(this)));
      ((DateInputView)this.findCachedView(R.id.dental_intial_placement_date_view)).setValidationMethod((Function0)(new DentalDateValidator(this)));
      this.setToolbarTitle2(2131822027);
      // Hidden for dental, but openExpenseEditor still reads paramedical_service_select for its
      // titleCode extra.
      ClaimLayout paramedicalServiceLayout = (ClaimLayout)this.findCachedView(R.id.paramedical_service_layout);
      Intrinsics.checkExpressionValueIsNotNull(paramedicalServiceLayout, "paramedical_service_layout");
      ((View)paramedicalServiceLayout).setVisibility(View.GONE);
      TextView additionalDetailsLabel = (TextView)this.findCachedView(R.id.lbl_adtnldtls);
      Intrinsics.checkExpressionValueIsNotNull(additionalDetailsLabel, "lbl_adtnldtls");
      ((View)additionalDetailsLabel).setVisibility(View.VISIBLE);
      View dentalAlert = this.findCachedView(R.id.sbmt_claim__dental_alert);
      Intrinsics.checkExpressionValueIsNotNull(dentalAlert, "sbmt_claim__dental_alert");
      dentalAlert.setVisibility(View.VISIBLE);
      View divider = this.findCachedView(R.id.div5);
      Intrinsics.checkExpressionValueIsNotNull(divider, "div5");
      divider.setVisibility(View.VISIBLE);
      TextView serviceTypeTitle = (TextView)this.findCachedView(R.id.service_type_title);
      Intrinsics.checkExpressionValueIsNotNull(serviceTypeTitle, "service_type_title");
      // The same string resource is used as the visible title here and as the content description
      // read by accessibility services below.
      serviceTypeTitle.setText((CharSequence)this.getString(2131822039));
      View serviceTypeTitleView = (TextView)this.findCachedView(R.id.service_type_title);
      Intrinsics.checkExpressionValueIsNotNull(serviceTypeTitleView, "service_type_title");
      serviceTypeTitleView.setContentDescription((CharSequence)this.getString(2131822039));
      ((ClaimLayout)this.findCachedView(R.id.provider_name_layout)).setHint((CharSequence)this.getString(2131822040));
      ((SharedViewModel)this.sharedViewModel.getValue()).getPreviousProviders("DENTAL", (ClaimFormModel)super.expenseCache.getValue());
      (new AttachmentFlagLoader()).fetchServiceAttachmentFlag("DENTAL", (SharedViewModel)this.sharedViewModel.getValue());
      ((SharedViewModel)this.sharedViewModel.getValue()).getDailyLimit("DENTAL");
      new ClaimsAnalytics();
      // After the view model requests above, records "DENTAL" as the claim type for analytics.
      // DentalTextWatcher later records "OTHER" or "DENTAL" again as the provider text changes.
      ClaimsAnalytics.trackClaimType("DENTAL");
      // Add-expense starts disabled and stays so until DentalTextWatcher sees provider text.
      this.disableAddExpense();
   }

   /**
    * Requests attachment texts for the given path from the shared view model, then sets the
    * required-indicator label from string resource 2131821980 and makes it visible. Both label
    * lookups return the same cached view.
    */
   @Override
   protected final void showOptionalDetail() {
      ((SharedViewModel)this.sharedViewModel.getValue()).getAttachementTexts("OCSMobileWebsite/OCSMisc/AmbulanceDetail");
      TextView requiredIndicator = (TextView)this.findCachedView(R.id.lbl_required_indicator);
      Intrinsics.checkExpressionValueIsNotNull(requiredIndicator, "lbl_required_indicator");
      requiredIndicator.setText((CharSequence)this.getString(2131821980));
      TextView requiredIndicatorLabel = (TextView)this.findCachedView(R.id.lbl_required_indicator);
      Intrinsics.checkExpressionValueIsNotNull(requiredIndicatorLabel, "lbl_required_indicator");
      View visibleView = (View)requiredIndicatorLabel;
      Intrinsics.checkParameterIsNotNull(visibleView, "$this$visible");
      visibleView.setVisibility(View.VISIBLE);
   }

   /**
    * Observes the ClaimSession questions LiveData with this activity as lifecycle owner, so
    * InitialPlacementObserver gets updates only while the activity is at least started and is
    * removed when it is destroyed.
    */
   @Override
   protected final void observeQuestions() {
      ClaimSession session = ClaimSession.INSTANCE;
      LiveData questions = ClaimSession.getQuestionsLiveData();
      LifecycleOwner owner = (LifecycleOwner)this;
      questions.observe(owner, (Observer)(new InitialPlacementObserver(this)));
   }

   /**
    * Both branches of the click handler send the same four extras (providerType, ServiceCode,
    * expenseTypes, CLAIM_TYPE); they differ only in the providerType value and in the target
    * screen.
    */
   @Override
   protected final void bindAddExpenseClick() {
      DentalClaimActivity activity = this;
      ((MaterialButton)this.findCachedView(R.id.add_expns)).setOnClickListener((OnClickListener)(new OnClickListener() {
         @Override
         public final void onClick(View view) {
            TextInputEditText providerNameSelect = (TextInputEditText)activity.findCachedView(R.id.provider_name_select);
            Intrinsics.checkExpressionValueIsNotNull(providerNameSelect, "provider_name_select");
            // Exact string match: provider text equal to string resource 2131821887 opens
            // AddExpenseActivity with that string as providerType. Any other text uses the
            // provider stored in ClaimSession. String.valueOf turns a null Editable into "null",
            // which does not match.
            if (Intrinsics.areEqual((Object)String.valueOf(providerNameSelect.getText()), (Object)activity.getResources().getString(2131821887))) {
               Context context = activity;
               Pair[] extras = new Pair[4];
               String value = context.getResources().getString(2131821887);
               extras[0] = new Pair("providerType", value);
               // Fields are read when the click happens, so the current serviceCode, expenseTypes
               // and claimType values are sent.
               value = activity.serviceCode;
               extras[1] = new Pair("ServiceCode", value);
               value = activity.expenseTypes;
               extras[2] = new Pair("expenseTypes", value);
               value = activity.claimType.toString();
               extras[3] = new Pair("CLAIM_TYPE", value);
               Intent intent = new Intent(context, AddExpenseActivity.class);
               IntentExtras.putExtras(intent, extras);
               context.startActivity(intent);
            } else {
               ClaimSession session = ClaimSession.INSTANCE;
               Provider provider = ClaimSession.getProvider();
               // With no provider in the session, the click does nothing.
               if (provider != null) {
                  Context context = activity;
                  Pair[] extras = new Pair[4];
                  String value = provider.getOtherDesignation();
                  extras[0] = new Pair("providerType", value);
                  value = activity.serviceCode;
                  extras[1] = new Pair("ServiceCode", value);
                  value = activity.expenseTypes;
                  extras[2] = new Pair("expenseTypes", value);
                  value = activity.claimType.toString();
                  extras[3] = new Pair("CLAIM_TYPE", value);
                  // The session-provider path opens DentalExpenseActivity, not AddExpenseActivity.
                  Intent intent = new Intent(context, DentalExpenseActivity.class);
                  IntentExtras.putExtras(intent, extras);
                  context.startActivity(intent);
               }
            }

         }
      }));
   }

   /**
    * Returns true only when every check passes, in this order: member and reimburse fields are
    * non-blank after trimming, ClaimSession.applyPlacementToExpenses() returns a non-empty
    * collection, a date is entered if placement "no" is checked, the main error view is gone, and
    * isCoverageRequired() returns true. The first failing check ends the chain with false.
    */
   @Override
   protected final boolean isFormComplete() {
      TextInputEditText memberSelect = (TextInputEditText)this.findCachedView(R.id.ac_select_member);
      Intrinsics.checkExpressionValueIsNotNull(memberSelect, "ac_select_member");
      boolean filled;
      // Trimmed, so a field holding only spaces counts as empty: "  " trims to "" of length 0,
      // giving false.
      if (StringsKt.trim((CharSequence)String.valueOf(memberSelect.getText())).toString().length() > 0) {
         filled = true;
      } else {
         filled = false;
      }

      if (filled) {
         TextInputEditText reimburseSelect = (TextInputEditText)this.findCachedView(R.id.ac_select_reimburse);
         Intrinsics.checkExpressionValueIsNotNull(reimburseSelect, "ac_select_reimburse");
         if (StringsKt.trim((CharSequence)String.valueOf(reimburseSelect.getText())).toString().length() > 0) {
            filled = true;
         } else {
            filled = false;
         }

         if (filled) {
            ClaimSession session = ClaimSession.INSTANCE;
            // Only the size of the returned collection matters here; at least one element is
            // required.
            if (ClaimSession.applyPlacementToExpenses().size() > 0) {
               filled = true;
            } else {
               filled = false;
            }

            if (filled) {
               AppCompatRadioButton placementNo = (AppCompatRadioButton)this.findCachedView(R.id.dental_intial_placement_no);
               Intrinsics.checkExpressionValueIsNotNull(placementNo, "dental_intial_placement_no");
               // filled here means the "no" button is checked. When it is not, the else branch
               // sets filled back to true, so yes, n/a or no selection skip the date requirement.
               if (placementNo.isChecked()) {
                  filled = true;
               } else {
                  filled = false;
               }

               // With "no" selected, a placement date must be entered
               if (filled) {
                  placementNo = (AppCompatRadioButton)this.findCachedView(R.id.dental_intial_placement_no);
                  Intrinsics.checkExpressionValueIsNotNull(placementNo, "dental_intial_placement_no");
                  if (placementNo.isChecked()) {
                     TextInputEditText dateInput = (TextInputEditText)((DateInputView)this.findCachedView(R.id.dental_intial_placement_date_view)).findViewById(R.id.date_input);
                     Intrinsics.checkExpressionValueIsNotNull(dateInput, "date_input");
                     // Unlike the member and reimburse fields, the date text is not trimmed, so a
                     // single space counts as entered.
                     if (String.valueOf(dateInput.getText()).length() > 0) {
                        filled = true;
                     } else {
                        filled = false;
                     }
                  } else {
                     filled = false;
                  }
               } else {
                  filled = true;
               }

               if (filled) {
                  View mainError = this.findCachedView(R.id.sbmt_claim__main_error);
                  Intrinsics.checkExpressionValueIsNotNull(mainError, "sbmt_claim__main_error");
                  // 8 is View.GONE; a main error view that is VISIBLE or INVISIBLE blocks
                  // completion.
                  if (mainError.getVisibility() == 8) {
                     filled = true;
                  } else {
                     filled = false;
                  }

                  // isCoverageRequired is called only after every other check has passed.
                  if (filled && this.isCoverageRequired()) {
                     return true;
                  }
               }
            }
         }
      }

      return false;
   }

   /**
    * Opens ExpensePreviewActivity for the expense at index, passed as the Index extra. Provider
    * text equal to string resource 2131821887 sends that string as providerType and an empty
    * expenseTypes. Otherwise providerType comes from the ClaimSession provider and expenseTypes is
    * built from UserContext for serviceCode, and nothing opens when the session has no provider.
    */
   @Override
   protected final void openExpenseEditor(int index) {
      TextInputEditText providerNameSelect = (TextInputEditText)this.findCachedView(R.id.provider_name_select);
      Intrinsics.checkExpressionValueIsNotNull(providerNameSelect, "provider_name_select");
      String value;
      if (Intrinsics.areEqual((Object)String.valueOf(providerNameSelect.getText()), (Object)this.getString(2131821887))) {
         Pair[] extras = new Pair[5];
         TextInputEditText serviceSelect = (TextInputEditText)this.findCachedView(R.id.paramedical_service_select);
         Intrinsics.checkExpressionValueIsNotNull(serviceSelect, "paramedical_service_select");
         // titleCode is the text of the paramedical service field, which onCreate hides for
         // dental.
         value = String.valueOf(serviceSelect.getText());
         extras[0] = new Pair("titleCode", value);
         Integer indexValue = index;
         extras[1] = new Pair("Index", indexValue);
         value = this.getResources().getString(2131821887);
         extras[2] = new Pair("providerType", value);
         extras[3] = new Pair("expenseTypes", "");
         value = super.serviceCode;
         extras[4] = new Pair("ServiceCode", value);
         Intent intent = new Intent((Context)this, ExpensePreviewActivity.class);
         IntentExtras.putExtras(intent, extras);
         this.startActivity(intent);
      } else {
         String expenseTypeCodes = "";
         // UserContext.instance is created on first use if it is still null, here and again below.
         if (UserContext.instance == null) {
            UserContext.instance = new UserContext();
         }

         UserContext userContext = UserContext.instance;
         String code = super.serviceCode;
         ArrayList<Pair<String, String>> allowedTypes;
         // A serviceCode with no entry in linksByCode gives a new empty list, which leaves
         // expenseTypeCodes as "".
         if (userContext.linksByCode.containsKey(code)) {
            allowedTypes = userContext.linksByCode.get(code);
         } else {
            allowedTypes = new ArrayList<>();
         }

         Intrinsics.checkExpressionValueIsNotNull(allowedTypes, "UserContext.getInstance(…ExpenseTypes(serviceCode)");
         if (!((Collection)allowedTypes).isEmpty()) {
            if (UserContext.instance == null) {
               UserContext.instance = new UserContext();
            }

            UserContext currentContext = UserContext.instance;
            String currentCode = super.serviceCode;
            ArrayList<Pair<String, String>> currentTypes;
            if (currentContext.linksByCode.containsKey(currentCode)) {
               currentTypes = currentContext.linksByCode.get(currentCode);
            } else {
               currentTypes = new ArrayList<>();
            }

            // Example: pairs whose first values are "A" and "B" give "A|B". A limit of -1 means no
            // truncation, so the "..." marker is never added.
            Intrinsics.checkExpressionValueIsNotNull(currentTypes, "UserContext.getInstance(…ExpenseTypes(serviceCode)");
            // Joins the first value of each pair with "|"
            expenseTypeCodes = CollectionsKt.joinToString((Iterable)currentTypes, (CharSequence)"|", (CharSequence)"", (CharSequence)"", -1, (CharSequence)"...", (Function1)PairFirstMapper.INSTANCE);
         }

         ClaimSession session = ClaimSession.INSTANCE;
         Provider provider = ClaimSession.getProvider();
         // Unlike the branch above, this path needs a provider in the session; with none, nothing
         // is opened.
         if (provider != null) {
            Pair[] extras = new Pair[5];
            TextInputEditText serviceSelect = (TextInputEditText)this.findCachedView(R.id.paramedical_service_select);
            Intrinsics.checkExpressionValueIsNotNull(serviceSelect, "paramedical_service_select");
            value = String.valueOf(serviceSelect.getText());
            extras[0] = new Pair("titleCode", value);
            Integer indexValue = index;
            extras[1] = new Pair("Index", indexValue);
            value = provider.getOtherDesignation();
            extras[2] = new Pair("providerType", value);
            extras[3] = new Pair("expenseTypes", expenseTypeCodes);
            value = super.serviceCode;
            extras[4] = new Pair("ServiceCode", value);
            Intent intent = new Intent((Context)this, ExpensePreviewActivity.class);
            IntentExtras.putExtras(intent, extras);
            this.startActivity(intent);
         }
      }

   }

   // Caches view lookups by id
   @Override
   public final View findCachedView(int id) {
      // The map is created on the first lookup.
      if(this.viewCache == null) {
         this.viewCache = new HashMap();
      }

      // A found view stays cached for the activity's lifetime, and later calls skip findViewById.
      // A null result is stored too, but get returns null for it, so that id is looked up again on
      // every call.
      View view = (View)this.viewCache.get(Integer.valueOf(id));
      if(view == null) {
         view = this.findViewById(id);
         this.viewCache.put(Integer.valueOf(id), view);
      }

      return view;
   }
}

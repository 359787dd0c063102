/*
 * Shows contact details for the GB or GR region, chosen by the ContactModel passed in the launch
 * intent. onCreate picks a layout and toolbar. For GB it fills the phone and hours texts from the
 * logged-in client's branding literals; for a logged-in GR user it starts a request whose callback
 * later calls showContactInfo. onResume records an analytics event and wires the phone and email
 * rows to PhoneClickListener and EmailClickListener. A dial that lacked permission resumes in
 * onRequestPermissionsResult, and every view lookup goes through a per-activity cache.
 */
package app.core;

import androidx.appcompat.app.ActionBar;
import retrofit2.Callback;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.teldelor.mobile.gb.models.ClientBranding;
import com.teldelor.mobile.gb.models.Literals;
import com.teldelor.mobile.grs.domain.ContactUsInfoResponse;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import androidx.appcompat.widget.Toolbar;

public final class ContactUsActivity2 extends BaseSurveyActivity {
   /**
    * Read from the intent extra "ContactModel" in both onCreate and onResume. Its region selects
    * every branch below, and a missing or wrongly typed extra leaves it null.
    */
   private ContactModel contactModel;
   /**
    * Chosen per region in onCreate before it becomes the support action bar.
    */
   private Toolbar toolbar;
   /**
    * URI scheme put in front of dialled numbers, both here and in PhoneClickListener.
    */
   final String telPrefix = "tel:";

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      Bundle extras = this.getIntent().getExtras();
      Serializable serializable;
      if(extras != null) {
         serializable = extras.getSerializable("ContactModel");
      } else {
         serializable = null;
      }

      // An absent or wrongly typed extra gives null, and the next lines read its region without a
      // check, so the launching intent must carry a ContactModel.
      this.contactModel = (ContactModel)(!(serializable instanceof ContactModel)?null:serializable);
      String title = "";
      AppTracker navigation = AppTracker.getInstance((Context)this);
      ContactRegion region = this.contactModel.region;
      int ordinal = region.ordinal();
      // Regions are compared by ordinal. A region other than GB or GR sets no layout and leaves
      // toolbar as it was before the action bar is configured.
      if(ordinal == ContactRegion.GB.ordinal()) {
         setContentView(2131493018);
         Toolbar gbToolbar = (Toolbar)findCachedView(ca.teldelor.MobileGBRS.R.id.contactDetailToolbar_gb);
         this.toolbar = gbToolbar;
         // Branding literals are applied only when a GB user is logged in and the shared
         // UserContext has branding with a literal array; otherwise the layout's own text stays.
         if(AppTracker.isGbLoggedIn()) {
            if(UserContext.instance == null) {
               UserContext.instance = new UserContext();
            }

            UserContext userContext = UserContext.instance;
            ClientBranding branding = userContext.branding;
            if(branding != null) {
               Literals[] literals = branding.getLiterals();
               if(literals != null) {
                  int count = literals.length;
                  int index = 0;

                  Literals numberLiteral;
                  // Linear search for the first literal keyed "contactus.number". With duplicate
                  // keys the earliest wins, and running past the end leaves numberLiteral null, so
                  // the phone text is left untouched.
                  while(true) {
                     if(index >= count) {
                        numberLiteral = null;
                        break;
                     }

                     numberLiteral = literals[index];
                     if("contactus.number".equals(numberLiteral.getKey())) {
                        break;
                     }

                     ++index;
                  }

                  if(numberLiteral != null) {
                     TextView phoneText = (TextView)this.findCachedView(ca.teldelor.MobileGBRS.R.id.phone_detail_phone);
                     phoneText.setText((CharSequence)numberLiteral.getValue());
                  }

                  // Same search for "contactus.faq", but its value is written into the hours text
                  // view.
                  Literals faqLiteral = null;
                  int length = literals.length;

                  for(int i = 0; i < length; ++i) {
                     Literals literal = literals[i];
                     if("contactus.faq".equals(literal.getKey())) {
                        faqLiteral = literal;
                        break;
                     }
                  }

                  if(faqLiteral != null) {
                     TextView hoursText = (TextView)this.findCachedView(ca.teldelor.MobileGBRS.R.id.phone_detail_hours);
                     hoursText.setText((CharSequence)faqLiteral.getValue());
                  }
               }
            }
         }
      } else if(ordinal == ContactRegion.GR.ordinal()) {
         // Only a logged-in GR user gets this layout and a network request; otherwise a different
         // layout is shown and no request is made.
         if(AppTracker.isGrsLoggedIn()) {
            this.setContentView(2131493035);
            String language = this.language;
            // The dialog stays up until ContactInfoCallback or showContactInfo dismisses it.
            this.showProgressDialog(true);
            if(AuthenticationHelper.instance == null) {
               AuthenticationHelper.instance = new AuthenticationHelper();
            }

            ApiClient3 client = new ApiClient3();
            // The request is asynchronous. Its result arrives through ContactInfoCallback, which
            // holds this activity and fills the GR views that setContentView above has already
            // created.
            client.service.getContactUsInfo(ApiConfig.getContactUsPath(), language, Boolean.TRUE).enqueue((Callback)(new ContactInfoCallback(this)));
         } else {
            this.setContentView(2131493036);
         }

         // The toolbar is looked up after either GR layout, so both layouts need this id for the
         // action bar to be set.
         Toolbar grToolbar = (Toolbar)this.findCachedView(ca.teldelor.MobileGBRS.R.id.contactDetailToolbar_gr);
         this.toolbar = grToolbar;
      }

      Toolbar contactToolbar = this.toolbar;
      this.setSupportActionBar(contactToolbar);
      // getSupportActionBar can return null, so each call below is guarded separately.
      ActionBar actionBar = this.getSupportActionBar();
      if(actionBar != null) {
         actionBar.setDisplayHomeAsUpEnabled(true);
      }

      if(actionBar != null) {
         actionBar.setDisplayShowTitleEnabled(true);
      }

      if(actionBar != null) {
         actionBar.setHomeAsUpIndicator(2131230955);
      }

      if(actionBar != null) {
         actionBar.setTitle((CharSequence)title);
      }

      if(actionBar != null) {
         actionBar.show();
      }

   }

   @Override
   public final void onResume() {
      super.onResume();
      Bundle extras = this.getIntent().getExtras();
      Serializable serializable;
      if(extras != null) {
         serializable = extras.getSerializable("ContactModel");
      } else {
         serializable = null;
      }

      // The model is read again on each resume, with the same need for a ContactModel extra.
      this.contactModel = (ContactModel)(!(serializable instanceof ContactModel)?null:serializable);
      ContactModel model = this.contactModel;
      ContactRegion region = model.region;
      int ordinal = region.ordinal();
      if(ordinal == ContactRegion.GB.ordinal()) {
         // Analytics events are sent only while the shared AnalyticsConfig is enabled.
         if(AnalyticsConfig.getInstance().enabled) {
            Analytics.track("GB Contact Us", (Map)null);
         }

         ClaimTotalView phoneLayout = (ClaimTotalView)this.findCachedView(ca.teldelor.MobileGBRS.R.id.phoneConstraintLayout_gb);
         TextView phoneText = (TextView)this.findCachedView(ca.teldelor.MobileGBRS.R.id.phone_detail_phone);
         // The listener keeps the text view itself, so it dials whatever the view shows when
         // clicked, including text set from branding in onCreate.
         phoneLayout.setOnClickListener((android.view.View.OnClickListener)(new PhoneClickListener(this, phoneText)));
      } else if(ordinal == ContactRegion.GR.ordinal()) {
         AppTracker navigation = AppTracker.getInstance((Context)this);
         if(AppTracker.isGrsLoggedIn()) {
            // The event depends on the tracker's region: "SLX" and "MPS" each have their own, and
            // any other value sends nothing.
            if("SLX".equals(navigation.region)) {
               if(AnalyticsConfig.getInstance().enabled) {
                  Analytics.track("SLX Contact Us", (Map)null);
               }
            } else if("MPS".equals(navigation.region) && AnalyticsConfig.getInstance().enabled) {
               Analytics.track("MPS Contact Us", (Map)null);
            }

            ClaimTotalView emailLayout = (ClaimTotalView)this.findCachedView(ca.teldelor.MobileGBRS.R.id.emailConstraintLayout_gr);
            TextView emailText = (TextView)this.findCachedView(ca.teldelor.MobileGBRS.R.id.email_detail_small_one_gr);
            emailLayout.setOnClickListener((android.view.View.OnClickListener)(new EmailClickListener(this, emailText)));
            ClaimTotalView phoneLayout = (ClaimTotalView)this.findCachedView(ca.teldelor.MobileGBRS.R.id.phoneConstraintLayout_gr);
            TextView phoneText = (TextView)this.findCachedView(ca.teldelor.MobileGBRS.R.id.phone_detail_small_one_gr);
            phoneLayout.setOnClickListener((android.view.View.OnClickListener)(new PhoneClickListener(this, phoneText)));
         } else {
            // A GR user who is not logged in gets listeners on both the MPS and the SLX email and
            // phone rows.
            ClaimTotalView mpsEmailLayout = (ClaimTotalView)this.findCachedView(ca.teldelor.MobileGBRS.R.id.emailConstraintLayout_mps);
            TextView mpsEmailText = (TextView)this.findCachedView(ca.teldelor.MobileGBRS.R.id.email_detail_small_one_mps);
            mpsEmailLayout.setOnClickListener((android.view.View.OnClickListener)(new EmailClickListener(this, mpsEmailText)));
            ClaimTotalView mpsPhoneLayout = (ClaimTotalView)this.findCachedView(ca.teldelor.MobileGBRS.R.id.phoneConstraintLayout_mps);
            TextView mpsPhoneText = (TextView)this.findCachedView(ca.teldelor.MobileGBRS.R.id.phone_detail_small_one_mps);
            mpsPhoneLayout.setOnClickListener((android.view.View.OnClickListener)(new PhoneClickListener(this, mpsPhoneText)));
            ClaimTotalView slxEmailLayout = (ClaimTotalView)this.findCachedView(ca.teldelor.MobileGBRS.R.id.emailConstraintLayout_slx);
            TextView slxEmailText = (TextView)this.findCachedView(ca.teldelor.MobileGBRS.R.id.email_detail_small_one_slx);
            slxEmailLayout.setOnClickListener((android.view.View.OnClickListener)(new EmailClickListener(this, slxEmailText)));
            ClaimTotalView slxPhoneLayout = (ClaimTotalView)this.findCachedView(ca.teldelor.MobileGBRS.R.id.phoneConstraintLayout_slx);
            TextView slxPhoneText = (TextView)this.findCachedView(ca.teldelor.MobileGBRS.R.id.phone_detail_small_one_slx);
            slxPhoneLayout.setOnClickListener((android.view.View.OnClickListener)(new PhoneClickListener(this, slxPhoneText)));
         }
      }

   }

   @Override
   public final boolean onOptionsItemSelected(MenuItem item) {
      // Every menu item, including the home-as-up arrow enabled in onCreate, closes the screen.
      this.finish();
      return true;
   }

   @Override
   public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
      super.onRequestPermissionsResult(requestCode, permissions, grantResults);
      // 0 is PackageManager.PERMISSION_GRANTED
      if(requestCode == 300 && grantResults.length > 0 && grantResults[0] == 0) {
         Intent intent = new Intent("android.intent.action.DIAL");
         // The number is rebuilt from the same view the listener reads, but used as displayed,
         // without dropping non-digits; for example GB text "0800 123" becomes "tel:0800 123".
         StringBuilder builder = new StringBuilder().append(this.telPrefix);
         ContactModel model = this.contactModel;
         ContactRegion region = model.region;
         int ordinal = region.ordinal();
         String number;
         if(ordinal == ContactRegion.GB.ordinal()) {
            TextView phoneText = (TextView)this.findCachedView(ca.teldelor.MobileGBRS.R.id.phone_detail_phone);
            number = phoneText.getText().toString();
         } else if(ordinal == ContactRegion.GR.ordinal()) {
            AppTracker navigation = AppTracker.getInstance((Context)this);
            if(AppTracker.isGrsLoggedIn()) {
               TextView grPhoneText = (TextView)this.findCachedView(ca.teldelor.MobileGBRS.R.id.phone_detail_small_one_gr);
               number = grPhoneText.getText().toString();
            } else {
               byte slxRegion;
               // A logged-out GR user dials the SLX number when the tracker region is "SLX" and
               // the MPS number for any other region.
               if("SLX".equals(navigation.region)) {
                  slxRegion = 1;
               } else {
                  slxRegion = 0;
               }

               TextView regionPhoneText;
               if(slxRegion == 1) {
                  regionPhoneText = (TextView)this.findCachedView(ca.teldelor.MobileGBRS.R.id.phone_detail_small_one_slx);
                  number = regionPhoneText.getText().toString();
               } else {
                  regionPhoneText = (TextView)this.findCachedView(ca.teldelor.MobileGBRS.R.id.phone_detail_small_one_mps);
                  number = regionPhoneText.getText().toString();
               }
            }
         } else {
            // Any other region dials the bare "tel:" URI.
            number = "";
         }

         intent.setData(Uri.parse(builder.append(number).toString()));
         this.startActivity(intent);
      }

   }

   /**
    * Turns a status label into a page-error analytics event. "MPS" and "SLX" each put the failing
    * step under their own key and track their own event, while any other label does nothing. The
    * hash comparison screens the label before the equals check, so a hash match alone never
    * records an event. The label must not be null, since hashCode is called on it.
    */
   public static final void reportPageError2(String region) {
      Map errorContext = (Map)(new HashMap());
      int hashCode = region.hashCode();
      if(hashCode != 76560) {
         if(hashCode == 82207 && region.equals("SLX")) {
            (errorContext).put("slx.page.error.name", "loadContactUsInfo");
            if(AnalyticsConfig.getInstance().enabled) {
               Analytics.track("SLX Contact Us PageError", errorContext);
            }

            return;
         }
      } else if(region.equals("MPS")) {
         (errorContext).put("mps.page.error.name", "loadContactUsInfo");
         if(AnalyticsConfig.getInstance().enabled) {
            Analytics.track("MPS Contact Us PageError", errorContext);
         }

      }

   }

   /**
    * Maps view ids to views found in this activity, created on the first lookup.
    */
   private HashMap viewCache;

   /**
    * Called by ContactInfoCallback on a successful reply. A null body leaves the views as they
    * were but still dismisses the progress dialog.
    */
   public static final void showContactInfo(ContactUsActivity2 activity, ContactUsInfoResponse response) {
      if(response != null) {
         // Only an exactly empty extension shows the bare number. Any other value, including null,
         // is formatted together with the number through a string resource.
         if(!"".equals(response.getExtensionNumber())) {
            TextView phoneWithExtension = (TextView)activity.findCachedView(ca.teldelor.MobileGBRS.R.id.phone_detail_small_one_gr);
            phoneWithExtension.setText((CharSequence)activity.getString(2131822006, new Object[]{response.getPhoneNumber(), response.getExtensionNumber()}));
         } else {
            TextView phoneText = (TextView)activity.findCachedView(ca.teldelor.MobileGBRS.R.id.phone_detail_small_one_gr);
            phoneText.setText((CharSequence)response.getPhoneNumber());
         }

         TextView emailText = (TextView)activity.findCachedView(ca.teldelor.MobileGBRS.R.id.email_detail_small_one_gr);
         emailText.setText((CharSequence)response.getEmail());
         TextView hoursText = (TextView)activity.findCachedView(ca.teldelor.MobileGBRS.R.id.phone_detail_small_two_gr);
         hoursText.setText((CharSequence)response.getOpeningHours());
      }

      activity.dismissProgressDialog();
   }

   /**
    * Returns the view for id, finding it once and reusing it afterwards. A null result is stored
    * too, but because get then returns null the next call searches again, so a lookup made before
    * setContentView does not stick.
    */
   private View findCachedView(int id) {
      if(this.viewCache == null) {
         this.viewCache = new HashMap();
      }

      View cached = (View)this.viewCache.get(Integer.valueOf(id));
      View view;
      if(cached == null) {
         view = this.findViewById(id);
         this.viewCache.put(Integer.valueOf(id), view);
      } else {
         view = cached;
      }

      return view;
   }
}

/*
 * Dials the number shown in a text view when its row is clicked, after reducing the text to its
 * digits. Without phone-state permission it asks for it under request code 300 and returns.
 * ContactUsActivity2.onRequestPermissionsResult then starts the dial if the permission is granted.
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

final class PhoneClickListener implements android.view.View.OnClickListener {
   private ContactUsActivity2 activity;
   private TextView phoneView;

   @Override
   public final void onClick(View view) {
      try {
         Intent intent = new Intent("android.intent.action.DIAL");
         StringBuilder builder = new StringBuilder().append(this.activity.telPrefix);
         CharSequence text = this.phoneView.getText();
         StringBuilder digits = new StringBuilder();
         // Digits are collected through the Appendable view of the builder, so the builder.append
         // below copies its contents; for example "+1 (800) 555-0100 ext 2" yields
         // "tel:180055501002".
         Appendable appendable = (Appendable)digits;
         int length = text.length();

         // keep only the digits of the displayed number
         for(int i = 0; i < length; ++i) {
            char character = text.charAt(i);
            if(Character.isDigit(character)) {
               appendable.append(character);
            }
         }

         intent.setData(Uri.parse(builder.append((CharSequence)appendable).toString()));
         PermissionHelper2.Checker checker = PermissionHelper2.instance;
         Context applicationContext = this.activity.getApplicationContext();
         ContactUsActivity2 contactActivity = this.activity;
         // The dial intent is built first but started only when the permission is already held;
         // otherwise this click dials nothing.
         if(!PermissionHelper2.Checker.hasPermissions(applicationContext, new String[]{"android.permission.READ_PHONE_STATE"})) {
            contactActivity.requestPermissions(new String[]{"android.permission.READ_PHONE_STATE"}, 300);
            return;
         }

         contactActivity.startActivity(intent);
      } catch (Throwable thrown) {
         throw sneakyRethrow(thrown);
      }
   }

   PhoneClickListener(ContactUsActivity2 activity, TextView phoneView) {
      this.activity = activity;
      this.phoneView = phoneView;
   }

   // Rethrows any throwable, including the checked IOException of Appendable, without wrapping it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}

/*
 * Opens an email composer addressed to the text shown in the given view, letting the user pick the
 * app through a chooser.
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

final class EmailClickListener implements android.view.View.OnClickListener {
   private ContactUsActivity2 activity;
   private TextView emailView;

   @Override
   public final void onClick(View view) {
      // SENDTO with a bare "mailto:" URI is handled by email apps. The recipient goes in the EMAIL
      // extra as a one-element array, read from the view at click time.
      Intent intent = new Intent("android.intent.action.SENDTO");
      intent.setData(Uri.parse("mailto:"));
      intent.putExtra("android.intent.extra.EMAIL", new String[]{this.emailView.getText().toString()});
      Context context = (Context)this.activity;
      context.startActivity(Intent.createChooser(intent, (CharSequence)context.getString(2131821117)));
   }

   EmailClickListener(ContactUsActivity2 activity, TextView emailView) {
      this.activity = activity;
      this.emailView = emailView;
   }
}

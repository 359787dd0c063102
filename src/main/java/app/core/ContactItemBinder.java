/*
 * Handles a tap on a contact row in two steps. First, if the row has a collapsible section, it
 * toggles that section, swaps the expand or collapse icon and updates the accessibility text. Then
 * it acts on the row's value text: text containing "@" opens an email composer, and any other text
 * asks in a dialog whether to call. Runtime failures are logged, not propagated.
 */
package app.core;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import ca.teldelor.MobileGBRS.R;

public class ContactItemBinder extends BaseFragment3 {

    @Override
    public final void bindView(final View view, int number) {
        try {
            TextView collapsible = (TextView) view.findViewById(R.id.collapsible);
            TextView handle = (TextView) view.findViewById(R.id.handle);
            ImageView expand = (ImageView) view.findViewById(R.id.expand);

            // Rows without a collapsible section skip the toggle. When the section exists, expand
            // and handle must exist too, or the catch below ends the tap.
            if (collapsible != null) {
                // isShown is also false when an ancestor is hidden, so the toggle follows what the
                // user actually sees.
                if (collapsible.isShown()) {
                    collapsible.setVisibility(View.GONE);
                    expand.setImageResource(R.drawable.ic_action_expand);
                    view.setContentDescription(handle.getText());
                } else {
                    collapsible.setVisibility(View.VISIBLE);
                    expand.setImageResource(R.drawable.ic_action_collapse);

                    // Reads the revealed text aloud so screen reader users hear the expanded
                    // content.
                    collapsible.announceForAccessibility(collapsible.getText());

                    // Sets the row's description to the handle followed by the detail text, so
                    // both are read as one item.
                    view.setContentDescription(handle.getText().toString() + collapsible.getText().toString());
                }
            }

            View value = view.findViewById(R.id.value);
            // Only a TextView value is acted on; rows without one stop after the toggle.
            if ((value != null) && (value instanceof TextView)) {
                String str = ((TextView) value).getText().toString();
                if (str.contains("@")) {
                    Intent intent = new Intent(Intent.ACTION_SENDTO);
                    intent.setData(Uri.parse("mailto:".concat(str)));
                    startActivity(intent);
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                    builder.setMessage(getResources().getString(R.string.call) + str + "?");
                    builder.setCancelable(true);
                    // The positive button gets a listener holding this fragment and the number.
                    builder.setPositiveButton(getResources().getString(R.string.menu_message_direct), new CallNumberListener(this, str));
                    builder.setNegativeButton(getResources().getString(R.string.menu_deletemessage), CancelDialogListener.instance);
                    builder.create().show();
                }
            }
        } catch (RuntimeException ex) {
            // Also covers ActivityNotFoundException, thrown when no app handles the mail intent,
            // because it is a RuntimeException.
            Log.e("ContactItemBinder", "Could not handle contact row tap", ex);
        }
    }

    // Opens the dialer with the given number, then closes the dialog.
    static void dialNumber(ContactItemBinder fragment, String number, DialogInterface dialog) {
        // String.valueOf turns a null number into the text "null" instead of throwing.
        Uri uri = Uri.parse("tel:".concat(String.valueOf(number)));
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(uri);
        fragment.startActivity(intent);
        dialog.cancel();
    }
}

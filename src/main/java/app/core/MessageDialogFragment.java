package app.core;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/**
 * A message with an OK button (first flag) and a cancel button (second flag), both of which only
 * close it. The caller puts the three values in the arguments under the keys below.
 */
public class MessageDialogFragment extends DialogFragment {

    public static String messageKey() {
        return "message";
    }

    public static String firstFlagKey() {
        return "positiveButton";
    }

    public static String secondFlagKey() {
        return "negativeButton";
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = requireArguments();
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext())
                .setMessage(args.getString(messageKey()));
        if (args.getBoolean(firstFlagKey())) {
            builder.setPositiveButton(android.R.string.ok, null);
        }
        if (args.getBoolean(secondFlagKey())) {
            builder.setNegativeButton(android.R.string.cancel, null);
        }
        return builder.create();
    }
}

/*
 * Runs in one of two modes, chosen only by whether arguments were set. With arguments it builds an
 * alert whose OK and Cancel buttons call the listener. Without them it shows an inflated
 * fingerprint layout and runs sensor authentication between onResume and onPause. Each visible
 * period gets its own callback and cancellation signal, which onPause cancels and drops.
 */
package app.core;

import android.app.Dialog;
import android.content.DialogInterface;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import ca.teldelor.MobileGBRS.R;

/**
 * A yes/no question (title and text) whose answer goes to the listener. Made without a question,
 * it is the fingerprint prompt: it listens for a finger while it shows, and FingerprintCallback
 * updates its icon and status and tells the listener of a recognised finger.
 */
public class ConfirmDialog extends DialogFragment {

    public Listener listener;
    private FingerprintCallback fingerprintCallback;

    /**
     * Always sets arguments, even when title or text is null, so a dialog made here is always in
     * question mode.
     */
    public static ConfirmDialog newInstance(String title, String text) {
        ConfirmDialog dialog = new ConfirmDialog();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("text", text);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        // With no arguments it falls back to the plain dialog, whose content is the view from
        // onCreateView.
        if (args == null) {
            return super.onCreateDialog(savedInstanceState);
        }
        return new AlertDialog.Builder(requireContext())
                .setTitle(args.getString("title"))
                .setMessage(args.getString("text"))
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        // The listener may be unset; the click then only closes the dialog.
                        if (listener != null) {
                            listener.onPositive();
                        }
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        if (listener != null) {
                            listener.onNegative();
                        }
                    }
                })
                .create();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Returning null in question mode keeps the alert's own title, message and buttons as its
        // only content.
        return getArguments() == null ? inflater.inflate(R.layout.dialog_fingerprint, container, false) : null;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getArguments() == null) {
            fingerprintCallback = new FingerprintCallback(this);
            // A fresh signal is made on each resume, since the one from the last pause has already
            // been cancelled.
            fingerprintCallback.cancellationSignal = new CancellationSignal();
            requireContext().getSystemService(FingerprintManager.class).authenticate(null, fingerprintCallback.cancellationSignal, 0, fingerprintCallback, null);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // This is null in question mode, where no authentication was started.
        if (fingerprintCallback != null) {
            fingerprintCallback.cancellationSignal.cancel();
            fingerprintCallback = null;
        }
    }

    public interface Listener {
        void onPositive();

        void onNegative();
    }
}

package app.core;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import java.io.Serializable;

import ca.teldelor.MobileGBRS.R;
import kotlin.Pair;
import kotlin.jvm.functions.Function0;

/**
 * Small view and intent helpers shared by the screens.
 */
public final class ViewUtils {

    private ViewUtils() {
    }

    /**
     * Puts each (key, value) pair into the intent's extras under its key.
     */
    public static void putExtras(Intent intent, Pair<String, ?>... params) {
        for (Pair<String, ?> param : params) {
            String key = param.getFirst();
            Object value = param.getSecond();
            if (value == null) {
                intent.putExtra(key, (Serializable) null);
            } else if (value instanceof Integer) {
                intent.putExtra(key, (int) (Integer) value);
            } else if (value instanceof Long) {
                intent.putExtra(key, (long) (Long) value);
            } else if (value instanceof Boolean) {
                intent.putExtra(key, (boolean) (Boolean) value);
            } else if (value instanceof Double) {
                intent.putExtra(key, (double) (Double) value);
            } else if (value instanceof Float) {
                intent.putExtra(key, (float) (Float) value);
            } else if (value instanceof String) {
                intent.putExtra(key, (String) value);
            } else if (value instanceof CharSequence) {
                intent.putExtra(key, (CharSequence) value);
            } else if (value instanceof Parcelable) {
                intent.putExtra(key, (Parcelable) value);
            } else if (value instanceof Serializable) {
                intent.putExtra(key, (Serializable) value);
            } else {
                throw new IllegalArgumentException("Intent extra " + key + " has wrong type " + value.getClass().getName());
            }
        }
    }

    /**
     * Makes a text field work as a picker: it never raises the soft keyboard, and a tap goes
     * straight to its click listener instead of first giving it focus.
     */
    public static void hideSoftInput(TextView view, Context context) {
        view.setShowSoftInputOnFocus(false);
        view.setFocusableInTouchMode(false);
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * The question asked before a new service replaces one whose expenses are already entered:
     * yes runs onConfirm, no runs onCancel. The caller shows it.
     */
    public static AlertDialog showConfirmDialog(Context context, Function0<?> onConfirm, Function0<?> onCancel) {
        return new AlertDialog.Builder(context)
                .setTitle(R.string.change_service_title)
                .setMessage(R.string.change_service_message)
                .setCancelable(false)
                .setPositiveButton(R.string.yes_label, (dialog, which) -> onConfirm.invoke())
                .setNegativeButton(R.string.no_label, (dialog, which) -> onCancel.invoke())
                .create();
    }
}

/*
 * Shows a notification banner built from a list of items. newInstance stores the list in the
 * arguments. onCreate reads the list back and prebuilds a NotificationListDialog with its own
 * copy. onCreateView then takes one of three paths by item count: several items give a summary
 * message and a shaking icon; one item with text and an icon shows that item and lets
 * EllipsisLayoutListener toggle the details label; otherwise the fragment removes itself. Tapping
 * the details label calls showDialog.
 */
package app.core;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Spanned;
import android.text.SpannedString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import androidx.core.content.ContextCompat;
import androidx.core.text.HtmlCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import kotlin.text.StringsKt;

public final class NotificationFragment extends BaseFragment2
{
    /**
     * Simple class name, assigned in the static block and returned by getLogTag.
     */
    private static final String TAG;
    public static final Companion companion;
    /**
     * onCreateView calls size() on this directly, so onCreate must have run with arguments
     * present.
     */
    private List<NotificationItem> notifItems;
    /**
     * These view fields come from the inflated layout in onCreateView; each may be null and is
     * checked before use.
     */
    private TextView messageView;
    private TextView detailsLabel;
    private ImageView iconView;
    private TextView counterView;
    /**
     * Built in onCreate and reused by every showDialog call, so the same instance is removed and
     * re-added under the tag.
     */
    private NotificationListDialog dialogFragment;
    
    public static final String getLogTag() {
        return NotificationFragment.TAG;
    }
    
    /**
     * These static accessors let EllipsisLayoutListener and the anonymous click listeners reach a
     * given fragment's private views.
     */
    public static final TextView getDetailsLabel(final NotificationFragment notificationFragment) {
        return notificationFragment.detailsLabel;
    }
    
    public static final ImageView getIconView(final NotificationFragment notificationFragment) {
        return notificationFragment.iconView;
    }
    
    /**
     * Opens the dialog in one transaction. It removes any fragment tagged DIALOG-NOTIFICATIONS,
     * adds the dialog over android.R.id.content, pushes the transaction on the back stack and
     * commits. Without a fragment manager nothing happens. Any exception is caught and dropped, so
     * the call never throws.
     */
    public static final void showDialog(final NotificationFragment notificationFragment) {
        try {
            final FragmentManager fragmentManager = notificationFragment.getFragmentManager();
            FragmentTransaction fragmentTransaction;
            if (fragmentManager != null) {
                fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.setTransition(4097);
                fragmentTransaction.setCustomAnimations(ca.teldelor.MobileGBRS.R.anim.screen_in, ca.teldelor.MobileGBRS.R.anim.screen_out, ca.teldelor.MobileGBRS.R.anim.screen_in, ca.teldelor.MobileGBRS.R.anim.screen_out);
            }
            else {
                fragmentTransaction = null;
            }
            final FragmentManager fragmentManager2 = notificationFragment.getFragmentManager();
            final Fragment previousDialog;
            if (fragmentManager2 != null) {
                previousDialog = fragmentManager2.findFragmentByTag("DIALOG-NOTIFICATIONS");
            }
            else {
                previousDialog = null;
            }
            // a dialog already shown under the same tag is replaced
            if (previousDialog != null && fragmentTransaction != null) {
                fragmentTransaction.remove(previousDialog);
            }
            if (fragmentTransaction != null) {
                fragmentTransaction.add(android.R.id.content, notificationFragment.dialogFragment, "DIALOG-NOTIFICATIONS");
                // Repeats the check addToBackStack makes itself; the resulting
                // IllegalStateException lands in the catch below.
                if (!fragmentTransaction.isAddToBackStackAllowed()) {
                    throw new IllegalStateException("This FragmentTransaction is not allowed to be added to the back stack.");
                }
                // Pressing Back reverses this transaction, taking the dialog off the screen.
                fragmentTransaction.addToBackStack("DIALOG-NOTIFICATIONS");
                fragmentTransaction.commit();
            }
        }
        catch (Exception ex) {}
    }
    
    /**
     * Copies the list into the arguments under key notifList; the fragment keeps only that copy,
     * not the caller's list.
     */
    public static final NotificationFragment newInstance(final List<NotificationItem> notifList) {
        final NotificationFragment notificationFragment = new NotificationFragment();
        final Bundle arguments = new Bundle();
        arguments.putParcelableArrayList("notifList", new ArrayList<Parcelable>(notifList));
        notificationFragment.setArguments(arguments);
        return notificationFragment;
    }
    
    @Override
    public final void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        final Bundle arguments = this.getArguments();
        if (arguments != null) {
            this.notifItems = arguments.getParcelableArrayList("notifList");
        }
        // The dialog gets its own copy under the same key, so it is ready before any view exists.
        final List<NotificationItem> notifItemList = this.notifItems;
        final NotificationListDialog dialogFragment = new NotificationListDialog();
        final Bundle arguments2 = new Bundle();
        arguments2.putParcelableArrayList("notifList", new ArrayList<Parcelable>(notifItemList));
        dialogFragment.setArguments(arguments2);
        this.dialogFragment = dialogFragment;
    }
    
    @Override
    public final View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        final View inflate = layoutInflater.inflate(2131493006, viewGroup, false);
        ViewTreeObserver viewTreeObserver = null;
        // Every lookup is guarded on inflate, so with no view all four fields stay null.
        this.messageView = inflate != null ? (TextView)inflate.findViewById(ca.teldelor.MobileGBRS.R.id.tvNotifMessage) : null;
        this.detailsLabel = inflate != null ? (TextView)inflate.findViewById(ca.teldelor.MobileGBRS.R.id.label_notif_details) : null;
        this.iconView = inflate != null ? (ImageView)inflate.findViewById(ca.teldelor.MobileGBRS.R.id.icon_notif) : null;
        this.counterView = inflate != null ? (TextView)inflate.findViewById(ca.teldelor.MobileGBRS.R.id.tvNotifCounter) : null;
        final View view = this.counterView;
        if (view != null) {
            // The counter is always hidden.
            view.setVisibility(View.GONE);
        }
        // every path ends by wiring the details label to the dialog
        content: {
            // For example, three items take the summary branch with the count text 3, exactly one
            // item takes the single-item branch, and zero items fall through to removal.
            if (this.notifItems.size() > 1) {
                Spanned message;
                try {
                    // The format string takes the count as its one argument, and the result is
                    // rendered through HtmlCompat.fromHtml.
                    final String format = this.getString(2131821528);
                    final Object[] array = new Object[1];
                    array[0] = String.valueOf(this.notifItems.size());
                    final String text = String.format(format, Arrays.copyOf(array, 1));
                    message = HtmlCompat.fromHtml(text, 0);
                }
                catch (Exception ex) {
                    message = new SpannedString(this.getString(2131821529));
                }
                final TextView messageText = this.messageView;
                if (messageText != null) {
                    messageText.setText(message);
                }
                final ImageView icon = this.iconView;
                if (icon != null) {
                    final Context context = this.getContext();
                    icon.setImageDrawable(ContextCompat.getDrawable(context, 2131231102));
                }
                final View details = this.detailsLabel;
                if (details != null) {
                    // The label shows at once in summary mode.
                    details.setVisibility(View.VISIBLE);
                }
                // A tap shakes the icon again, passing 0 where the automatic shake below passes
                // 500.
                final ImageView clickableIcon = this.iconView;
                if (clickableIcon != null) {
                    final NotificationFragment fragment = this;
                    clickableIcon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public final void onClick(final View clicked) {
                            AppUtils.shake(NotificationFragment.getIconView(fragment), 0);
                        }
                    });
                }
                AppUtils.shake(this.iconView, 500);
            }
            else {
                // The single item is shown only when its message has non-whitespace text and its
                // icon value is not 0; anything else reaches the removal code.
                if (this.notifItems.size() == 1) {
                    final CharSequence itemMessage = this.notifItems.get(0).message;
                    if (itemMessage != null && !StringsKt.isBlank(itemMessage)) {
                        final Number itemIcon = this.notifItems.get(0).icon;
                        if (itemIcon == null || itemIcon.intValue() != 0) {
                            final TextView messageText = this.messageView;
                            if (messageText != null) {
                                messageText.setText(this.notifItems.get(0).message);
                            }
                            final ImageView icon = this.iconView;
                            if (icon != null) {
                                final Context context = this.getContext();
                                final Number iconResource = this.notifItems.get(0).icon;
                                icon.setImageDrawable(ContextCompat.getDrawable(context, iconResource.intValue()));
                            }
                            // Ellipsis is only known after layout, so EllipsisLayoutListener
                            // decides the details label's visibility on each layout pass.
                            final TextView observedText = this.messageView;
                            if (observedText != null) {
                                viewTreeObserver = observedText.getViewTreeObserver();
                            }
                            if (viewTreeObserver != null) {
                                viewTreeObserver.addOnGlobalLayoutListener(new EllipsisLayoutListener(this, observedText));
                            }
                            // Leaves the labeled block, skipping the self-removal below.
                            break content;
                        }
                    }
                }
                // nothing to show: the fragment removes itself
                final FragmentActivity accountSettings = this.getActivity();
                // getActivity is null once the fragment is detached, and then nothing is removed;
                // in every case the inflated view is still returned.
                if (accountSettings != null) {
                    final FragmentManager fragmentManager = accountSettings.getSupportFragmentManager();
                    if (fragmentManager != null) {
                        final FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction().remove(this);
                        if (fragmentTransaction != null) {
                            fragmentTransaction.commit();
                        }
                    }
                }
            }
        }
        final View details = this.detailsLabel;
        if (details != null) {
            final NotificationFragment fragment = this;
            details.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(final View clicked) {
                    NotificationFragment.showDialog(fragment);
                }
            });
        }
        return inflate;
    }
    
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
    }
    
    static {
        // getSimpleName yields the bare class name without its package.
        TAG = NotificationFragment.class.getSimpleName();
        companion = new Companion();
    }
    
    /**
     * Empty holder with a private constructor; its single instance is the static companion field.
     */
    public static final class Companion
    {
        private Companion() {
        }
    }
}

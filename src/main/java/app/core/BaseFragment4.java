package app.core;

import android.app.Activity;
import android.app.Dialog;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.teldelor.mobile.grs.domain.Message;

import java.text.NumberFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Base of the retirement screens shown in MainNavActivity: the session's language, the shared
 * helpers, the server messages handed to the host's info dialog, the host's promotion area, and
 * the loading indicators.
 */
public abstract class BaseFragment4 extends Fragment {

    public String language;
    public String languageCode;
    protected Dialog progressDialog;
    protected Dialog loadingIndicator;
    protected AuthenticationHelper authHelper = AuthenticationHelper.getInstance();
    protected ErrorReporter errorReporter = new ErrorReporter();
    protected NumberFormat currencyFormat = ErrorConverter.getCurrencyFormat(Boolean.TRUE);
    protected NotifContainer notifContainer = new NotifContainer();

    public final Activity getHostActivity() {
        return getActivity();
    }

    /**
     * The fragment that holds this one as a page (TrxTabsFragment), or null when shown alone.
     */
    public final Fragment getHostPresenter() {
        return getParentFragment();
    }

    public final boolean hasAccountData() {
        return isAdded();
    }

    /**
     * The server messages of this screen go to the host's info dialog; null clears them.
     */
    public final void showMessages(Map<String, Message> messages) {
        if (getActivity() instanceof BaseSurveyActivity) {
            ((BaseSurveyActivity) getActivity()).setMessages(messages != null ? messages : new LinkedHashMap<String, Message>());
        }
    }

    public final void applyMessages(Map<String, Message> messages) {
        showMessages(messages);
    }

    public final void setMessages(Map<String, Message> messages) {
        showMessages(messages);
    }

    public final void showPromotions(List<NotificationItem> promotions) {
        if (getActivity() instanceof BasePromoActivity) {
            ((BasePromoActivity) getActivity()).showUnviewedPromos((List) promotions);
        }
    }

    public final void trackScreen(String name) {
        Analytics.trackScreen(name, null);
    }

    public final void hideLoading() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        if (loadingIndicator != null) {
            loadingIndicator.dismiss();
        }
    }

    /**
     * Called when this screen's data has arrived: the loading indicators go away.
     */
    public void onBackPressed() {
        hideLoading();
    }

    /**
     * The token was refused: handleError has opened the sign-in, this screen's host closes.
     */
    public final void redirectToLogin() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    /**
     * The host's notification area: notifications shown in a layout of this screen, and cleared.
     */
    public final class NotifContainer {

        public final void show(List<NotificationItem> items, int containerViewId, ContainerConfig direction) {
            if (getActivity() instanceof BasePromoActivity) {
                ((BasePromoActivity) getActivity()).showPromoNotifications((List) items, containerViewId, direction);
            }
        }

        public final void clear() {
            if (getActivity() instanceof BasePromoActivity) {
                FragmentManager manager = ((BasePromoActivity) getActivity()).getSupportFragmentManager();
                Fragment shown = manager.findFragmentByTag("NotificationFragment");
                if (shown != null) {
                    manager.beginTransaction().remove(shown).commitAllowingStateLoss();
                }
            }
        }
    }
}

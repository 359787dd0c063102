package app.core;

import com.teldelor.mobile.grs.domain.Message;

import java.util.Map;

/**
 * Contract of the app's list items.
 */
public interface ListItemContract {

    /**
     * A screen or item that carries a label in the app's lists.
     */
    interface ItemLabel {
        void updateDisclaimer(Map<String, Message> messageMap);
    }
}

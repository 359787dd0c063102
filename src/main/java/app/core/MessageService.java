package app.core;

import com.teldelor.mobile.grs.domain.Message;

import java.util.Map;

/* The server messages that a screen shows as its disclaimer. */
public final class MessageService {

    public interface ClaimTitles {
        void updateDisclaimer(Map<String, Message> messageMap);
    }
}

/*
 * Gathers server messages from GenericResponse pages into LinkedHashMaps keyed by message code,
 * keeping only messages with info severity and "message" type. It also adds local descriptions as
 * synthetic messages of that same kind, and pulls redirect details out of warning messages. A
 * singleton instance also serves as a BinderConverter that hands binders to BinderProxyFactory.
 */
package app.core;

import android.os.IBinder;
import android.text.SpannableString;

import com.teldelor.mobile.grs.domain.GenericResponse;
import com.teldelor.mobile.grs.domain.Message;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class MessageHelper implements BinderConverter {
    public static final BinderConverter INSTANCE = new MessageHelper();

    /**
     * Severity and type are compared case-insensitively, and messages missing either one are
     * skipped. getMessages must be non-null here because it is iterated directly.
     */
    private static List<Message> filterMessages(GenericResponse genericResponse, String severity, String messageType) {
        List<Message> messages = new ArrayList<>();
        for (Message message : genericResponse.getMessages()) {
            if (message.getSeverity() != null && message.getType() != null && message.getSeverity().equalsIgnoreCase(severity) && message.getType().equalsIgnoreCase(messageType)) {
                messages.add(message);
            }
        }
        return messages;
    }

    /**
     * Pages are merged in order and putAll overwrites, so for a code shared by two pages the later
     * page's message wins. The key keeps its first insertion position. Pages with null or empty
     * message lists are skipped.
     */
    public static LinkedHashMap<String, Message> collectMessages(List<GenericResponse> pages) {
        LinkedHashMap<String, Message> messages = new LinkedHashMap<>();
        for (GenericResponse page : pages) {
            if (page.getMessages() != null && !page.getMessages().isEmpty()) {
                messages.putAll(infoMessagesByCode(page));
            }
        }
        return messages;
    }

    /**
     * Does the same merge as collectMessages, but into the caller's map, so existing entries with
     * a matching code are replaced.
     */
    public static void addAllMessages(LinkedHashMap<String, Message> messages, List<GenericResponse> pages) {
        for (GenericResponse page : pages) {
            if (page.getMessages() != null && !page.getMessages().isEmpty()) {
                messages.putAll(infoMessagesByCode(page));
            }
        }
    }

    /**
     * Within a single page, a repeated code keeps the last qualifying message.
     */
    private static LinkedHashMap<String, Message> infoMessagesByCode(GenericResponse page) {
        LinkedHashMap<String, Message> messagesToAdd = new LinkedHashMap<>();
        for (Message message : page.getMessages()) {
            if (message.getSeverity() != null && message.getType() != null && message.getSeverity().equalsIgnoreCase("info") && message.getType().equalsIgnoreCase("message")) {
                messagesToAdd.put(message.getCode(), message);
            }
        }
        return messagesToAdd;
    }

    /**
     * Each description becomes an info-severity, "message"-type Message keyed by its code, which
     * is the same shape infoMessagesByCode keeps. It therefore replaces any server message that
     * has the same code.
     */
    public static void addDescriptions(LinkedHashMap<String, Message> map, Map<String, SpannableString> descriptions) {
        Iterator<Map.Entry<String, SpannableString>> it = descriptions.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, SpannableString> description = it.next();
            Message message = new Message();
            message.setCode(description.getKey());
            message.setDescription(description.getValue());
            message.setSeverity("info");
            message.setType("message");
            map.put(message.getCode(), message);
        }
    }

    /**
     * Returns a result with isSelected FALSE unless a "warning" message of type
     * "callToRedirectExternalSite" has exactly two arguments and a description. The loop does not
     * stop at the first match, so the last qualifying message supplies the values.
     */
    public static UserContext.HighlightedText extractRedirect(GenericResponse genericResponse) {
        List<Message> warningMessages;
        UserContext.HighlightedText highlightedText = new UserContext.HighlightedText();
        highlightedText.isSelected = Boolean.FALSE;
        if (genericResponse.getMessages() != null && !genericResponse.getMessages().isEmpty()) {
            List<Message> warningMessages2 = new ArrayList<>();
            if (genericResponse.getMessages() != null && !genericResponse.getMessages().isEmpty()) {
                warningMessages = filterMessages(genericResponse, "warning", "callToRedirectExternalSite");
            } else {
                warningMessages = warningMessages2;
            }
            for (Message callRedirectMessage : warningMessages) {
                if (callRedirectMessage.getArguments() != null && callRedirectMessage.getArguments().size() == 2 && callRedirectMessage.getDescription() != null) {
                    // Argument 0 becomes the label and argument 1 the description, while the
                    // message's own description becomes the text.
                    highlightedText.label = callRedirectMessage.getArguments().get(0);
                    highlightedText.description = callRedirectMessage.getArguments().get(1);
                    highlightedText.text = callRedirectMessage.getDescription();
                    highlightedText.isSelected = Boolean.TRUE;
                }
            }
        }
        return highlightedText;
    }

    private MessageHelper() {
    }

    @Override // app.core.BinderConverter
    public final Object asInterface(IBinder iBinder) {
        // Delegates entirely to BinderProxyFactory; other code reaches this through INSTANCE,
        // since the constructor is private.
        return BinderProxyFactory.createProxy(iBinder);
    }
}

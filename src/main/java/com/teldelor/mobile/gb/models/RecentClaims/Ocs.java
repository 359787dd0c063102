package com.teldelor.mobile.gb.models.RecentClaims;

import java.util.List;

import app.core.JsonField;
import app.core.JsonKey;

/**
 * Wraps the OCS part of a claim response: optional messages plus the summary object.
 */
public class Ocs {

    /**
     * Null when the response has no messages key.
     */
    @JsonKey(value = "messages")
    @JsonField
    private List<Object> messages = null;
    @JsonKey(value = "ocsSummary")
    @JsonField
    private OcsSummary ocsSummary;

    public List<Object> getMessages() {
        return messages;
    }

    public void setMessages(List<Object> messages) {
        this.messages = messages;
    }

    public OcsSummary getOcsSummary() {
        return ocsSummary;
    }

    public void setOcsSummary(OcsSummary ocsSummary) {
        this.ocsSummary = ocsSummary;
    }
}

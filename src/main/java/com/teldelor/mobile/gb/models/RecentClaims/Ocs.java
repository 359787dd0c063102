/*
 * Pairs a list of untyped messages with an OcsSummary object, bound by Gson annotations to the
 * JSON keys "messages" and "ocsSummary"; each stays null when its key is absent.
 */
package com.teldelor.mobile.gb.models.RecentClaims;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Ocs {

    @SerializedName(value = "messages")
    @Expose
    private List<Object> messages = null;
    @SerializedName(value = "ocsSummary")
    @Expose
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

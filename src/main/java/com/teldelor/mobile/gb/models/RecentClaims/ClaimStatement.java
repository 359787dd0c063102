/*
 * Gson model for a claim statement response, pairing a list of untyped message objects under
 * "messages" with an Eob under "eob".
 */
package com.teldelor.mobile.gb.models.RecentClaims;

import java.util.List;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;

public class ClaimStatement {

    /**
     * Stays null, not an empty list, when the JSON has no "messages" key.
     */
    @SerializedName(value = "messages")
    @Expose
    private List<Object> messages = null;
    @SerializedName(value = "eob")
    @Expose
    private Eob eob;

    public List<Object> getMessages() {
        return messages;
    }

    public void setMessages(List<Object> messages) {
        this.messages = messages;
    }

    public Eob getEob() {
        return eob;
    }

    public void setEob(Eob eob) {
        this.eob = eob;
    }

}

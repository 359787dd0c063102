package com.teldelor.mobile.gb.models.RecentClaims;

import java.util.List;

import app.core.u3b9u437;
import app.core.u3b9u511;

public class ClaimStatement {

    @u3b9u437(ˎ = "messages")
    @u3b9u511
    private List<Object> messages = null;
    @u3b9u437(ˎ = "eob")
    @u3b9u511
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

package com.teldelor.mobile.gb.models;

import app.core.u3b9u437;
import app.core.u3b9u511;

public class Otip {

    /**
     * Reads 0 when never set, since it is a primitive int.
     */
    @u3b9u437(ˎ = "memberOtip")
    @u3b9u511
    private int memberOtip;

    public int getMemberOtip() {
        return memberOtip;
    }

    public void setMemberOtip(int memberOtip) {
        this.memberOtip = memberOtip;
    }
}

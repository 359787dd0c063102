/*
 * Wraps one int bound to the JSON key memberOtip, which stays 0 when Gson finds no such key.
 */
package com.teldelor.mobile.gb.models;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;

public class Otip {

    @SerializedName(value = "memberOtip")
    @Expose
    private int memberOtip;

    public int getMemberOtip() {
        return memberOtip;
    }

    public void setMemberOtip(int memberOtip) {
        this.memberOtip = memberOtip;
    }
}

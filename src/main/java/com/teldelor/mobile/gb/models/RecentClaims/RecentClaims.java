package com.teldelor.mobile.gb.models.RecentClaims;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The member's recent claims from benefits/claims. A new instance holds an empty list.
 */
public class RecentClaims {

    @SerializedName(value = "claims")
    @Expose
    private List<Claim> claims = new ArrayList<>();

    public List<Claim> getClaims() {
        return claims;
    }
}

/*
 * Wraps one MemberAssetBalance under the memberAssetBalance key, on top of the properties
 * GenericResponse contributes. Jackson ignores unknown properties and omits the balance when it is
 * null.
 */
package com.teldelor.mobile.grs.domain;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(value = JsonInclude.Include.NON_NULL)
@JsonPropertyOrder(value = { "memberAssetBalance" })
public class MemberAssetBalanceResponse extends GenericResponse {

    // Stays null when the response has no memberAssetBalance, so callers need to check it before
    // reading it.
    @JsonProperty(value = "memberAssetBalance")
    private MemberAssetBalance memberAssetBalance;

    @JsonProperty(value = "memberAssetBalance")
    public MemberAssetBalance getMemberAssetBalance() {
        return memberAssetBalance;
    }

    @JsonProperty(value = "memberAssetBalance")
    public void setMemberAssetBalance(MemberAssetBalance memberAssetBalance) {
        this.memberAssetBalance = memberAssetBalance;
    }
}

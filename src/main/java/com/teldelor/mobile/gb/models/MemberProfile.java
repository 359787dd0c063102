package com.teldelor.mobile.gb.models;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The member's profile from benefits/member/profile: the member's name, the province of residence
 * and the benefit contracts of the member's plan.
 */
public class MemberProfile {

    @SerializedName(value = "memberName")
    @Expose
    private String memberName;

    @SerializedName(value = "provinceOfResidence")
    @Expose
    private String provinceOfResidence;

    @SerializedName(value = "contracts")
    @Expose
    private List<Contract> contracts = new ArrayList<>();

    public String getMemberName() {
        return memberName;
    }

    public String getProvinceOfResidence() {
        return provinceOfResidence;
    }

    public List<Contract> getContracts() {
        return contracts;
    }

    /** One benefit contract: its code (e.g. "TSA") and name. */
    public static class Contract {

        @SerializedName(value = "benefitCode")
        @Expose
        private String benefitCode;

        @SerializedName(value = "benefitName")
        @Expose
        private String benefitName;

        public String getBenefitCode() {
            return benefitCode;
        }

        public String getBenefitName() {
            return benefitName;
        }
    }
}

/*
 * Defines a serializable role value with an ID, a display name and a description, plus a set of
 * shared preset roles built from fixed IDs. Equality and hashing use only the ID, so a role read
 * from JSON or from a Java serialization stream matches the preset with the same ID whatever its
 * name or description text. Gson maps the three fields to keys of the same names, and every field
 * is mutable through public setters.
 */
package com.teldelor.mobile.gb.models;

import java.io.Serializable;
import java.util.Objects;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;

public class MemberRole implements Serializable {
    /**
     * Changing this value makes previously serialized instances fail to deserialize with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 1231213467L;

    /**
     * The presets are single shared objects with public setters, so calling a setter on one alters
     * it for every holder of that reference.
     */
    public static final MemberRole GROUP_BENEFITS = new MemberRole("ROLE_GB_GROUP_BENEFITS", "Group Benefits", "Group Benefits");
    public static final MemberRole MY_RECENT_CLAIMS = new MemberRole("ROLE_GB_RECENT_CLAIMS", "My most recent claims", "My most recent claims");
    public static final MemberRole SUBMIT_A_CLAIM = new MemberRole("ROLE_GB_SUBMIT_A_CLAIM", "Submit a Claim", "submit a claim");
    public static final MemberRole DISABILITY_CLAIM = new MemberRole("ROLE_GB_DISABILITY_CLAIM", "Disability Claim", "disability claim");
    public static final MemberRole BENEFITS_CARD = new MemberRole("ROLE_GB_BENEFITS_CARD", "Benefits Card", "benefits card");
    public static final MemberRole BENEFITS_CARD_WALLET = new MemberRole("ROLE_GB_BENEFITS_CARD_WALLET", "Benefits Card Wallet Integration", "benefits card wallet integration");
    public static final MemberRole PROVIDER_LOOK_UP = new MemberRole("ROLE_GB_PROVIDER_LOOK_UP", "Provider Look-Up", "provider look-up");
    public static final MemberRole AVAILABLE_BALANCE = new MemberRole("ROLE_GB_AVAILABLE_BALANCE", "Account Balance", "account balance");
    public static final MemberRole GB_SA_BALANCE = new MemberRole("ROLE_GB_SA_BALANCE", "", "");
    public static final MemberRole DENTAL_COVERAGE = new MemberRole("ROLE_GB_DENTAL_COVERAGE", "Dental Coverage", "dental coverage");
    public static final MemberRole VISION_COVERAGE = new MemberRole("ROLE_GB_VISION_COVERAGE", "Vision Coverage", "vision coverage");
    public static final MemberRole PARAMEDICAL_COVERAGE = new MemberRole("ROLE_GB_PARAMEDICAL_COVERAGE", "paramedical coverage", "paramedical coverage");

    public static final MemberRole ONLINE_FORMS = new MemberRole("ROLE_GB_ONLINE_FORMS", "Online Forms", "Online Forms");

    public static final MemberRole PHARMACY_VALUEFINDER = new MemberRole("ROLE_GB_PHARMACY_VALUEFINDER", "Value Finder Only", "Value Finder Only");
    public static final MemberRole DRUGPLAN = new MemberRole("ROLE_GB_DRUGPLAN", "Drug Plan Only", "Drig Plan Only");

    public static final MemberRole VITALITY = new MemberRole("ROLE_GB_VITALITY", "Vitality Access and member", "Vitality Access and member");
    public static final MemberRole VITALITY_ENROLLED = new MemberRole("ROLE_GB_VITALITY_ENROLLED", "Vitality Access but member enrolled", "Vitality Access but member enrolled");

    /**
     * The only field that equals and hashCode read.
     */
    @SerializedName(value = "roleID")
    @Expose
    private String roleID;
    @SerializedName(value = "roleName")
    @Expose
    private String roleName;
    @SerializedName(value = "roleDescription")
    @Expose
    private String roleDescription;


    /**
     * Compares by exact class, so a subclass instance never equals a MemberRole. Names and
     * descriptions are ignored, so a role with ID ROLE_GB_DRUGPLAN and any other name equals
     * DRUGPLAN.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }

        if (this.getClass() != obj.getClass()) {  //we try to compare 2 different types
            return false;
        }

        MemberRole plan = (MemberRole) obj;

        return this.roleID.equals(plan.getRoleID());
    }

    /**
     * Hashes the ID alone to stay consistent with equals. Changing the ID with setRoleID while the
     * object sits in a HashSet or as a HashMap key leaves it in the wrong bucket.
     */
    @Override
    public int hashCode() {
        return Objects.hash(roleID);
    }

    public String getRoleID() {
        return roleID;
    }

    public void setRoleID(String roleID) {
        this.roleID = roleID;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getRoleDescription() {
        return roleDescription;
    }

    public void setRoleDescription(String roleDescription) {
        this.roleDescription = roleDescription;
    }

    /**
     * With no no-arg constructor, Gson builds instances without running this one and sets the
     * fields directly.
     */
    public MemberRole(String roleID, String roleName, String roleDescription) {
        this.roleID = roleID;
        this.roleName = roleName;
        this.roleDescription = roleDescription;
    }

}

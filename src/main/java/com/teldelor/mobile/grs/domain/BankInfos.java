/*
 * Holds one bank account record: names and numbers, branch name and address objects, and status
 * flags. Jackson maps it from JSON, and it moves between Android components as a Parcelable.
 * writeToParcel writes the fourteen fields in a fixed order, and the protected Parcel constructor,
 * placed before the fields, reads them back in that order; CREATOR calls that constructor. Two
 * flags are primitive booleans, unlike active and pending, which changes how they behave when a
 * key is missing from the JSON.
 */
package com.teldelor.mobile.grs.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder(value = {
    "accountName",
    "bankId",
    "branchNumber",
    "branchName",
    "branchAddress",
    "accountNumber",
    "accountEffectiveDate",
    "accountCreatorId",
    "transitNumber",
    "customerNumber",
    "active",
    "pending",
    "lastContributionAccount",
    "nextWithdrawalAccount"
})
public class BankInfos implements Parcelable
{

    /**
     * Parcel data in the same order that is being set in the writeToParcel
     * @param in
     */
    protected BankInfos(Parcel in) {
        this.accountName = ((String) in.readValue((String.class.getClassLoader())));
        this.bankId = ((String) in.readValue((String.class.getClassLoader())));
        this.branchNumber = ((String) in.readValue((String.class.getClassLoader())));
        // branchName and branchAddress are objects, not strings. readValue restores them only if
        // they were written as a Parcel-supported type such as Parcelable, and their class loaders
        // are passed so those types can be found.
        this.branchName = ((BranchName) in.readValue((BranchName.class.getClassLoader())));
        this.branchAddress = ((BranchAddress) in.readValue((BranchAddress.class.getClassLoader())));
        this.accountNumber = ((String) in.readValue((String.class.getClassLoader())));
        this.accountEffectiveDate = ((String) in.readValue((String.class.getClassLoader())));
        this.accountCreatorId = ((String) in.readValue((String.class.getClassLoader())));
        this.transitNumber = ((String) in.readValue((String.class.getClassLoader())));
        this.customerNumber = ((String) in.readValue((String.class.getClassLoader())));
        // active and pending are Boolean objects, so a null that writeToParcel wrote comes back as
        // null here.
        this.active = ((Boolean) in.readValue((Boolean.class.getClassLoader())));
        this.pending = ((Boolean) in.readValue((Boolean.class.getClassLoader())));
        // These two read into primitive fields, so the Boolean is unboxed on assignment.
        // writeToParcel always writes a boxed primitive for them, so there is a value to unbox as
        // long as both sides keep the same order.
        this.lastContributionAccount = ((Boolean) in.readValue((Boolean.class.getClassLoader())));
        this.nextWithdrawalAccount = ((Boolean) in.readValue((Boolean.class.getClassLoader())));
    }

    // Each JSON key is identical to its field name, so the annotations only pin the names.
    @JsonProperty("accountName")
    private String accountName;
    @JsonProperty("bankId")
    private String bankId;
    @JsonProperty("branchNumber")
    private String branchNumber;
    @JsonProperty("branchName")
    private BranchName branchName;
    @JsonProperty("branchAddress")
    private BranchAddress branchAddress;
    @JsonProperty("accountNumber")
    private String accountNumber;
    @JsonProperty("accountEffectiveDate")
    private String accountEffectiveDate;
    @JsonProperty("accountCreatorId")
    private String accountCreatorId;
    @JsonProperty("transitNumber")
    private String transitNumber;
    @JsonProperty("customerNumber")
    private String customerNumber;
    // Boolean rather than boolean, so null keeps "not sent" apart from false. Under NON_NULL, a
    // null flag is left out on output.
    @JsonProperty("active")
    private Boolean active;
    @JsonProperty("pending")
    private Boolean pending;
    // Primitive, so a response without this key leaves it false. Because NON_NULL skips only
    // nulls, this flag and nextWithdrawalAccount are always written on output, false included.
    @JsonProperty("lastContributionAccount")
    private boolean lastContributionAccount;
    @JsonProperty("nextWithdrawalAccount")
    private boolean nextWithdrawalAccount;

    // Android finds this public static final field by name to turn a Parcel back into a BankInfos
    // or an array of them.
    public static final Parcelable.Creator<BankInfos> CREATOR = new Parcelable.Creator<BankInfos>() {


        @SuppressWarnings({
            "unchecked"
        })
        public BankInfos createFromParcel(Parcel in) {
            return new BankInfos(in);
        }

        public BankInfos[] newArray(int size) {
            return (new BankInfos[size]);
        }

    }
    ;

    // Used by Jackson, which creates an empty instance and then applies the setters. Every object
    // field starts null and both primitive flags start false.
    public BankInfos() {
    }

    /**
     *
     * @return
     *     The accountName
     */
    @JsonProperty("accountName")
    public String getAccountName() {
        return accountName;
    }

    /**
     *
     * @param accountName
     *     The accountName
     */
    @JsonProperty("accountName")
    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    /**
     *
     * @return
     *     The bankId
     */
    @JsonProperty("bankId")
    public String getBankId() {
        return bankId;
    }

    /**
     *
     * @param bankId
     *     The bankId
     */
    @JsonProperty("bankId")
    public void setBankId(String bankId) {
        this.bankId = bankId;
    }

    /**
     *
     * @return
     *     The branchNumber
     */
    @JsonProperty("branchNumber")
    public String getBranchNumber() {
        return branchNumber;
    }

    /**
     *
     * @param branchNumber
     *     The branchNumber
     */
    @JsonProperty("branchNumber")
    public void setBranchNumber(String branchNumber) {
        this.branchNumber = branchNumber;
    }

    /**
     *
     * @return
     *     The branchAddress
     */
    @JsonProperty("branchAddress")
    public BranchAddress getBranchAddress() {
        return branchAddress;
    }

    /**
     *
     * @param branchAddress
     *     The branchAddress
     */
    @JsonProperty("branchAddress")
    public void setBranchAddress(BranchAddress branchAddress) {
        this.branchAddress = branchAddress;
    }

    /**
     *
     * @return
     *     The branchName
     */
    @JsonProperty("branchName")
    public BranchName getBranchName() {
        return branchName;
    }

    /**
     *
     * @param branchName
     *     The branchName
     */
    @JsonProperty("branchName")
    public void setBranchName(BranchName branchName) {
        this.branchName = branchName;
    }

    /**
     *
     * @return
     *     The accountNumber
     */
    @JsonProperty("accountNumber")
    public String getAccountNumber() {
        return accountNumber;
    }

    /**
     *
     * @param accountNumber
     *     The accountNumber
     */
    @JsonProperty("accountNumber")
    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    /**
     *
     * @return
     *     The accountEffectiveDate
     */
    @JsonProperty("accountEffectiveDate")
    public String getAccountEffectiveDate() {
        return accountEffectiveDate;
    }

    /**
     *
     * @param accountEffectiveDate
     *     The accountEffectiveDate
     */
    @JsonProperty("accountEffectiveDate")
    public void setAccountEffectiveDate(String accountEffectiveDate) {
        this.accountEffectiveDate = accountEffectiveDate;
    }

    /**
     *
     * @return
     *     The accountCreatorId
     */
    @JsonProperty("accountCreatorId")
    public String getAccountCreatorId() {
        return accountCreatorId;
    }

    /**
     *
     * @param accountCreatorId
     *     The accountCreatorId
     */
    @JsonProperty("accountCreatorId")
    public void setAccountCreatorId(String accountCreatorId) {
        this.accountCreatorId = accountCreatorId;
    }

    /**
     *
     * @return
     *     The transitNumber
     */
    @JsonProperty("transitNumber")
    public String getTransitNumber() {
        return transitNumber;
    }

    /**
     *
     * @param transitNumber
     *     The transitNumber
     */
    @JsonProperty("transitNumber")
    public void setTransitNumber(String transitNumber) {
        this.transitNumber = transitNumber;
    }

    /**
     *
     * @return
     *     The customerNumber
     */
    @JsonProperty("customerNumber")
    public String getCustomerNumber() {
        return customerNumber;
    }

    /**
     *
     * @param customerNumber
     *     The customerNumber
     */
    @JsonProperty("customerNumber")
    public void setCustomerNumber(String customerNumber) {
        this.customerNumber = customerNumber;
    }

    /**
     *
     * @return
     *     The active
     */
    @JsonProperty("active")
    public Boolean getActive() {
        return active;
    }

    /**
     *
     * @param active
     *     The active
     */
    @JsonProperty("active")
    public void setActive(Boolean active) {
        this.active = active;
    }

    /**
     *
     * @return
     *     The pending
     */
    @JsonProperty("pending")
    public Boolean getPending() {
        return pending;
    }

    /**
     *
     * @param pending
     *     The pending
     */
    @JsonProperty("pending")
    public void setPending(Boolean pending) {
        this.pending = pending;
    }

    /**
     *
     * @return
     *     The lastContributionAccount
     */
    @JsonProperty("lastContributionAccount")
    public boolean isLastContributionAccount() {
        // The is-style getter is tied to the JSON key by its annotation rather than by the method
        // name.
        return lastContributionAccount;
    }

    /**
     *
     * @param lastContributionAccount
     *     The lastContributionAccount
     */
    @JsonProperty("lastContributionAccount")
    public void setLastContributionAccount(boolean lastContributionAccount) {
        this.lastContributionAccount = lastContributionAccount;
    }

    /**
     *
     * @return
     *     The nextWithdrawalAccount
     */
    @JsonProperty("nextWithdrawalAccount")
    public boolean isNextWithdrawalAccount() {
        return nextWithdrawalAccount;
    }

    /**
     *
     * @param nextWithdrawalAccount
     *     The nextWithdrawalAccount
     */
    @JsonProperty("nextWithdrawalAccount")
    public void setNextWithdrawalAccount(boolean nextWithdrawalAccount) {
        this.nextWithdrawalAccount = nextWithdrawalAccount;
    }

    public int describeContents() {
        return  0;
    }

    // Must stay in step with the Parcel constructor field for field. Each writeValue stores a type
    // tag and a value, and the reader takes them back purely by position.
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(accountName);
        dest.writeValue(bankId);
        dest.writeValue(branchNumber);
        // branchName goes before branchAddress, matching the constructor even though the accessors
        // appear in the other order.
        dest.writeValue(branchName);
        dest.writeValue(branchAddress);
        dest.writeValue(accountNumber);
        dest.writeValue(accountEffectiveDate);
        dest.writeValue(accountCreatorId);
        dest.writeValue(transitNumber);
        dest.writeValue(customerNumber);
        dest.writeValue(active);
        dest.writeValue(pending);
        // The primitive flags are autoboxed to Boolean here, which is why the constructor casts
        // them to Boolean before unboxing.
        dest.writeValue(lastContributionAccount);
        dest.writeValue(nextWithdrawalAccount);
    }

}

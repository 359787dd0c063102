/*
 * Holds one account row's values and carries them between screens as a Parcelable. The Parcel
 * constructor reads the fields in exactly the order writeToParcel writes them. CREATOR is what
 * Android calls to rebuild items from a Parcel, and toString supplies the plan name that a spinner
 * shows.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.teldelor.mobile.grs.domain.ContribCatAsset;

import java.util.ArrayList;
import java.util.List;

/**
 * One row of the accounts overview: the aggregate total (first) or one plan, as AccountsFragment2
 * builds it. The plan spinner of the detail screen shows toString().
 */
public final class AccountItem implements ParcelableItem {
    public Double prrRate;
    public Double amount;
    public List<ContribCatAsset> contribCatAssets = new ArrayList<>();
    public String memberName;
    public String customerNumber;
    public boolean empty;
    public int index;
    public String planCode;
    public String shortName;
    public String memberNumber;
    public String policyNumber;
    public String aliasDescription;
    public String memberPlanId;

    public AccountItem() {
    }

    /**
     * Reads must follow writeToParcel field by field. Adding, removing or reordering a field on
     * only one side shifts every later value into the wrong field.
     */
    protected AccountItem(Parcel in) {
        // readValue restores the boxed Double, so a rate or amount that was null stays null.
        prrRate = (Double) in.readValue(Double.class.getClassLoader());
        amount = (Double) in.readValue(Double.class.getClassLoader());
        // readList appends into the list already made by the field initializer, so the restored
        // item starts from that empty list.
        in.readList(contribCatAssets, ContribCatAsset.class.getClassLoader());
        memberName = in.readString();
        customerNumber = in.readString();
        // The boolean travels as an int: 1 for true and 0 for false, matching writeToParcel.
        empty = in.readInt() != 0;
        index = in.readInt();
        planCode = in.readString();
        shortName = in.readString();
        memberNumber = in.readString();
        policyNumber = in.readString();
        aliasDescription = in.readString();
        memberPlanId = in.readString();
    }

    public static final Parcelable.Creator<AccountItem> CREATOR = new Parcelable.Creator<AccountItem>() {
        @Override
        public AccountItem createFromParcel(Parcel in) {
            return new AccountItem(in);
        }

        @Override
        public AccountItem[] newArray(int size) {
            return new AccountItem[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(prrRate);
        dest.writeValue(amount);
        dest.writeList(contribCatAssets);
        dest.writeString(memberName);
        dest.writeString(customerNumber);
        dest.writeInt(empty ? 1 : 0);
        dest.writeInt(index);
        dest.writeString(planCode);
        dest.writeString(shortName);
        dest.writeString(memberNumber);
        dest.writeString(policyNumber);
        dest.writeString(aliasDescription);
        dest.writeString(memberPlanId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        // The spinner text for each plan comes straight from shortName.
        return shortName;
    }
}

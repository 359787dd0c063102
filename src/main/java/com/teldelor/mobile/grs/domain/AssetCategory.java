package com.teldelor.mobile.grs.domain;

import android.os.Parcel;
import android.os.Parcelable;

import app.core.IgnoreUnknown;
import app.core.PropertyName;
import app.core.Inclusion;
import app.core.PropertyOrder;

@IgnoreUnknown(enabled = true)
@Inclusion(Inclusion.Include.NON_NULL)
@PropertyOrder(value = {
    "fundCategory",
    "ratio",
    "amount"
})
public class AssetCategory implements Parcelable
{

    @PropertyName("fundCategory")
    private FundCategory fundCategory;

    @PropertyName("ratio")
    private Double ratio;

    @PropertyName("amount")
    private Double amount;

    public static final Parcelable.Creator<AssetCategory> CREATOR = new Parcelable.Creator<AssetCategory>() {


        @SuppressWarnings({
            "unchecked"
        })
        public AssetCategory createFromParcel(Parcel in) {
            return new AssetCategory(in);
        }

        public AssetCategory[] newArray(int size) {
            return (new AssetCategory[size]);
        }

    }
    ;

    // Order must match writeToParcel: fundCategory, ratio, amount. ratio and amount are both
    // Double, so swapping them in one place would not fail, only exchange their values.
    protected AssetCategory(Parcel in) {
        this.fundCategory = ((FundCategory) in.readValue((FundCategory.class.getClassLoader())));
        this.ratio = ((Double) in.readValue((Double.class.getClassLoader())));
        this.amount = ((Double) in.readValue((Double.class.getClassLoader())));
    }

    public AssetCategory() {
    }

    /**
     *
     * @return
     *     The fundCategory
     */
    @PropertyName("fundCategory")
    public FundCategory getFundCategory() {
        return fundCategory;
    }

    /**
     *
     * @param fundCategory
     *     The fundCategory
     */
    @PropertyName("fundCategory")
    public void setFundCategory(FundCategory fundCategory) {
        this.fundCategory = fundCategory;
    }



    @PropertyName("ratio")
    public Double getRatio() {
		return ratio;
	}

    @PropertyName("ratio")
	public void setRatio(Double ratio) {
		this.ratio = ratio;
	}

    @PropertyName("amount")
	public Double getAmount() {
		return amount;
	}

    @PropertyName("amount")
	public void setAmount(Double amount) {
		this.amount = amount;
	}

	public int describeContents() {
        return  0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        // writeValue accepts FundCategory only if it is a type Parcel supports, such as
        // Parcelable; otherwise writing throws at runtime. A null fundCategory is written and read
        // back as null.
        dest.writeValue(fundCategory);
        dest.writeValue(ratio);
        dest.writeValue(amount);
    }

}

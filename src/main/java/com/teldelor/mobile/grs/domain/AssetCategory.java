/*
 * Describes one asset category entry: a fund category with its ratio and amount, bound from JSON
 * and passable through an Android Parcel. The fields are written in the order fund category,
 * ratio, amount, and the Parcel constructor reads them in that order. AssetBreakdown keeps a list
 * of these and rebuilds each one through CREATOR.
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
    "fundCategory",
    "ratio",
    "amount"
})
public class AssetCategory implements Parcelable
{

    @JsonProperty("fundCategory")
    private FundCategory fundCategory;

    @JsonProperty("ratio")
    private Double ratio;

    @JsonProperty("amount")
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

    protected AssetCategory(Parcel in) {
        // The nested FundCategory round-trips only if Parcel supports its type, for example
        // Parcelable or Serializable. Its class loader is passed so that the type can be found.
        this.fundCategory = ((FundCategory) in.readValue((FundCategory.class.getClassLoader())));
        // Both numbers are Doubles, so the casts match what writeValue stored, and a null ratio or
        // amount comes back as null.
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
    @JsonProperty("fundCategory")
    public FundCategory getFundCategory() {
        return fundCategory;
    }

    /**
     *
     * @param fundCategory
     *     The fundCategory
     */
    @JsonProperty("fundCategory")
    public void setFundCategory(FundCategory fundCategory) {
        this.fundCategory = fundCategory;
    }



    @JsonProperty("ratio")
    public Double getRatio() {
		return ratio;
	}

    @JsonProperty("ratio")
	public void setRatio(Double ratio) {
		this.ratio = ratio;
	}

    @JsonProperty("amount")
	public Double getAmount() {
		return amount;
	}

    @JsonProperty("amount")
	public void setAmount(Double amount) {
		this.amount = amount;
	}

	public int describeContents() {
        return  0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        // The order here fixes the layout that the Parcel constructor expects.
        dest.writeValue(fundCategory);
        dest.writeValue(ratio);
        dest.writeValue(amount);
    }

}

/*
 * Holds a split of assets into categories along with a ratio and a total, mapped from JSON by
 * Jackson and passed between Android components as a Parcelable. writeToParcel writes the category
 * list, then the ratio, then the total. The Parcel constructor, reached via CREATOR, reads them
 * back in that order. Missing JSON keys leave the numbers null, and null numbers are left out when
 * serialized.
 */
package com.teldelor.mobile.grs.domain;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder(value = {
    "assetCategoryList",
    "ratio",
    "totalAsset"
})
public class AssetBreakdown  implements Parcelable
{

    @JsonProperty("assetCategoryList")
    private List<AssetCategory> assetCategoryList = new ArrayList<AssetCategory>();
    // This is a Float, while AssetCategory keeps its own ratio as a Double. The Parcel round trip
    // stays consistent because writeValue records a Float and readValue returns a Float for the
    // cast below.
    @JsonProperty("ratio")
    private Float ratio;

    @JsonProperty("totalAsset")
    private Double totalAsset;

    public static final Parcelable.Creator<AssetBreakdown> CREATOR = new Parcelable.Creator<AssetBreakdown>() {


        @SuppressWarnings({
            "unchecked"
        })
        public AssetBreakdown createFromParcel(Parcel in) {
            return new AssetBreakdown(in);
        }

        public AssetBreakdown[] newArray(int size) {
            return (new AssetBreakdown[size]);
        }

    }
    ;

    public AssetBreakdown() {
    }

    protected AssetBreakdown(Parcel in) {
        // Fills the list made by the field initializer. Each element is rebuilt using
        // AssetCategory's class loader and that class's CREATOR.
        in.readList(this.assetCategoryList, (AssetCategory.class.getClassLoader()));
        this.ratio = ((Float) in.readValue((Float.class.getClassLoader())));
        // A null total survives the round trip, because writeValue writes a null marker that
        // readValue turns back into null.
        this.totalAsset = ((Double) in.readValue((Double.class.getClassLoader())));
    }

    /**
     *
     * @return
     *     The assetCategoryList
     */
    @JsonProperty("assetCategoryList")
    public List<AssetCategory> getAssetCategoryList() {
        return assetCategoryList;
    }

    /**
     *
     * @param assetCategoryList
     *     The assetCategoryList
     */
    @JsonProperty("assetCategoryList")
    public void setAssetCategoryList(List<AssetCategory> assetCategoryList) {
        this.assetCategoryList = assetCategoryList;
    }

    @JsonProperty("ratio")
    public Float getRatio() {
		return ratio;
	}

    @JsonProperty("ratio")
	public void setRatio(Float ratio) {
		this.ratio = ratio;
	}

    @JsonProperty("totalAsset")
	public Double getTotalAsset() {
		return totalAsset;
	}

    @JsonProperty("totalAsset")
	public void setTotalAsset(Double totalAsset) {
		this.totalAsset = totalAsset;
	}

	public int describeContents() {
        return  0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(assetCategoryList);
        dest.writeValue(ratio);
        dest.writeValue(totalAsset);
    }


}

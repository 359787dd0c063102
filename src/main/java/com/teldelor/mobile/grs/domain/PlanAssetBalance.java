/*
 * Holds a plan's asset balance as two lists and one breakdown object. Jackson fills it from JSON
 * through the no-argument constructor and the annotated setters, skipping unknown keys and leaving
 * null fields out when writing, and Android passes it between components as a Parcelable.
 * writeToParcel and the Parcel constructor must handle the three fields in the same order: account
 * assets, breakdown, funds.
 */
package com.teldelor.mobile.grs.domain;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({"accountAssetList", "assetBreakdown", "fundList" })
public class PlanAssetBalance implements Parcelable {

	// Starts as an empty list because the Parcel constructor fills this existing list with
	// readList instead of assigning a new one, and readList adds into the list it is given.
	@JsonProperty(value = "accountAssetList")
	private List<AccountAsset> accountAssetList = new ArrayList<AccountAsset>();
	@JsonProperty(value = "fundList")
	private List<Fund> fundList = new ArrayList<Fund>();
	@JsonProperty(value = "assetBreakdown")
	private AssetBreakdown assetBreakdown;


	public PlanAssetBalance(){
		
	}
	
	protected PlanAssetBalance(Parcel in) {
		// Reads back in exactly the order writeToParcel wrote. That order follows the JSON
		// property order, not the order in which the fields are declared, where fundList comes
		// before assetBreakdown.
		in.readList(accountAssetList, AccountAsset.class.getClassLoader());
		assetBreakdown = (AssetBreakdown) in.readValue(AssetBreakdown.class.getClassLoader());
		in.readList(fundList, Fund.class.getClassLoader());
	}

	public static final Creator<PlanAssetBalance> CREATOR = new Creator<PlanAssetBalance>() {
		@Override
		public PlanAssetBalance createFromParcel(Parcel in) {
			return new PlanAssetBalance(in);
		}

		@Override
		public PlanAssetBalance[] newArray(int size) {
			return new PlanAssetBalance[size];
		}
	};

	@JsonProperty(value = "accountAssetList")
	public List<AccountAsset> getAccountAssetList() {
		return accountAssetList;
	}

	@JsonProperty(value = "accountAssetList")
	public void setAccountAssetList(List<AccountAsset> accountAssetList) {
		this.accountAssetList = accountAssetList;
	}

	@JsonProperty(value = "assetBreakdown")
	public AssetBreakdown getAssetBreakdown() {
		return assetBreakdown;
	}

	@JsonProperty(value = "assetBreakdown")
	public void setAssetBreakdown(AssetBreakdown assetBreakdown) {
		this.assetBreakdown = assetBreakdown;
	}
	
	@JsonProperty(value = "fundList")
	public List<Fund> getFundList() {
		return fundList;
	}

	@JsonProperty(value = "fundList")
	public void setFundList(List<Fund> fundList) {
		this.fundList = fundList;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeList(accountAssetList);
		dest.writeValue(assetBreakdown);
		dest.writeList(fundList);
	}

	// Returns 0 because no file descriptors are written into the parcel.
	@Override
	public int describeContents() {
		return 0;
	}

	

}

/*
 * Groups an Account with its list of Fund entries and an AssetBreakdown, read from JSON by Jackson
 * and carried between Android components as a Parcel. The fund list starts as an empty ArrayList,
 * so a new object or JSON without a fundList key yields an empty list rather than null.
 * writeToParcel and the Parcel constructor must keep the same account, fundList, assetBreakdown
 * order.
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
@JsonInclude(value = JsonInclude.Include.NON_NULL)
@JsonPropertyOrder(value = {
	"account",
	"fundList",
	"assetBreakdown"
})
public class AccountAsset implements Parcelable {
	
	@JsonProperty(value="account")
	private Account account;
	
	/**
	 * Return AccountAsset . account
	 * 
	 */
	@JsonProperty(value="account")
	public Account getAccount() {
		return account;
	}
	
	@JsonProperty(value="account")
	public void setAccount(Account account) {
		this.account = account;
	}
	
	@JsonProperty(value="fundList")
	private List<Fund> fundList = new ArrayList<Fund>();
	
	/**
	 * Return AccountAsset . fundList
	 * 
	 */
	@JsonProperty(value="fundList")
	public List<Fund> getFundList() {
		return fundList;
	}
	
	@JsonProperty(value="fundList")
	public void setFundList(List<Fund> fundList) {
		this.fundList = fundList;
	}
	
	@JsonProperty(value="assetBreakdown")
	private AssetBreakdown assetBreakdown;
	
	/**
	 * Return AccountAsset . assetBreakdown
	 * 
	 */
	@JsonProperty(value="assetBreakdown")
	public AssetBreakdown getAssetBreakdown() {
		return assetBreakdown;
	}
	
	@JsonProperty(value="assetBreakdown")
	public void setAssetBreakdown(AssetBreakdown assetBreakdown) {
		this.assetBreakdown = assetBreakdown;
	}

public final static Parcelable.Creator<AccountAsset> CREATOR = new Parcelable.Creator<AccountAsset>() {
		
		@Override
		public final AccountAsset createFromParcel(Parcel in) {
			return new AccountAsset(in);
		}

		@Override
		public final AccountAsset[] newArray(int size) {
			return new AccountAsset[size];
		}
	};
	
		public AccountAsset() {
		}
		
		// Field initializers run before this body, so fundList is already an empty ArrayList here
		// and readList appends the parcelled funds into it in place, using Fund's class loader to
		// rebuild each element.
		protected AccountAsset(Parcel in) {
			this.account = ((Account) in.readValue((Account.class.getClassLoader())));
			in.readList(this.fundList, (Fund.class.getClassLoader()));
			this.assetBreakdown = ((AssetBreakdown) in.readValue((AssetBreakdown.class.getClassLoader())));
		}
		
		@Override
		public int describeContents() {
			return 0;
		}
		
		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeValue(account);
			// writeList records the element count and then each element, which the readList call
			// in the Parcel constructor consumes from the same position, between account and
			// assetBreakdown.
			dest.writeList(fundList);
			dest.writeValue(assetBreakdown);
		}
		
	}

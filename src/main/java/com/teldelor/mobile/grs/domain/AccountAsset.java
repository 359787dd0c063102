package com.teldelor.mobile.grs.domain;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import app.core.u445u399;
import app.core.u447u131;
import app.core.u456u1c0;
import app.core.u456u458;

@u445u399(ˏ = true)
@u456u1c0(ˎ = u456u1c0.u1c3.NON_NULL)
@u456u458(ˎ = {
	"account",
	"fundList",
	"assetBreakdown"
})
public class AccountAsset implements Parcelable {
	
	@u447u131(ॱ="account")
	private Account account;
	
	/**
	 * Return AccountAsset . account
	 * 
	 */
	@u447u131(ॱ="account")
	public Account getAccount() {
		return account;
	}
	
	@u447u131(ॱ="account")
	public void setAccount(Account account) {
		this.account = account;
	}
	
	@u447u131(ॱ="fundList")
	private List<Fund> fundList = new ArrayList<Fund>();
	
	/**
	 * Return AccountAsset . fundList
	 * 
	 */
	@u447u131(ॱ="fundList")
	public List<Fund> getFundList() {
		return fundList;
	}
	
	@u447u131(ॱ="fundList")
	public void setFundList(List<Fund> fundList) {
		this.fundList = fundList;
	}
	
	@u447u131(ॱ="assetBreakdown")
	private AssetBreakdown assetBreakdown;
	
	/**
	 * Return AccountAsset . assetBreakdown
	 * 
	 */
	@u447u131(ॱ="assetBreakdown")
	public AssetBreakdown getAssetBreakdown() {
		return assetBreakdown;
	}
	
	@u447u131(ॱ="assetBreakdown")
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
	
		// Leaves account and assetBreakdown null and fundList as an empty list until the setters
		// run.
		public AccountAsset() {
		}
		
		// The read order of account, fundList and assetBreakdown must match writeToParcel.
		protected AccountAsset(Parcel in) {
			this.account = ((Account) in.readValue((Account.class.getClassLoader())));
			// readList appends into the existing fundList, which the field initializer has already
			// set to an empty ArrayList, so the field must not be null here. A null list written
			// by writeList comes back as an empty list, not null.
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
			dest.writeList(fundList);
			dest.writeValue(assetBreakdown);
		}
		
	}

package com.teldelor.mobile.grs.domain;

import android.os.Parcel;
import android.os.Parcelable;

import core.IgnoreUnknownProperties;
import core.Inclusion;
import core.PropertyName;
import core.PropertyOrder;

@IgnoreUnknownProperties(ignoreUnknown = true)
@Inclusion(Inclusion.Mode.NON_NULL)
@PropertyOrder({"dollarWeightedPRRsInfo"})
public class PlanRORResponse extends GenericResponse implements Parcelable{
	
	@PropertyName(value = "dollarWeightedPRRsInfo")
	private DollarWeightedPRRsInfo dollarWeightedPRRsInfo;
	
	protected PlanRORResponse(Parcel in) {
		// Returns null when null was written, so an absent value survives the round trip.
		dollarWeightedPRRsInfo = (DollarWeightedPRRsInfo) in.readValue(DollarWeightedPRRsInfo.class.getClassLoader());
	}

	public PlanRORResponse() {
	}
	
	public static final Creator<PlanRORResponse> CREATOR = new Creator<PlanRORResponse>() {

		@Override
		public PlanRORResponse createFromParcel(Parcel source) {
			return new PlanRORResponse(source);
		}

		@Override
		public PlanRORResponse[] newArray(int size) {
			return new PlanRORResponse[size];
		}
		
	};
	
	@PropertyName(value = "dollarWeightedPRRsInfo")
	public DollarWeightedPRRsInfo getDollarWeightedPRRsInfo() {
		return dollarWeightedPRRsInfo;
	}

	@PropertyName(value = "dollarWeightedPRRsInfo")
	public void setDollarWeightedPRRsInfo(DollarWeightedPRRsInfo dollarWeightedPRRsInfo) {
		this.dollarWeightedPRRsInfo = dollarWeightedPRRsInfo; 
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeValue(dollarWeightedPRRsInfo);

	}

	@Override
	public int describeContents() {
		return 0;
	}

	
}

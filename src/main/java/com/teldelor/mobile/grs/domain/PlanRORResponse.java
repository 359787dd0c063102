/*
 * Wraps one DollarWeightedPRRsInfo value on top of GenericResponse. Jackson fills it through the
 * no-argument constructor and the annotated setter, and the Parcelable methods carry it between
 * Android components. The parcel holds just this one value, written by writeToParcel and read back
 * by the protected constructor through CREATOR.
 */
package com.teldelor.mobile.grs.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({"dollarWeightedPRRsInfo"})
public class PlanRORResponse extends GenericResponse implements Parcelable{
	
	@JsonProperty(value = "dollarWeightedPRRsInfo")
	private DollarWeightedPRRsInfo dollarWeightedPRRsInfo;
	
	protected PlanRORResponse(Parcel in) {
		// readValue needs DollarWeightedPRRsInfo's class loader to rebuild the value. A null
		// written by writeToParcel comes back as null.
		dollarWeightedPRRsInfo = (DollarWeightedPRRsInfo) in.readValue(DollarWeightedPRRsInfo.class.getClassLoader());
	}

	public PlanRORResponse() {
	}
	
	// Android looks up this public static field by its name to rebuild instances from a parcel.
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
	
	@JsonProperty(value = "dollarWeightedPRRsInfo")
	public DollarWeightedPRRsInfo getDollarWeightedPRRsInfo() {
		return dollarWeightedPRRsInfo;
	}

	@JsonProperty(value = "dollarWeightedPRRsInfo")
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

package com.teldelor.mobile.grs.domain;

import android.os.Parcel;
import android.os.Parcelable;

import app.core.u445u399;
import app.core.u447u131;
import app.core.u456u1c0;
import app.core.u456u458;

@u445u399(ˏ = true)
@u456u1c0(ˎ = u456u1c0.u1c3.NON_NULL)
@u456u458(ˎ = {
	"client_id",
	"client_secret",
	"grant_type"
})
public class ApiGeeRequest implements Parcelable {
	
	// The annotation strings hold snake_case keys that differ from the camelCase field names. A
	// key therefore has to be edited in the annotation text, not by renaming the field, and each
	// getter and setter repeats it.
	@u447u131(ॱ="client_id")
	private String clientId;
	
	/**
	 * Return ApiGeeRequest . clientId
	 * 
	 */
	@u447u131(ॱ="client_id")
	public String getClientId() {
		return clientId;
	}
	
	@u447u131(ॱ="client_id")
	public void setClientId(String clientId) {
		this.clientId = clientId;
	}
	
	@u447u131(ॱ="client_secret")
	private String clientSecret;
	
	/**
	 * Return ApiGeeRequest . clientSecret
	 * 
	 */
	@u447u131(ॱ="client_secret")
	public String getClientSecret() {
		return clientSecret;
	}
	
	@u447u131(ॱ="client_secret")
	public void setClientSecret(String clientSecret) {
		this.clientSecret = clientSecret;
	}
	
	@u447u131(ॱ="grant_type")
	private String grantType;
	
	/**
	 * Return ApiGeeRequest . grantType
	 * 
	 */
	@u447u131(ॱ="grant_type")
	public String getGrantType() {
		return grantType;
	}
	
	@u447u131(ॱ="grant_type")
	public void setGrantType(String grantType) {
		this.grantType = grantType;
	}

public final static Parcelable.Creator<ApiGeeRequest> CREATOR = new Parcelable.Creator<ApiGeeRequest>() {
		
		@Override
		public final ApiGeeRequest createFromParcel(Parcel in) {
			return new ApiGeeRequest(in);
		}

		@Override
		public final ApiGeeRequest[] newArray(int size) {
			return new ApiGeeRequest[size];
		}
	};
	
		// All three values stay null until they are set.
		public ApiGeeRequest() {
		}
		
		// The read order of clientId, clientSecret and grantType must mirror writeToParcel
		// exactly, or values land in the wrong fields.
		protected ApiGeeRequest(Parcel in) {
			this.clientId = ((String) in.readValue((String.class.getClassLoader())));
			this.clientSecret = ((String) in.readValue((String.class.getClassLoader())));
			this.grantType = ((String) in.readValue((String.class.getClassLoader())));
		}
		
		@Override
		public int describeContents() {
			return 0;
		}
		
		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeValue(clientId);
			dest.writeValue(clientSecret);
			dest.writeValue(grantType);
		}
		
	}

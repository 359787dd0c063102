/*
 * Holds a client id, client secret and grant type as a three-field body that Jackson writes under
 * the snake_case keys client_id, client_secret and grant_type, while the Java side uses camelCase
 * accessors. The object can also be passed between Android components as a Parcel, which writes
 * and reads the three strings in one fixed order.
 */
package com.teldelor.mobile.grs.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(value = JsonInclude.Include.NON_NULL)
@JsonPropertyOrder(value = {
	"client_id",
	"client_secret",
	"grant_type"
})
public class ApiGeeRequest implements Parcelable {
	
	// The same key is repeated on field, getter and setter so every access path uses client_id;
	// renaming the Java field leaves the JSON key unchanged.
	@JsonProperty(value="client_id")
	private String clientId;
	
	/**
	 * Return ApiGeeRequest . clientId
	 * 
	 */
	@JsonProperty(value="client_id")
	public String getClientId() {
		return clientId;
	}
	
	@JsonProperty(value="client_id")
	public void setClientId(String clientId) {
		this.clientId = clientId;
	}
	
	@JsonProperty(value="client_secret")
	private String clientSecret;
	
	/**
	 * Return ApiGeeRequest . clientSecret
	 * 
	 */
	@JsonProperty(value="client_secret")
	public String getClientSecret() {
		return clientSecret;
	}
	
	@JsonProperty(value="client_secret")
	public void setClientSecret(String clientSecret) {
		this.clientSecret = clientSecret;
	}
	
	@JsonProperty(value="grant_type")
	private String grantType;
	
	/**
	 * Return ApiGeeRequest . grantType
	 * 
	 */
	@JsonProperty(value="grant_type")
	public String getGrantType() {
		return grantType;
	}
	
	@JsonProperty(value="grant_type")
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
	
		public ApiGeeRequest() {
		}
		
		// Reads clientId, clientSecret, grantType in the order writeToParcel writes them;
		// readValue gives back null for any field that was null when written.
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

/*
 * Receives a token response from JSON: token, access_token, issued_at and expires_in are bound to
 * camelCase fields by explicit @JsonProperty names, and any other keys in the response are
 * skipped. The object can then be handed between Android components as a Parcel. All four values,
 * including the issue time and lifetime, are kept as strings, so callers must parse them before
 * doing arithmetic.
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
	"token",
	"access_token",
	"issued_at",
	"expires_in"
})
public class ApiGeeTokenMGResponse implements Parcelable {
	
	@JsonProperty(value="token")
	private String token;
	
	/**
	 * Return ApiGeeTokenMGResponse . token
	 * 
	 */
	@JsonProperty(value="token")
	public String getToken() {
		return token;
	}
	
	@JsonProperty(value="token")
	public void setToken(String token) {
		this.token = token;
	}
	
	@JsonProperty(value="access_token")
	private String accessToken;
	
	/**
	 * Return ApiGeeTokenMGResponse . accessToken
	 * 
	 */
	@JsonProperty(value="access_token")
	public String getAccessToken() {
		return accessToken;
	}
	
	@JsonProperty(value="access_token")
	public void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}
	
	// Jackson by default accepts a JSON number for a String property and stores its text, so an
	// issued_at or expires_in of 3599 is held as "3599".
	@JsonProperty(value="issued_at")
	private String issuedAt;
	
	/**
	 * Return ApiGeeTokenMGResponse . issuedAt
	 * 
	 */
	@JsonProperty(value="issued_at")
	public String getIssuedAt() {
		return issuedAt;
	}
	
	@JsonProperty(value="issued_at")
	public void setIssuedAt(String issuedAt) {
		this.issuedAt = issuedAt;
	}
	
	@JsonProperty(value="expires_in")
	private String expiresIn;
	
	/**
	 * Return ApiGeeTokenMGResponse . expiresIn
	 * 
	 */
	@JsonProperty(value="expires_in")
	public String getExpiresIn() {
		return expiresIn;
	}
	
	@JsonProperty(value="expires_in")
	public void setExpiresIn(String expiresIn) {
		this.expiresIn = expiresIn;
	}

public final static Parcelable.Creator<ApiGeeTokenMGResponse> CREATOR = new Parcelable.Creator<ApiGeeTokenMGResponse>() {
		
		@Override
		public final ApiGeeTokenMGResponse createFromParcel(Parcel in) {
			return new ApiGeeTokenMGResponse(in);
		}

		@Override
		public final ApiGeeTokenMGResponse[] newArray(int size) {
			return new ApiGeeTokenMGResponse[size];
		}
	};
	
		public ApiGeeTokenMGResponse() {
		}
		
		// The Parcel order is token, issuedAt, accessToken, expiresIn, which differs from both the
		// field order and the JSON order; it only has to match writeToParcel, and swapping the two
		// middle reads would silently exchange access token and issue time since both are strings.
		protected ApiGeeTokenMGResponse(Parcel in) {
			this.token = ((String) in.readValue((String.class.getClassLoader())));
			this.issuedAt = ((String) in.readValue((String.class.getClassLoader())));
			this.accessToken = ((String) in.readValue((String.class.getClassLoader())));
			this.expiresIn = ((String) in.readValue((String.class.getClassLoader())));
		}
		
		@Override
		public int describeContents() {
			return 0;
		}
		
		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeValue(token);
			dest.writeValue(issuedAt);
			dest.writeValue(accessToken);
			dest.writeValue(expiresIn);
		}
		
	}

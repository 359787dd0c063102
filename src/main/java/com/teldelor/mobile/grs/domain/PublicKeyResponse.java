/*
 * Holds a public key as a single string, mapped from JSON by Jackson and passed between Android
 * components as a Parcelable. The string is stored and parceled exactly as received, with no
 * parsing, and writeToParcel and the Parcel constructor each handle just this one value.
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
@JsonPropertyOrder({ "publicKey"})
public class PublicKeyResponse implements Parcelable {
	@JsonProperty(value = "publicKey")
	private String publicKey;

	protected PublicKeyResponse(Parcel in) {
		// readValue returns null when writeToParcel wrote a null key, so callers of getPublicKey
		// must allow for null.
		publicKey = (String) in.readValue(String.class.getClassLoader());
	}

	public PublicKeyResponse() {
	}

	public static final Parcelable.Creator<PublicKeyResponse> CREATOR = new Parcelable.Creator<PublicKeyResponse>() {

		@Override
		public PublicKeyResponse createFromParcel(Parcel source) {
			return new PublicKeyResponse(source);
		}

		@Override
		public PublicKeyResponse[] newArray(int size) {
			return new PublicKeyResponse[size];
		}

	};

	@JsonProperty(value = "publicKey")
	public String getPublicKey() {
		return publicKey;
	}
	
	@JsonProperty(value = "publicKey")
	public void setPublicKey(String publicKey) {
		this.publicKey = publicKey;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeValue(publicKey);
	}

	@Override
	public int describeContents() {
		return 0;
	}
}

package com.teldelor.mobile.grs.domain;

import android.os.Parcel;
import android.os.Parcelable;

import core.IgnoreUnknownProperties;
import core.Inclusion;
import core.PropertyName;
import core.PropertyOrder;

@IgnoreUnknownProperties(ignoreUnknown = true)
@Inclusion(Inclusion.Mode.NON_NULL)
@PropertyOrder({ "publicKey"})
public class PublicKeyResponse implements Parcelable {
	@PropertyName(value = "publicKey")
	private String publicKey;

	protected PublicKeyResponse(Parcel in) {
		publicKey = (String) in.readValue(String.class.getClassLoader());
	}

	public PublicKeyResponse() {
	}

	// Required by Parcelable. newArray returns an array of null entries for the caller to fill.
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

	@PropertyName(value = "publicKey")
	public String getPublicKey() {
		return publicKey;
	}
	
	@PropertyName(value = "publicKey")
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

package com.teldelor.mobile.grs.domain;

import android.os.Parcel;
import android.os.Parcelable;

import app.core.u445u399;
import app.core.u447u131;
import app.core.u456u1c0;
import app.core.u456u458;

/**
 * Address is both Parcelable and Serializable. Parcel.writeValue checks for Parcelable first, so
 * an Address nested in another parcel goes through writeToParcel, not Java serialization.
 */
@u445u399(ˏ = true)
@u456u1c0(ˎ = u456u1c0.u1c3.NON_NULL)
@u456u458(ˎ = {
	"code",
	"colorCode",
	"name",
	"sortSequence"
})
public class Account implements Parcelable {
	
	@u447u131(ॱ="code")
	private String code;
	
	/**
	 * Return Account . code
	 * 
	 */
	@u447u131(ॱ="code")
	public String getCode() {
		return code;
	}
	
	@u447u131(ॱ="code")
	public void setCode(String code) {
		this.code = code;
	}
	
	@u447u131(ॱ="colorCode")
	private String colorCode;
	
	/**
	 * Return Account . colorCode
	 * 
	 */
	@u447u131(ॱ="colorCode")
	public String getColorCode() {
		return colorCode;
	}
	
	@u447u131(ॱ="colorCode")
	public void setColorCode(String colorCode) {
		this.colorCode = colorCode;
	}
	
	@u447u131(ॱ="name")
	private Name name;
	
	/**
	 * Return Account . name
	 * 
	 */
	@u447u131(ॱ="name")
	public Name getName() {
		return name;
	}
	
	@u447u131(ॱ="name")
	public void setName(Name name) {
		this.name = name;
	}
	
	@u447u131(ॱ="sortSequence")
	private Integer sortSequence;
	
	/**
	 * Return Account . sortSequence
	 * 
	 */
	@u447u131(ॱ="sortSequence")
	public Integer getSortSequence() {
		return sortSequence;
	}
	
	@u447u131(ॱ="sortSequence")
	public void setSortSequence(Integer sortSequence) {
		this.sortSequence = sortSequence;
	}

// readValue finds this public static CREATOR by reflection when an Account is nested in another
// parcel, as in AccountAsset, so it must keep this name and these modifiers.
public final static Parcelable.Creator<Account> CREATOR = new Parcelable.Creator<Account>() {
		
		@Override
		public final Account createFromParcel(Parcel in) {
			return new Account(in);
		}

		@Override
		public final Account[] newArray(int size) {
			return new Account[size];
		}
	};
	
		// Fields are read in exactly the order writeToParcel writes them. Reordering one side
		// alone shifts every later value into the wrong field or makes its cast fail.
		protected Account(Parcel in) {
			this.code = ((String) in.readValue((String.class.getClassLoader())));
			this.colorCode = ((String) in.readValue((String.class.getClassLoader())));
			this.name = ((Name) in.readValue((Name.class.getClassLoader())));
			this.sortSequence = ((Integer) in.readValue((Integer.class.getClassLoader())));
		}
		
		public Account() {
		}
		
		@Override
		public int describeContents() {
			return 0;
		}
		
		// writeValue tags each value with its type, so a null field comes back as null after the
		// round trip.
		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeValue(code);
			dest.writeValue(colorCode);
			dest.writeValue(name);
			dest.writeValue(sortSequence);
		}
		
	}

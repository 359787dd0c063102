/*
 * Holds one account's code, color code, Name and sort position, filled by Jackson from JSON and
 * passed between Android components as a Parcel. Jackson binds each field through the same key on
 * field, getter and setter, skips unknown keys when reading and leaves null fields out when
 * writing. The Parcel path writes and reads the four fields in one fixed order.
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
	"code",
	"colorCode",
	"name",
	"sortSequence"
})
public class Account implements Parcelable {
	
	@JsonProperty(value="code")
	private String code;
	
	/**
	 * Return Account . code
	 * 
	 */
	@JsonProperty(value="code")
	public String getCode() {
		return code;
	}
	
	@JsonProperty(value="code")
	public void setCode(String code) {
		this.code = code;
	}
	
	@JsonProperty(value="colorCode")
	private String colorCode;
	
	/**
	 * Return Account . colorCode
	 * 
	 */
	@JsonProperty(value="colorCode")
	public String getColorCode() {
		return colorCode;
	}
	
	@JsonProperty(value="colorCode")
	public void setColorCode(String colorCode) {
		this.colorCode = colorCode;
	}
	
	@JsonProperty(value="name")
	private Name name;
	
	/**
	 * Return Account . name
	 * 
	 */
	@JsonProperty(value="name")
	public Name getName() {
		return name;
	}
	
	@JsonProperty(value="name")
	public void setName(Name name) {
		this.name = name;
	}
	
	// Boxed Integer rather than int, so an absent sortSequence stays null and, under NON_NULL, is
	// omitted again on output instead of turning into 0.
	@JsonProperty(value="sortSequence")
	private Integer sortSequence;
	
	/**
	 * Return Account . sortSequence
	 * 
	 */
	@JsonProperty(value="sortSequence")
	public Integer getSortSequence() {
		return sortSequence;
	}
	
	@JsonProperty(value="sortSequence")
	public void setSortSequence(Integer sortSequence) {
		this.sortSequence = sortSequence;
	}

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
	
		// Reads the fields in exactly the order writeToParcel writes them (code, colorCode, name,
		// sortSequence); readValue gives back null for a slot written from a null, so absent
		// values stay absent.
		protected Account(Parcel in) {
			this.code = ((String) in.readValue((String.class.getClassLoader())));
			this.colorCode = ((String) in.readValue((String.class.getClassLoader())));
			this.name = ((Name) in.readValue((Name.class.getClassLoader())));
			this.sortSequence = ((Integer) in.readValue((Integer.class.getClassLoader())));
		}
		
		// No-argument constructor that Jackson uses before filling the fields through the
		// annotated setters.
		public Account() {
		}
		
		@Override
		public int describeContents() {
			return 0;
		}
		
		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeValue(code);
			dest.writeValue(colorCode);
			dest.writeValue(name);
			dest.writeValue(sortSequence);
		}
		
	}

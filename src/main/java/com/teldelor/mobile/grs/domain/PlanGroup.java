/*
 * Carries a plan group's id, three Name values and a sort sequence, mapped to and from JSON by
 * Jackson and sent through Android parcels. All fields are object types, so any of them may be
 * null; Jackson omits nulls on output and ignores unknown input keys. The Parcel constructor reads
 * the five values in the same order that writeToParcel writes them.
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
@JsonPropertyOrder({"id","longName","name","shortName","sortSequence"})
public class PlanGroup implements Parcelable {
	
	// Declared Integer rather than int, so a missing id stays null instead of becoming 0.
	@JsonProperty(value="id")
	private Integer id;
	@JsonProperty(value="longName")
	private Name longName;
	@JsonProperty(value="name")
	private Name name;
	@JsonProperty(value="shortName")
	private Name shortName;
	@JsonProperty(value="sortSequence")
	private Integer sortSequence;
	
	protected PlanGroup(Parcel in) {
		id = (Integer) in.readValue(Integer.class.getClassLoader());
	    // The three Name fields share one type. Swapping two of these reads without swapping the
	    // matching writes would not fail, but would silently mix up the long, normal and short
	    // names.
	    longName = (Name) in.readValue(Name.class.getClassLoader());
	    name = (Name) in.readValue(Name.class.getClassLoader());
	    shortName = (Name) in.readValue(Name.class.getClassLoader());
	    sortSequence = (Integer) in.readValue(Integer.class.getClassLoader());

	   }

	    public PlanGroup() {
	   }

	public static final Creator<PlanGroup> CREATOR = new Creator<PlanGroup>() {

	
		@Override
		public PlanGroup createFromParcel(Parcel source) {
			return new PlanGroup(source);
		}

		@Override
		public PlanGroup[] newArray(int size) {
			return new PlanGroup[size];
		}
		
	};
	
	
	@JsonProperty(value="id")	
	public Integer getId() {
		return id;
	}

	@JsonProperty(value="id")	
	public void setId(Integer id) {
		this.id = id;
	}

	@JsonProperty(value="longName")	
	public Name getLongName() {
		return longName;
	}

	@JsonProperty(value="longName")	
	public void setLongName(Name longName) {
		this.longName = longName;
	}

	@JsonProperty(value="name")	
	public Name getName() {
		return name;
	}

	@JsonProperty(value="name")	
	public void setName(Name name) {
		this.name = name;
	}

	@JsonProperty(value="shortName")	
	public Name getShortName() {
		return shortName;
	}

	@JsonProperty(value="shortName")	
	public void setShortName(Name shortName) {
		this.shortName = shortName;
	}

	@JsonProperty(value="sortSequence")	
	public Integer getSortSequence() {
		return sortSequence;
	}

	@JsonProperty(value="sortSequence")	
	public void setSortSequence(Integer sortSequence) {
		this.sortSequence = sortSequence;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// writeValue tags each value with its type, so both null and non-null values round-trip.
		// It throws at runtime if Name is not a type that Parcel can write.
		dest.writeValue(id);
	    dest.writeValue(longName);
	    dest.writeValue(name);
	    dest.writeValue(shortName);
	    dest.writeValue(sortSequence);

	}

	@Override
	public int describeContents() {

		return 0;
	}

	

}

package com.teldelor.mobile.grs.domain;

import android.os.Parcel;
import android.os.Parcelable;

import core.IgnoreUnknownProperties;
import core.Inclusion;
import core.PropertyName;
import core.PropertyOrder;

@IgnoreUnknownProperties(ignoreUnknown = true)
@Inclusion(Inclusion.Mode.NON_NULL)
@PropertyOrder({"id","longName","name","shortName","sortSequence"})
public class PlanGroup implements Parcelable {
	
	@PropertyName(value="id")
	private Integer id;
	@PropertyName(value="longName")
	private Name longName;
	@PropertyName(value="name")
	private Name name;
	@PropertyName(value="shortName")
	private Name shortName;
	@PropertyName(value="sortSequence")
	private Integer sortSequence;
	
	// Reads in the same order writeToParcel writes: id, longName, name, shortName, sortSequence.
	// Swapping two Name reads would not throw; it would just exchange the values.
	protected PlanGroup(Parcel in) {
		id = (Integer) in.readValue(Integer.class.getClassLoader());
	    longName = (Name) in.readValue(Name.class.getClassLoader());
	    name = (Name) in.readValue(Name.class.getClassLoader());
	    shortName = (Name) in.readValue(Name.class.getClassLoader());
	    sortSequence = (Integer) in.readValue(Integer.class.getClassLoader());

	   }

	    public PlanGroup() {
	   }

	// Parcelable needs this public static field named CREATOR to rebuild instances from a parcel.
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
	
	
	@PropertyName(value="id")	
	public Integer getId() {
		return id;
	}

	@PropertyName(value="id")	
	public void setId(Integer id) {
		this.id = id;
	}

	@PropertyName(value="longName")	
	public Name getLongName() {
		return longName;
	}

	@PropertyName(value="longName")	
	public void setLongName(Name longName) {
		this.longName = longName;
	}

	@PropertyName(value="name")	
	public Name getName() {
		return name;
	}

	@PropertyName(value="name")	
	public void setName(Name name) {
		this.name = name;
	}

	@PropertyName(value="shortName")	
	public Name getShortName() {
		return shortName;
	}

	@PropertyName(value="shortName")	
	public void setShortName(Name shortName) {
		this.shortName = shortName;
	}

	@PropertyName(value="sortSequence")	
	public Integer getSortSequence() {
		return sortSequence;
	}

	@PropertyName(value="sortSequence")	
	public void setSortSequence(Integer sortSequence) {
		this.sortSequence = sortSequence;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Keep this order in step with the Parcel constructor.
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

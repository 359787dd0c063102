package com.teldelor.mobile.grs.domain;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import core.IgnoreUnknownProperties;
import core.Inclusion;
import core.PropertyName;
import core.PropertyOrder;

@IgnoreUnknownProperties(ignoreUnknown = true)
@Inclusion(Inclusion.Mode.NON_NULL)
@PropertyOrder({"addresses","contacts","fullName","id","isDefault","languageCd","relations","state"})
public class RelatedParty implements Parcelable, Serializable {

    // Changing this value stops previously Java-serialized instances from deserializing.
    private final static long serialVersionUID = 846538336L;
    @PropertyName (value="addresses")
    private List<Address> addresses = new ArrayList<Address>();
    @PropertyName (value="contacts")
    private List<Contact> contacts = new ArrayList<Contact>();
    @PropertyName (value="fullName")
    private String fullName;
    @PropertyName (value="id")
    private String id;
    @PropertyName (value="isDefault")
    private Boolean isDefault;
    @PropertyName (value="languageCd")
    private String languageCd;
    @PropertyName (value="relations")
    private List<Relation> relations = new ArrayList<Relation>();
    @PropertyName (value="state")
    private String state;
    
    public RelatedParty(){
    	
    }
    
    // Field order must match writeToParcel exactly: addresses, contacts, fullName, id, isDefault,
    // languageCd, relations, state. Mixing up two String reads would not fail; the values would
    // land in the wrong fields.
    protected RelatedParty(Parcel in) {
        // readList appends into the initialised lists, so a list written as null comes back empty,
        // not null.
        in.readList(this.addresses, (Address.class.getClassLoader()));
        in.readList(this.contacts, (Contact.class.getClassLoader()));
        this.fullName = (String) in.readValue(String.class.getClassLoader());
        this.id = (String) in.readValue(String.class.getClassLoader());
        // isDefault is a Boolean, so an unknown value stays null rather than turning into false.
        this.isDefault = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.languageCd = (String) in.readValue(String.class.getClassLoader());
        // Each Relation may hold a RelatedParty, which parcels its own relations again. Nested
        // parties are written in full at every level.
        in.readList(this.relations, (Relation.class.getClassLoader()));
        this.state = (String) in.readValue(String.class.getClassLoader());
    }
    
    public static final Parcelable.Creator<RelatedParty> CREATOR = new Creator<RelatedParty>() {
		
		@Override
		public RelatedParty createFromParcel(Parcel source) {
			return new RelatedParty(source);
		}

		@Override
		public RelatedParty[] newArray(int size) {
			return new RelatedParty[size];
		}
	};

	/**
	 * 
	 * @return
	 *     The addresses
	 */
	@PropertyName (value="addresses")
	public List<Address> getAddresses() {
		return addresses;
	}

	/**
	 * 
	 * @param addresses
	 *     The addresses
	 */
	@PropertyName (value="addresses")
	public void setAddresses(List<Address> addresses) {
		this.addresses = addresses;
	}

	/**
	 * 
	 * @return
	 *     The contacts
	 */
	@PropertyName (value="contacts")
	public List<Contact> getContacts() {
		return contacts;
	}

	/**
	 * 
	 * @param contacts
	 *     The contacts
	 */
	@PropertyName (value="contacts")
	public void setContacts(List<Contact> contacts) {
		this.contacts = contacts;
	}

	/**
	 * 
	 * @return
	 *     The fullName
	 */
	@PropertyName (value="fullName")
	public String getFullName() {
		return fullName;
	}

	/**
	 * 
	 * @param fullName
	 *     The fullName
	 */
	@PropertyName (value="fullName")
	public void setFullName(String fullName) {
		this.fullName = fullName;
	}

	/**
	 * 
	 * @return
	 *     The id
	 */
	@PropertyName (value="id")
	public String getId() {
		return id;
	}

	/**
	 * 
	 * @param id
	 *     The id
	 */
	@PropertyName (value="id")
	public void setId(String id) {
		this.id = id;
	}

	/**
	 * 
	 * @return
	 *     The isDefault
	 */
	@PropertyName (value="isDefault")
	public Boolean getIsDefault() {
		return isDefault;
	}

	/**
	 * 
	 * @param isDefault
	 *     The isDefault
	 */
	@PropertyName (value="isDefault")
	public void setIsDefault(Boolean isDefault) {
		this.isDefault = isDefault;
	}

	/**
	 * 
	 * @return
	 *     The languageCd
	 */
	@PropertyName (value="languageCd")
	public String getLanguageCd() {
		return languageCd;
	}

	/**
	 * 
	 * @param languageCd
	 *     The languageCd
	 */
	@PropertyName (value="languageCd")
	public void setLanguageCd(String languageCd) {
		this.languageCd = languageCd;
	}

	/**
	 * 
	 * @return
	 *     The relations
	 */
	@PropertyName (value="relations")
	public List<Relation> getRelations() {
		return relations;
	}

	/**
	 * 
	 * @param relations
	 *     The relations
	 */
	@PropertyName (value="relations")
	public void setRelations(List<Relation> relations) {
		this.relations = relations;
	}

	/**
	 * 
	 * @return
	 *     The state
	 */
	@PropertyName (value="state")
	public String getState() {
		return state;
	}

	/**
	 * 
	 * @param state
	 *     The state
	 */
	@PropertyName (value="state")
	public void setState(String state) {
		this.state = state;
	}
    
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Keep in step with the Parcel constructor.
        dest.writeList(addresses);
        dest.writeList(contacts);
        dest.writeValue(fullName);
        dest.writeValue(id);
        dest.writeValue(isDefault);
        dest.writeValue(languageCd);
        dest.writeList(relations);
        dest.writeValue(state);
    }

    @Override
    public int describeContents() {
        return 0;
    }

}

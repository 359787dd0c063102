/*
 * Describes a related party with addresses, contacts, relations and plain text fields, mapped from
 * JSON by Jackson and movable both as an Android Parcelable and through Java serialization.
 * Jackson creates it with the public constructor and fills it through the annotated setters,
 * ignoring unknown keys and omitting null fields on output. The Parcel constructor must read the
 * eight fields in the order writeToParcel writes them. Each Relation holds another RelatedParty,
 * so parceling a party walks its relations and their parties depth first.
 */
package com.teldelor.mobile.grs.domain;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({"addresses","contacts","fullName","id","isDefault","languageCd","relations","state"})
public class RelatedParty implements Parcelable, Serializable {

    // Java serialization compares this value with the one stored in a stream. Changing it makes
    // earlier serialized instances fail to load.
    private final static long serialVersionUID = 846538336L;
    // The three list fields start as empty lists because the Parcel constructor fills them in
    // place with readList, which adds into the list it is given, so they must not start null.
    @JsonProperty(value="addresses")
    private List<Address> addresses = new ArrayList<Address>();
    @JsonProperty(value="contacts")
    private List<Contact> contacts = new ArrayList<Contact>();
    @JsonProperty(value="fullName")
    private String fullName;
    @JsonProperty(value="id")
    private String id;
    @JsonProperty(value="isDefault")
    private Boolean isDefault;
    @JsonProperty(value="languageCd")
    private String languageCd;
    @JsonProperty(value="relations")
    private List<Relation> relations = new ArrayList<Relation>();
    @JsonProperty(value="state")
    private String state;
    
    public RelatedParty(){
    	
    }
    
    protected RelatedParty(Parcel in) {
        // Order matters here: addresses, contacts, fullName, id, isDefault, languageCd, relations,
        // state, matching both writeToParcel and the JSON order. Several neighbouring fields are
        // Strings, so a swap between fullName, id or languageCd would not throw but would assign
        // the wrong text.
        in.readList(this.addresses, (Address.class.getClassLoader()));
        in.readList(this.contacts, (Contact.class.getClassLoader()));
        this.fullName = (String) in.readValue(String.class.getClassLoader());
        this.id = (String) in.readValue(String.class.getClassLoader());
        // isDefault is a Boolean, so writeValue can carry true, false or null, and this cast
        // restores all three.
        this.isDefault = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.languageCd = (String) in.readValue(String.class.getClassLoader());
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
	@JsonProperty(value="addresses")
	public List<Address> getAddresses() {
		// Returns the live list, so changes the caller makes show up in this object and in later
		// parcels and JSON output.
		return addresses;
	}

	/**
	 * 
	 * @param addresses
	 *     The addresses
	 */
	@JsonProperty(value="addresses")
	public void setAddresses(List<Address> addresses) {
		this.addresses = addresses;
	}

	/**
	 * 
	 * @return
	 *     The contacts
	 */
	@JsonProperty(value="contacts")
	public List<Contact> getContacts() {
		return contacts;
	}

	/**
	 * 
	 * @param contacts
	 *     The contacts
	 */
	@JsonProperty(value="contacts")
	public void setContacts(List<Contact> contacts) {
		this.contacts = contacts;
	}

	/**
	 * 
	 * @return
	 *     The fullName
	 */
	@JsonProperty(value="fullName")
	public String getFullName() {
		return fullName;
	}

	/**
	 * 
	 * @param fullName
	 *     The fullName
	 */
	@JsonProperty(value="fullName")
	public void setFullName(String fullName) {
		this.fullName = fullName;
	}

	/**
	 * 
	 * @return
	 *     The id
	 */
	@JsonProperty(value="id")
	public String getId() {
		return id;
	}

	/**
	 * 
	 * @param id
	 *     The id
	 */
	@JsonProperty(value="id")
	public void setId(String id) {
		this.id = id;
	}

	/**
	 * 
	 * @return
	 *     The isDefault
	 */
	@JsonProperty(value="isDefault")
	public Boolean getIsDefault() {
		// Returns the boxed value, so a caller that tests it as a boolean gets a
		// NullPointerException when it was never set.
		return isDefault;
	}

	/**
	 * 
	 * @param isDefault
	 *     The isDefault
	 */
	@JsonProperty(value="isDefault")
	public void setIsDefault(Boolean isDefault) {
		this.isDefault = isDefault;
	}

	/**
	 * 
	 * @return
	 *     The languageCd
	 */
	@JsonProperty(value="languageCd")
	public String getLanguageCd() {
		return languageCd;
	}

	/**
	 * 
	 * @param languageCd
	 *     The languageCd
	 */
	@JsonProperty(value="languageCd")
	public void setLanguageCd(String languageCd) {
		this.languageCd = languageCd;
	}

	/**
	 * 
	 * @return
	 *     The relations
	 */
	@JsonProperty(value="relations")
	public List<Relation> getRelations() {
		return relations;
	}

	/**
	 * 
	 * @param relations
	 *     The relations
	 */
	@JsonProperty(value="relations")
	public void setRelations(List<Relation> relations) {
		this.relations = relations;
	}

	/**
	 * 
	 * @return
	 *     The state
	 */
	@JsonProperty(value="state")
	public String getState() {
		return state;
	}

	/**
	 * 
	 * @param state
	 *     The state
	 */
	@JsonProperty(value="state")
	public void setState(String state) {
		this.state = state;
	}
    
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(addresses);
        dest.writeList(contacts);
        dest.writeValue(fullName);
        dest.writeValue(id);
        dest.writeValue(isDefault);
        dest.writeValue(languageCd);
        // Each Relation is written through writeList, which in turn writes that relation's
        // RelatedParty, nesting the structure.
        dest.writeList(relations);
        dest.writeValue(state);
    }

    @Override
    public int describeContents() {
        return 0;
    }

}

/*
 * Links a RelatedParty to a relation type string, mapped by Jackson and carried either as a
 * Parcelable or through Java serialization. It is the element type of RelatedParty's relations
 * list, so the two classes nest inside one another when parceled or serialized. The Parcel
 * constructor reads relatedParty and then relationType, the order in which writeToParcel writes
 * them.
 */
package com.teldelor.mobile.grs.domain;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({"relatedParty","relationType"})
public class Relation implements Parcelable, Serializable {

    // Version stamp checked by Java serialization. Changing it stops earlier serialized streams
    // from loading.
    private final static long serialVersionUID = 846538337L;
    @JsonProperty(value="relatedParty")
    private RelatedParty relatedParty;
    @JsonProperty(value="relationType")
    private String relationType;
    
    public Relation(){
    	
    }
    
    protected Relation(Parcel in) {
        // readValue rebuilds the nested party together with its own relations list, so a chain of
        // relations is read recursively within this one call.
        this.relatedParty = (RelatedParty) in.readValue((RelatedParty.class.getClassLoader()));
        this.relationType = (String) in.readValue((String.class.getClassLoader()));
    }

    public static final Creator<Relation> CREATOR = new Creator<Relation>() {

		@Override
		public Relation createFromParcel(Parcel source) {
			return new Relation(source);
		}

		@Override
		public Relation[] newArray(int size) {
			return new Relation[size];
		}
    	
    };
	/**
	 * 
	 * @return
	 *     The relatedParty
	 */
    @JsonProperty(value="relatedParty")
	public RelatedParty getRelatedParty() {
		return relatedParty;
	}

	/**
	 * 
	 * @param relatedParty
	 *     The relatedParty
	 */
    @JsonProperty(value="relatedParty")
	public void setRelatedParty(RelatedParty relatedParty) {
		this.relatedParty = relatedParty;
	}

	/**
	 * 
	 * @return
	 *     The relationType
	 */
    @JsonProperty(value="relationType")
	public String getRelationType() {
		return relationType;
	}

	/**
	 * 
	 * @param relationType
	 *     The relationType
	 */
    @JsonProperty(value="relationType")
	public void setRelationType(String relationType) {
		this.relationType = relationType;
	}
	
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writing relatedParty writes its whole subtree, including its relations. A null party is
        // written as a null marker and read back as null.
        dest.writeValue(relatedParty);
        dest.writeValue(relationType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

}

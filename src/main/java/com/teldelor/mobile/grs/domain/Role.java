/*
 * Holds a role's id, name and description as three strings, mapped from JSON by Jackson and passed
 * between Android components as a Parcelable. Jackson uses the public no-argument constructor and
 * the annotated setters, skipping unknown keys and leaving out null fields when writing. The
 * Parcel constructor reads the three strings in the order writeToParcel writes them.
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
@JsonPropertyOrder({"roleID","roleName","roleDescription"})
public class Role implements Parcelable{
	
	@JsonProperty(value="roleID")
	private String roleID;
	@JsonProperty(value="roleName")
	private String roleName;
	@JsonProperty(value="roleDescription")
	private String roleDescription;
	
	protected Role(Parcel in) {
		// All three fields are Strings. Reading them in any order other than roleID, roleName,
		// roleDescription would not throw, but would silently swap the values.
		roleID = (String) in.readValue(String.class.getClassLoader());
		roleName = (String) in.readValue(String.class.getClassLoader());
		roleDescription = (String) in.readValue(String.class.getClassLoader());
	}
	
	public Role(){
		
	}
	
	// Android finds this field by its exact name when it recreates Role objects, or arrays of
	// them, from a parcel.
	public static final Creator<Role> CREATOR = new Creator<Role>() {

		@Override
		public Role createFromParcel(Parcel source) {
			return new Role(source);
		}

		@Override
		public Role[] newArray(int size) {
			return new Role[size];
		}
		
	};
	
	@JsonProperty(value="roleID")
	public String getRoleID() {
		return roleID;
	}
	
	@JsonProperty(value="roleID")
	public void setRoleID(String roleID) {
		this.roleID = roleID;
	}
	
	@JsonProperty(value="roleName")
	public String getRoleName() {
		return roleName;
	}

	@JsonProperty(value="roleName")
	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	@JsonProperty(value="roleDescription")
	public String getRoleDescription() {
		return roleDescription;
	}

	@JsonProperty(value="roleDescription")
	public void setRoleDescription(String roleDescription) {
		this.roleDescription = roleDescription;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeValue(roleID);
		dest.writeValue(roleName);
		dest.writeValue(roleDescription);
		
	}

	@Override
	public int describeContents() {
	
		return 0;
	}

}

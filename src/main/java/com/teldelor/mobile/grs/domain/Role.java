package com.teldelor.mobile.grs.domain;

import android.os.Parcel;
import android.os.Parcelable;

import core.IgnoreUnknownProperties;
import core.Inclusion;
import core.PropertyName;
import core.PropertyOrder;

@IgnoreUnknownProperties(ignoreUnknown = true)
@Inclusion(Inclusion.Mode.NON_NULL)
@PropertyOrder({"roleID","roleName","roleDescription"})
public class Role implements Parcelable{
	
	@PropertyName(value="roleID")
	private String roleID;
	@PropertyName(value="roleName")
	private String roleName;
	@PropertyName(value="roleDescription")
	private String roleDescription;
	
	// Reads roleID, roleName, roleDescription in that order. All three are strings, so a mismatch
	// with writeToParcel would not throw; it would shift values between fields.
	protected Role(Parcel in) {
		roleID = (String) in.readValue(String.class.getClassLoader());
		roleName = (String) in.readValue(String.class.getClassLoader());
		roleDescription = (String) in.readValue(String.class.getClassLoader());
	}
	
	public Role(){
		
	}
	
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
	
	@PropertyName(value="roleID")
	public String getRoleID() {
		return roleID;
	}
	
	@PropertyName(value="roleID")
	public void setRoleID(String roleID) {
		this.roleID = roleID;
	}
	
	@PropertyName(value="roleName")
	public String getRoleName() {
		return roleName;
	}

	@PropertyName(value="roleName")
	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	@PropertyName(value="roleDescription")
	public String getRoleDescription() {
		return roleDescription;
	}

	@PropertyName(value="roleDescription")
	public void setRoleDescription(String roleDescription) {
		this.roleDescription = roleDescription;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Keep this order in step with the Parcel constructor.
		dest.writeValue(roleID);
		dest.writeValue(roleName);
		dest.writeValue(roleDescription);
		
	}

	@Override
	public int describeContents() {
	
		return 0;
	}

}

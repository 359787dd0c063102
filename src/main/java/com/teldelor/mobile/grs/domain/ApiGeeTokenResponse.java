/*
 * Models the JSON body of an access-token response and lets it travel between Android components.
 * Jackson fills the fields from the snake_case keys through the annotated setters and ignores keys
 * it doesn't know; on output it skips null fields and writes the rest in the listed order. For
 * Android, writeToParcel flattens the fourteen fields into a Parcel in a fixed sequence. The
 * protected Parcel constructor, reached through CREATOR, reads them back in that same sequence, so
 * the two must change together.
 */
package com.teldelor.mobile.grs.domain;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

/**
* Access token response from ApiGee
*/
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder(value = {
    "refresh_token_expires_in",
    "api_product_list",
    "api_product_list_json",
    "organization_name",
    "developer.email",
    "token_type",
    "issued_at",
    "client_id",
    "access_token",
    "application_name",
    "scope",
    "expires_in",
    "refresh_count",
    "status"
})
public class ApiGeeTokenResponse implements Parcelable
{

    // Every scalar field is kept as a String, including values such as expires_in, issued_at and
    // refresh_count, so callers parse any numbers themselves.
    @JsonProperty("refresh_token_expires_in")
    private String refreshTokenExpiresIn;
    @JsonProperty("api_product_list")
    private String apiProductList;
    // Starts as an empty list rather than null. A response without api_product_list_json still
    // gives callers a list to iterate, and the Parcel constructor has a list for readList to fill.
    @JsonProperty("api_product_list_json")
    private List<String> apiProductListJson = new ArrayList<String>();
    @JsonProperty("organization_name")
    private String organizationName;
    // The key contains a dot. Jackson treats it as one literal property name, not a nested path,
    // so the JSON needs a top-level "developer.email" key.
    @JsonProperty("developer.email")
    private String developerEmail;
    @JsonProperty("token_type")
    private String tokenType;
    @JsonProperty("issued_at")
    private String issuedAt;
    @JsonProperty("client_id")
    private String clientId;
    @JsonProperty("access_token")
    private String accessToken;
    @JsonProperty("application_name")
    private String applicationName;
    @JsonProperty("scope")
    private String scope;
    @JsonProperty("expires_in")
    private String expiresIn;
    @JsonProperty("refresh_count")
    private String refreshCount;
    @JsonProperty("status")
    private String status;

    // Needed by Jackson, which creates an empty instance and then calls the setters. The product
    // list is still pre-filled with an empty ArrayList.
    public ApiGeeTokenResponse() {
    }

    /**
     *
     * @return
     *     The refreshTokenExpiresIn
     */
    @JsonProperty("refresh_token_expires_in")
    public String getRefreshTokenExpiresIn() {
        return refreshTokenExpiresIn;
    }

    /**
     *
     * @param refreshTokenExpiresIn
     *     The refresh_token_expires_in
     */
    @JsonProperty("refresh_token_expires_in")
    public void setRefreshTokenExpiresIn(String refreshTokenExpiresIn) {
        this.refreshTokenExpiresIn = refreshTokenExpiresIn;
    }

    /**
     *
     * @return
     *     The apiProductList
     */
    @JsonProperty("api_product_list")
    public String getApiProductList() {
        return apiProductList;
    }

    /**
     *
     * @param apiProductList
     *     The api_product_list
     */
    @JsonProperty("api_product_list")
    public void setApiProductList(String apiProductList) {
        this.apiProductList = apiProductList;
    }

    /**
     *
     * @return
     *     The apiProductListJson
     */
    @JsonProperty("api_product_list_json")
    public List<String> getApiProductListJson() {
        // Returns the live list, not a copy, so a caller's changes show up in this object and in
        // what writeToParcel writes later.
        return apiProductListJson;
    }

    /**
     *
     * @param apiProductListJson
     *     The api_product_list_json
     */
    @JsonProperty("api_product_list_json")
    public void setApiProductListJson(List<String> apiProductListJson) {
        // Replaces the list wholesale. Passing null makes the getter return null and leaves
        // writeToParcel writing a null list.
        this.apiProductListJson = apiProductListJson;
    }

    /**
     *
     * @return
     *     The organizationName
     */
    @JsonProperty("organization_name")
    public String getOrganizationName() {
        return organizationName;
    }

    /**
     *
     * @param organizationName
     *     The organization_name
     */
    @JsonProperty("organization_name")
    public void setOrganizationName(String organizationName) {
        this.organizationName = organizationName;
    }

    /**
     *
     * @return
     *     The developerEmail
     */
    @JsonProperty("developer.email")
    public String getDeveloperEmail() {
        return developerEmail;
    }

    /**
     *
     * @param developerEmail
     *     The developer.email
     */
    @JsonProperty("developer.email")
    public void setDeveloperEmail(String developerEmail) {
        this.developerEmail = developerEmail;
    }

    /**
     *
     * @return
     *     The tokenType
     */
    @JsonProperty("token_type")
    public String getTokenType() {
        return tokenType;
    }

    /**
     *
     * @param tokenType
     *     The token_type
     */
    @JsonProperty("token_type")
    public void setTokenType(String tokenType) {
        this.tokenType = tokenType;
    }

    /**
     *
     * @return
     *     The issuedAt
     */
    @JsonProperty("issued_at")
    public String getIssuedAt() {
        return issuedAt;
    }

    /**
     *
     * @param issuedAt
     *     The issued_at
     */
    @JsonProperty("issued_at")
    public void setIssuedAt(String issuedAt) {
        this.issuedAt = issuedAt;
    }

    /**
     *
     * @return
     *     The clientId
     */
    @JsonProperty("client_id")
    public String getClientId() {
        return clientId;
    }

    /**
     *
     * @param clientId
     *     The client_id
     */
    @JsonProperty("client_id")
    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    /**
     *
     * @return
     *     The accessToken
     */
    @JsonProperty("access_token")
    public String getAccessToken() {
        return accessToken;
    }

    /**
     *
     * @param accessToken
     *     The access_token
     */
    @JsonProperty("access_token")
    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    /**
     *
     * @return
     *     The applicationName
     */
    @JsonProperty("application_name")
    public String getApplicationName() {
        return applicationName;
    }

    /**
     *
     * @param applicationName
     *     The application_name
     */
    @JsonProperty("application_name")
    public void setApplicationName(String applicationName) {
        this.applicationName = applicationName;
    }

    /**
     *
     * @return
     *     The scope
     */
    @JsonProperty("scope")
    public String getScope() {
        return scope;
    }

    /**
     *
     * @param scope
     *     The scope
     */
    @JsonProperty("scope")
    public void setScope(String scope) {
        this.scope = scope;
    }

    /**
     *
     * @return
     *     The expiresIn
     */
    @JsonProperty("expires_in")
    public String getExpiresIn() {
        return expiresIn;
    }

    /**
     *
     * @param expiresIn
     *     The expires_in
     */
    @JsonProperty("expires_in")
    public void setExpiresIn(String expiresIn) {
        this.expiresIn = expiresIn;
    }

    /**
     *
     * @return
     *     The refreshCount
     */
    @JsonProperty("refresh_count")
    public String getRefreshCount() {
        return refreshCount;
    }

    /**
     *
     * @param refreshCount
     *     The refresh_count
     */
    @JsonProperty("refresh_count")
    public void setRefreshCount(String refreshCount) {
        this.refreshCount = refreshCount;
    }

    /**
     *
     * @return
     *     The status
     */
    @JsonProperty("status")
    public String getStatus() {
        return status;
    }

    /**
     *
     * @param status
     *     The status
     */
    @JsonProperty("status")
    public void setStatus(String status) {
        this.status = status;
    }

	// Zero declares that the flattened form holds no file descriptors.
	@Override
	public int describeContents() {
		return 0;
	}

	// Fields are written one after another with no names, so the reader depends purely on
	// position. Adding, removing or reordering a write here without the matching read in the
	// Parcel constructor shifts every later field. writeValue also stores a type tag, which lets
	// null strings pass through.
	@Override
	public void writeToParcel(Parcel dest, int flags) {

		dest.writeValue(this.refreshTokenExpiresIn);
		dest.writeValue(this.apiProductList);
		// The product list goes through writeList, which stores a size followed by each element,
		// so it must be read back with readList rather than readValue.
		dest.writeList(this.apiProductListJson);
		dest.writeValue(this.organizationName);
		dest.writeValue(this.developerEmail);
		dest.writeValue(this.tokenType);
		dest.writeValue(this.issuedAt);
		dest.writeValue(this.clientId);
		dest.writeValue(this.accessToken);
		dest.writeValue(this.applicationName);
		dest.writeValue(this.scope);
		dest.writeValue(this.expiresIn);
		dest.writeValue(this.refreshCount);
		dest.writeValue(this.status);
	}
	
	  // Mirrors writeToParcel step by step, and each readValue returns what the matching
	  // writeValue stored, null included. If the sequence drifts and a value of another type lands
	  // here, the String cast throws ClassCastException.
	  protected ApiGeeTokenResponse(Parcel in) {
	        this.refreshTokenExpiresIn = (String)in.readValue(String.class.getClassLoader());
	        this.apiProductList = (String)in.readValue(String.class.getClassLoader());
	        // readList appends into the list the field initializer already created instead of
	        // assigning a new one. That initializer runs before this body.
	        in.readList(this.apiProductListJson, String.class.getClassLoader());
	        this.organizationName = (String)in.readValue(String.class.getClassLoader());
	        this.developerEmail = (String)in.readValue(String.class.getClassLoader());
	        this.tokenType = (String)in.readValue(String.class.getClassLoader());
	        this.issuedAt = (String)in.readValue(String.class.getClassLoader());
	        this.clientId = (String)in.readValue(String.class.getClassLoader());
	        this.accessToken = (String)in.readValue(String.class.getClassLoader());
	        this.applicationName = (String)in.readValue(String.class.getClassLoader());
	        this.scope = (String)in.readValue(String.class.getClassLoader());
	        this.expiresIn = (String)in.readValue(String.class.getClassLoader());
	        this.refreshCount = (String)in.readValue(String.class.getClassLoader());
	        this.status = (String)in.readValue(String.class.getClassLoader());
	    }

	    // Android looks up this public static final field by the name CREATOR to rebuild instances
	    // from a Parcel.
	    public static final Creator<ApiGeeTokenResponse> CREATOR = new Creator<ApiGeeTokenResponse>() {
	        @Override
	        public ApiGeeTokenResponse createFromParcel(Parcel source) {
	            // Delegates to the protected constructor, which consumes exactly the values
	            // writeToParcel produced.
	            return new ApiGeeTokenResponse(source);
	        }

	        @Override
	        public ApiGeeTokenResponse[] newArray(int size) {
	            // Returns an array of nulls of the requested size, used when an array of these is
	            // unparcelled.
	            return new ApiGeeTokenResponse[size];
	        }
	    };
}

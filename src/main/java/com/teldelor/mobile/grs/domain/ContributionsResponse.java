/*
 * Holds a year range and a list of CRAContribution entries, plus the messages list inherited from
 * GenericResponse, as Jackson binds them from JSON. For Android, writeToParcel and the protected
 * constructor, reached through CREATOR, move start year, end year, messages and contributions in
 * that order, and the two must stay in step.
 */
package com.teldelor.mobile.grs.domain;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(value = JsonInclude.Include.NON_NULL)
@JsonPropertyOrder(value = {"startYear", "endYear", "messages", "CRAContributions"})
public class ContributionsResponse extends GenericResponse implements Parcelable {

    @JsonProperty(value = "startYear")
    private String startYear;
    @JsonProperty(value = "endYear")
    private String endYear;
    // Starts as an empty list, so a response without this key yields an empty list rather than
    // null, and the Parcel constructor has a list to fill.
    @JsonProperty(value = "CRAContributions")
    private List<CRAContribution> cRAContributions = new ArrayList<CRAContribution>();

    @JsonProperty(value = "startYear")
    public String getStartYear() {
        return startYear;
    }

    @JsonProperty(value = "startYear")
    public void setStartYear(String startYear) {
        this.startYear = startYear;
    }
    @JsonProperty(value = "endYear")
    public String getEndYear() {
        return endYear;
    }

    @JsonProperty(value = "endYear")
    public void setEndYear(String endYear) {
        this.endYear = endYear;
    }

    @JsonProperty(value = "CRAContributions")
    public List<CRAContribution> getCRAContributions() {
        return cRAContributions;
    }

    // Stores the given list itself, not a copy, just as the getter hands out the live list. A null
    // stored here is written to the Parcel as a -1 count and read back as the empty initial list.
    @JsonProperty(value = "CRAContributions")
    public void setCRAContributions(List<CRAContribution> cRAContributions) {
        this.cRAContributions = cRAContributions;
    }

    public static final Creator<ContributionsResponse> CREATOR = new Creator<ContributionsResponse>() {
        @Override
        public final ContributionsResponse createFromParcel(final Parcel p) {
            return new ContributionsResponse(p);
        }

        @Override
        public final ContributionsResponse[] newArray(final int size) {
            return new ContributionsResponse[size];
        }
    };

    public ContributionsResponse() {
    }

    // readList appends into the lists made by the field initializers (the messages one in
    // GenericResponse), which run before this body, so the lists are never null here.
    protected ContributionsResponse(Parcel in) {
        this.startYear = (String)in.readValue(String.class.getClassLoader());
        this.endYear = (String)in.readValue(String.class.getClassLoader());
        in.readList(getMessages(), Message.class.getClassLoader());
        in.readList(this.cRAContributions, CRAContribution.class.getClassLoader());
    }

  @Override
    public int describeContents() {
        return 0;
    }

  // Each list is written as a count followed by its items, so the elements must themselves be
  // types that Parcel can write.
  @Override
    public void writeToParcel(final Parcel out, final int flags) {
        out.writeValue(startYear);
        out.writeValue(endYear);
        out.writeList(getMessages());
        out.writeList(cRAContributions);
    }
}

package com.teldelor.mobile.grs.domain;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import app.IgnoreUnknown;
import app.Inclusion;
import app.PropertyName;
import app.PropertyOrder;

@IgnoreUnknown(ignoreUnknown = true)
@Inclusion(value = Inclusion.Mode.NON_NULL)
@PropertyOrder(value = {"startYear", "endYear", "messages", "CRAContributions"})
public class ContributionsResponse extends GenericResponse implements Parcelable {

    // startYear and endYear are kept as the Strings received, not parsed into numbers.
    @PropertyName(value = "startYear")
    private String startYear;
    @PropertyName(value = "endYear")
    private String endYear;
    // Starts as an empty list, so JSON without this key still gives a list to iterate.
    // setCRAContributions(null) replaces it with null.
    @PropertyName(value = "CRAContributions")
    private List<CRAContribution> cRAContributions = new ArrayList<CRAContribution>();

    @PropertyName(value = "startYear")
    public String getStartYear() {
        return startYear;
    }

    @PropertyName(value = "startYear")
    public void setStartYear(String startYear) {
        this.startYear = startYear;
    }
    @PropertyName(value = "endYear")
    public String getEndYear() {
        return endYear;
    }

    @PropertyName(value = "endYear")
    public void setEndYear(String endYear) {
        this.endYear = endYear;
    }

    @PropertyName(value = "CRAContributions")
    public List<CRAContribution> getCRAContributions() {
        return cRAContributions;
    }

    @PropertyName(value = "CRAContributions")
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

    // readList appends into the list made by the field initializer, which runs before this body,
    // so the list is never null here.
    protected ContributionsResponse(Parcel in) {
        this.startYear = (String)in.readValue(String.class.getClassLoader());
        this.endYear = (String)in.readValue(String.class.getClassLoader());
        in.readList(this.cRAContributions, CRAContribution.class.getClassLoader());
    }

  @Override
    public int describeContents() {
        return 0;
    }

  // writeList writes a null list as a null marker, and it is read back as an empty list, not null.
  // Each element goes through writeValue, so CRAContribution must be a type Parcel can write.
  @Override
    public void writeToParcel(final Parcel out, final int flags) {
        out.writeValue(startYear);
        out.writeValue(endYear);
        out.writeList(cRAContributions);
    }
}

package com.teldelor.mobile.grs.domain;

import android.os.Parcel;
import android.os.Parcelable;

import app.IgnoreUnknown;
import app.Inclusion;
import app.PropertyName;
import app.PropertyOrder;

@IgnoreUnknown(ignoreUnknown = true)
@Inclusion(value = Inclusion.Rule.NON_NULL) //not writing null properties
@PropertyOrder(value = {"en", "fr"})
public class BranchName implements Parcelable {

    @PropertyName(value = "en")
    private String en;

    @PropertyName(value = "fr")
    private String fr;

    // Reads en then fr, the same order writeToParcel uses. Swapping either side silently exchanges
    // the two values.
    protected BranchName(Parcel in) {
        en = (String) in.readValue(String.class.getClassLoader());
        fr = (String) in.readValue(String.class.getClassLoader());
    }

    public BranchName() {
    }

    @PropertyName(value = "en")
    public String getEn() {
        return en;
    }

    @PropertyName(value = "en")
    public void setEn(String en) {
        this.en = en;
    }

    @PropertyName(value = "fr")
    public String getFr() {
        return fr;
    }

    @PropertyName(value = "fr")
    public void setFr(String fr) {
        this.fr = fr;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(en);
        dest.writeValue(fr);
    }

    public static final Creator<BranchName> CREATOR = new Creator<BranchName>() {
        @Override
        public BranchName createFromParcel(Parcel in) {
            return new BranchName(in);
        }

        @Override
        public BranchName[] newArray(int size) {
            return new BranchName[size];
        }
    };
}

/*
 * Holds a member's name, postal address, email and work and home phone numbers as 23 public,
 * mutable string fields in a serializable object. Both public constructors end in the private one,
 * which null-checks each argument and then assigns it, so a fresh instance has every field set to
 * the empty string. equals, hashCode and toString each walk all 23 fields in the same order:
 * first, middle and last name, then address, email and phone parts. A field added later has to go
 * into all three, or equal objects could stop hashing or printing alike.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;
import java.io.Serializable;

/**
 * Declared final, so equals can use instanceof without a subclass making equality asymmetric.
 */
public final class ContactDetails
    implements Serializable
{

    /**
     * The name fields are declared first, last, middle, but the constructor, equals, hashCode and
     * toString all use first, middle, last order.
     */
    public String memberFirstName;
    public String memberLastName;
    public String memberMiddleName;
    /**
     * Up to four free-form address lines; after default construction each holds the empty string
     * rather than null.
     */
    public String addressLine1;
    public String addressLine2;
    public String addressLine3;
    public String addressLine4;
    public String city;
    public String municipality;
    public String provinceOrState;
    public String postalCode;
    public String countryCode;
    public String countryName;
    public String email;
    /**
     * The work phone is split into country code, area code, two number parts and an extension; the
     * home phone below has the same parts without an extension.
     */
    public String countryCodeWork;
    public String areaCodeWorkPhone;
    public String part1WorkPhone;
    public String part2WorkPhone;
    public String extensionWorkPhone;
    public String countryCodeHome;
    public String areaCodeHomePhone;
    public String part1HomePhone;
    public String part2HomePhone;

    /**
     * Delegates through the byte constructor, so a new instance has every field set to the empty
     * string.
     */
    public ContactDetails()
    {
        this((byte) 0);
    }

    /**
     * The byte argument is ignored; the result is the same as from the no-argument constructor.
     */
    public ContactDetails(byte b)
    {
        this("", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "");
    }


    /**
     * Called only from the byte constructor in this class. The parameter order is first, middle,
     * last name, unlike the field declaration order, so positional calls must follow this list.
     */
    private ContactDetails(String memberFirstName, String memberMiddleName, String memberLastName, String addressLine1,
                   String addressLine2, String addressLine3, String addressLine4, String city,
                   String municipality, String provinceOrState, String postalCode, String countryCode,
                   String countryName, String email, String countryCodeWork, String areaCodeWorkPhone,
                   String part1WorkPhone, String part2WorkPhone, String extensionWorkPhone,
                   String countryCodeHome, String areaCodeHomePhone, String part1HomePhone,
                   String part2HomePhone)
    {
        // All checks run before any field is assigned, so a null argument fails without leaving a
        // partly filled object.
        Intrinsics.checkNotNull(memberFirstName, "memberFirstName");
        Intrinsics.checkNotNull(memberMiddleName, "memberMiddleName");
        Intrinsics.checkNotNull(memberLastName, "memberLastName");
        Intrinsics.checkNotNull(addressLine1, "addressLine1");
        Intrinsics.checkNotNull(addressLine2, "addressLine2");
        Intrinsics.checkNotNull(addressLine3, "addressLine3");
        Intrinsics.checkNotNull(addressLine4, "addressLine4");
        Intrinsics.checkNotNull(city, "city");
        Intrinsics.checkNotNull(municipality, "municipality");
        Intrinsics.checkNotNull(provinceOrState, "provinceOrState");
        Intrinsics.checkNotNull(postalCode, "postalCode");
        Intrinsics.checkNotNull(countryCode, "countryCode");
        Intrinsics.checkNotNull(countryName, "countryName");
        Intrinsics.checkNotNull(email, "email");
        Intrinsics.checkNotNull(countryCodeWork, "countryCodeWork");
        Intrinsics.checkNotNull(areaCodeWorkPhone, "areaCodeWorkPhone");
        Intrinsics.checkNotNull(part1WorkPhone, "part1WorkPhone");
        Intrinsics.checkNotNull(part2WorkPhone, "part2WorkPhone");
        Intrinsics.checkNotNull(extensionWorkPhone, "extensionWorkPhone");
        Intrinsics.checkNotNull(countryCodeHome, "countryCodeHome");
        Intrinsics.checkNotNull(areaCodeHomePhone, "areaCodeHomePhone");
        Intrinsics.checkNotNull(part1HomePhone, "part1HomePhone");
        Intrinsics.checkNotNull(part2HomePhone, "part2HomePhone");
        // The fields are public and can be set to null later; equals, hashCode and toString below
        // all handle null fields.
        this.memberFirstName = memberFirstName;
        this.memberMiddleName = memberMiddleName;
        this.memberLastName = memberLastName;
        this.addressLine1 = addressLine1;
        this.addressLine2 = addressLine2;
        this.addressLine3 = addressLine3;
        this.addressLine4 = addressLine4;
        this.city = city;
        this.municipality = municipality;
        this.provinceOrState = provinceOrState;
        this.postalCode = postalCode;
        this.countryCode = countryCode;
        this.countryName = countryName;
        this.email = email;
        this.countryCodeWork = countryCodeWork;
        this.areaCodeWorkPhone = areaCodeWorkPhone;
        this.part1WorkPhone = part1WorkPhone;
        this.part2WorkPhone = part2WorkPhone;
        this.extensionWorkPhone = extensionWorkPhone;
        this.countryCodeHome = countryCodeHome;
        this.areaCodeHomePhone = areaCodeHomePhone;
        this.part1HomePhone = part1HomePhone;
        this.part2HomePhone = part2HomePhone;
    }

    /**
     * Two instances are equal when every field pair is equal; Intrinsics.areEqual treats two nulls
     * as equal and null against a string as unequal.
     */
    @Override
    public final boolean equals(Object o1)
    {
        // The same reference skips all comparisons and falls through to true.
        if(this != o1)
        {
            // Also rejects null, since instanceof is false for null.
            if(!(o1 instanceof ContactDetails))
            {
                return false;
            }
            ContactDetails  message = (ContactDetails)o1;
            // Stops at the first differing field; fields are compared in the same order that
            // hashCode combines them.
            if(!Intrinsics.areEqual(memberFirstName, message.memberFirstName) || !Intrinsics.areEqual(memberMiddleName, message.memberMiddleName) || !Intrinsics.areEqual(memberLastName, message.memberLastName) || !Intrinsics.areEqual(addressLine1, message.addressLine1) || !Intrinsics.areEqual(addressLine2, message.addressLine2) || !Intrinsics.areEqual(addressLine3, message.addressLine3) || !Intrinsics.areEqual(addressLine4, message.addressLine4) || !Intrinsics.areEqual(city, message.city) || !Intrinsics.areEqual(municipality, message.municipality) || !Intrinsics.areEqual(provinceOrState, message.provinceOrState) || !Intrinsics.areEqual(postalCode, message.postalCode) || !Intrinsics.areEqual(countryCode, message.countryCode) || !Intrinsics.areEqual(countryName, message.countryName) || !Intrinsics.areEqual(email, message.email) || !Intrinsics.areEqual(countryCodeWork, message.countryCodeWork) || !Intrinsics.areEqual(areaCodeWorkPhone, message.areaCodeWorkPhone) || !Intrinsics.areEqual(part1WorkPhone, message.part1WorkPhone) || !Intrinsics.areEqual(part2WorkPhone, message.part2WorkPhone) || !Intrinsics.areEqual(extensionWorkPhone, message.extensionWorkPhone) || !Intrinsics.areEqual(countryCodeHome, message.countryCodeHome) || !Intrinsics.areEqual(areaCodeHomePhone, message.areaCodeHomePhone) || !Intrinsics.areEqual(part1HomePhone, message.part1HomePhone) || !Intrinsics.areEqual(part2HomePhone, message.part2HomePhone)){
                return false;
            }
        }
        return true;
    }

    /**
     * Computes the usual 31-multiplier polynomial over the 23 fields in equals order, using i and
     * j only as alternating scratch variables. Each null field contributes 0, and int overflow
     * wraps rather than failing.
     */
    @Override
    public final int hashCode()
    {
        String s = memberFirstName;
        // For a freshly constructed instance every field is the empty string, whose hash is 0, so
        // each step gives (0 + 0) * 31 and the final result is 0.
        int i = (s == null? 0 : s.hashCode()) * 31;
        s = memberMiddleName;
        int j = (i + (s == null? 0 : s.hashCode())) * 31;
        s = memberLastName;
        i = (j + (s == null? 0 : s.hashCode())) * 31;
        s = addressLine1;
        j = (i + (s == null? 0 : s.hashCode())) * 31;
        s = addressLine2;
        i = (j + (s == null? 0 : s.hashCode())) * 31;
        s = addressLine3;
        j = (i + (s == null? 0 : s.hashCode())) * 31;
        s = addressLine4;
        i = (j + (s == null? 0 : s.hashCode())) * 31;
        s = city;
        j = (i + (s == null? 0 : s.hashCode())) * 31;
        s = municipality;
        i = (j + (s == null? 0 : s.hashCode())) * 31;
        s = provinceOrState;
        j = (i + (s == null? 0 : s.hashCode())) * 31;
        s = postalCode;
        i = (j + (s == null? 0 : s.hashCode())) * 31;
        s = countryCode;
        j = (i + (s == null? 0 : s.hashCode())) * 31;
        s = countryName;
        i = (j + (s == null? 0 : s.hashCode())) * 31;
        s = email;
        j = (i + (s == null? 0 : s.hashCode())) * 31;
        s = countryCodeWork;
        i = (j + (s == null? 0 : s.hashCode())) * 31;
        s = areaCodeWorkPhone;
        j = (i + (s == null? 0 : s.hashCode())) * 31;
        s = part1WorkPhone;
        i = (j + (s == null? 0 : s.hashCode())) * 31;
        s = part2WorkPhone;
        j = (i + (s == null? 0 : s.hashCode())) * 31;
        s = extensionWorkPhone;
        i = (j + (s == null? 0 : s.hashCode())) * 31;
        s = countryCodeHome;
        j = (i + (s == null? 0 : s.hashCode())) * 31;
        s = areaCodeHomePhone;
        i = (j + (s == null? 0 : s.hashCode())) * 31;
        s = part1HomePhone;
        j = (i + (s == null? 0 : s.hashCode())) * 31;
        s = part2HomePhone;
        // The last field is added without the trailing multiply, as in the standard polynomial
        // form.
        i = (j + (s == null? 0 : s.hashCode()));
        return i;
    }

    @Override
    public final String toString()
    {
        // Produces ContactDetails(memberFirstName=..., ...) with every field in equals order; a
        // null field prints as the text null. The full contact data, including email and phone
        // numbers, appears in the output.
        return (new StringBuilder("ContactDetails(memberFirstName=")).append(memberFirstName).append(", memberMiddleName=").append(memberMiddleName).append(", memberLastName=").append(memberLastName).append(", addressLine1=").append(addressLine1).append(", addressLine2=").append(addressLine2).append(", addressLine3=").append(addressLine3).append(", addressLine4=").append(addressLine4).append(", city=").append(city).append(", municipality=").append(municipality).append(", provinceOrState=").append(provinceOrState).append(", postalCode=").append(postalCode).append(", countryCode=").append(countryCode).append(", countryName=").append(countryName).append(", email=").append(email).append(", countryCodeWork=").append(countryCodeWork).append(", areaCodeWorkPhone=").append(areaCodeWorkPhone).append(", part1WorkPhone=").append(part1WorkPhone).append(", part2WorkPhone=").append(part2WorkPhone).append(", extensionWorkPhone=").append(extensionWorkPhone).append(", countryCodeHome=").append(countryCodeHome).append(", areaCodeHomePhone=").append(areaCodeHomePhone).append(", part1HomePhone=").append(part1HomePhone).append(", part2HomePhone=").append(part2HomePhone).append(")").toString();
    }
}

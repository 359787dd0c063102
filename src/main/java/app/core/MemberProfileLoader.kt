/*
 * A ViewModel that requests the member profile through MemberProfileRepository when it is created,
 * and flattens a Member into the ContactDetails held in profile. populate must be called first,
 * because it assigns member, which the private loaders read. It fills names, then one chosen
 * address, then email, then office and home phones. The order matters because the address step
 * writes profile.email and the email step may then overwrite it. formatPostalCode is a separate
 * static helper for showing postal codes.
 */
package app.core

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.teldelor.mobile.grs.domain.Address
import com.teldelor.mobile.grs.domain.Contact
import com.teldelor.mobile.grs.domain.Member
import java.io.Serializable

class MemberProfileLoader
    : ViewModel(),
    Serializable {
    // Holds the LiveData that the repository returns in init; observers get the loaded member
    // through it.
    var memberResult: MutableLiveData<GenericResult<Member>>? = null
    val repository: MemberProfileRepository
    // Assigned only by populate; reading it before that throws
    // UninitializedPropertyAccessException.
    lateinit var member: Member
    // Mutated in place and never reset, so any field a populate call does not write keeps its
    // earlier value.
    var profile = ContactDetails()

    init {
        val authHelper = AuthenticationHelper.getInstance()
        val grsApiClient = GrsApiClient()
        // Assigned here because the property is a val and must be set during construction.
        repository = MemberProfileRepository(authHelper, grsApiClient)

        if (memberResult == null) {
            // Loads once per instance, in English only
            memberResult = repository.loadMemberProfile(
                true,
                "en"
            )
        }
    }

    companion object {
        /**
         * Example: "123456789" becomes "12345-6789" and "k1a0b1" becomes "K1A 0B1". Any other
         * length, including empty, is returned as given. The input is not trimmed, so surrounding
         * spaces change the length and skip formatting.
         */
        fun formatPostalCode(postalCd: String): String {
            val postalCodeSB = StringBuffer()

            when (postalCd.length) {
                9 -> {
                    // The inclusive range 0..4 takes five characters, and 5..8 takes the last
                    // four.
                    val postalCd1to5 = postalCd.substring(0..4)
                    val postalCd6to9 = postalCd.substring(5..8)
                    postalCodeSB
                        .append(postalCd1to5)
                        .append("-")
                        .append(postalCd6to9)
                }
                6 -> {
                    val postalCd1to3 =
                        postalCd.substring(0..2).toUpperCase()
                    val postalCd4to6 =
                        postalCd.substring(3..5).toUpperCase()
                    postalCodeSB
                        .append(postalCd1to3)
                        .append(" ")
                        .append(postalCd4to6)
                }
                else -> {
                    postalCodeSB.append(postalCd)
                }
            }

            return postalCodeSB.toString()
        }
    }

    fun populate(member: Member, lob: String) {
        this.member = member;

        // populate names
        // populate address
        // populate contacts (email, phones)

        loadNames()

        // Prefer a default address that is not flagged bad and is of type "1" (or untyped)
        val defaultAddress = member.addresses.filter {
            // A null badAddressIndicator counts as not bad, and a null type counts as acceptable.
            // For example, a default address of type "2" is rejected here.
            it.isDefault && !(it.badAddressIndicator != null && it.badAddressIndicator!!) && !(it.type != null && it.type != "1")
        }.firstOrNull()

        if (defaultAddress != null) {
            loadAddress(defaultAddress)
        } else {
            // This fallback ignores isDefault and takes the first usable address in list order. If
            // none qualifies, loadAddress is skipped and the earlier address fields remain.
            val alternateAddress = member.addresses.filter {
                !((it.badAddressIndicator != null && it.badAddressIndicator!!) || (it.type != null && it.type != "1"))
            }.firstOrNull()

            if (alternateAddress != null) {
                loadAddress(alternateAddress)
            }
        }

        val contacts = member.contacts


        // This runs after loadAddress so that a contact email can replace the address email.
        loadEmailContact(contacts, lob)
        loadOfficePhone(contacts)
        loadHomePhone(contacts)
    }

    // A null name becomes an empty string; any other name is trimmed.
    private fun loadNames() {

        (this.profile).memberFirstName = if (this.member.firstName != null) this.member.firstName!!.trim() else ""
        this.profile.memberMiddleName = if (this.member.middleName != null) this.member.middleName!!.trim() else ""
        this.profile.memberLastName = if (this.member.lastName != null) this.member.lastName!!.trim() else ""

    }

    // Overwrites every address field, using "" for nulls. It also sets profile.email from the
    // address, which loadEmailContact may later replace.
    private fun loadAddress(address: Address?) {

        this.profile.addressLine1 = if (address?.line1 != null) address.line1!!.trim() else ""
        this.profile.addressLine2 = if (address?.line2 != null) address.line2!!.trim() else ""
        this.profile.addressLine3 = if (address?.line3 != null) address.line3!!.trim() else ""
        this.profile.addressLine4 = if (address?.line4 != null) address.line4!!.trim() else ""
        this.profile.city = if (address?.city != null) address.city!!.trim() else ""
        this.profile.municipality = if (address?.municipality != null) address!!.municipality!!.trim() else ""
        this.profile.provinceOrState = if (address?.provinceCode != null) address.provinceCode!!.trim() else ""
        this.profile.postalCode =
            if (address?.postalCode != null) address.postalCode!!.trim() else ""
        this.profile.countryCode =
            if (address?.countryCode != null) address.countryCode!!.trim() else ""
        this.profile.countryName =
            if (address?.countryName != null) address.countryName!!.trim() else ""
        this.profile.email =
            if (address?.emailAddress != null) address.emailAddress!!.trim() else ""

    }

    // For any lob other than "SLX" (the match is case-sensitive), profile.email keeps the value
    // taken from the address. If no email contact exists, it is left as it was.
    private fun loadEmailContact(contacts: List<Contact>, lob: String) {
        // For SLX callers, pick the default email, or else the first email
        if (lob == "SLX") {
            val defaultEmail = contacts.filter {
                it.type == ContactType.EMAIL.toString() && it.isDefault
            }.firstOrNull()

            if (defaultEmail != null) {
                this.profile.email =
                    if (defaultEmail?.value != null)
                        defaultEmail.value!!.trim()
                            .toString()
                    else
                        ""
            } else {
                val emailContact = contacts.filter {
                    it.type == ContactType.EMAIL.toString()
                }.firstOrNull()

                if (emailContact != null) {
                    this.profile.email =
                        if (emailContact?.value != null)
                            emailContact.value!!.trim()
                                .toString()
                        else
                            ""
                }

            }
        }
    }

    // Tries the default office phone first, then the first office phone in list order. If neither
    // exists, the work-phone fields are untouched.
    private fun loadOfficePhone(contacts: List<Contact>) {

        val defaultOfficePhone = contacts.filter {
            it.type == ContactType.PHONE.toString() &&
                    it.role == ContactRole.OFFICE.toString() && it.isDefault
        }.firstOrNull()

        if (defaultOfficePhone != null) {
            loadOfficePhoneContact(defaultOfficePhone)
        }else{
            val officePhone = contacts.filter {
                it.type == ContactType.PHONE.toString() &&
                        it.role == ContactRole.OFFICE.toString()
            }.firstOrNull()
            if (officePhone != null) {
                loadOfficePhoneContact(officePhone)
            }

        }

    }

    // When the country code is missing or "0", countryCodeWork is not cleared and keeps any
    // previous value. The other work fields are always overwritten.
    private fun loadOfficePhoneContact(contact: Contact?) {
        // A country code of "0" is treated as absent
        if (contact?.countryCode != null && contact.countryCode!!.trim() != "0") {
            (this.profile).countryCodeWork = contact.countryCode!!.trim()
        }

        this.profile.areaCodeWorkPhone = if (contact?.areaCode != null) contact.areaCode!!.trim() else ""
        this.profile.part1WorkPhone = if (contact?.part1 != null) contact.part1!!.trim() else ""
        this.profile.part2WorkPhone = if (contact?.part2 != null) contact.part2!!.trim() else ""
        // Only the work phone carries an extension; the home phone has no extension field.
        this.profile.extensionWorkPhone = if (contact?.extNumber != null) contact.extNumber!!.trim() else ""
    }

    // Mirrors loadOfficePhone, but for the HOME role.
    private fun loadHomePhone(contacts: List<Contact>) {

        val defaultHomePhone = contacts.filter {
            it.type == ContactType.PHONE.toString() &&
                    it.role == ContactRole.HOME.toString() && it.isDefault
        }.firstOrNull()

        if (defaultHomePhone != null) {
            loadHomePhoneContact(defaultHomePhone)
        } else {
            val homePhone = contacts.filter {
                it.type == ContactType.PHONE.toString() &&
                        it.role == ContactRole.HOME.toString()
            }.firstOrNull()

            if (homePhone != null) {
                loadHomePhoneContact(homePhone)
            }
        }
    }

    // Follows the same country-code rule as the office phone, so countryCodeHome is only written
    // for a non-"0" code.
    private fun loadHomePhoneContact(contact: Contact?) {

        if (contact?.countryCode != null && contact.countryCode!!.trim() != "0") {
            (this.profile).countryCodeHome = contact.countryCode!!.trim()
        }

        this.profile.areaCodeHomePhone = if (contact?.areaCode != null) contact.areaCode!!.trim() else ""
        this.profile.part1HomePhone = if (contact?.part1 != null) contact.part1!!.trim() else ""
        this.profile.part2HomePhone = if (contact?.part2 != null) contact.part2!!.trim() else ""
    }
}

package com.teldelor.mobile.grs.memberProfile.contactDetails

import android.widget.EditText
import app.ApiResponse2
import app.core.BaseActivity
import app.ClaimLayout
import app.core.ContactAction
import app.core.ContactPhones
import app.core.ContactRole
import app.core.ContactType
import app.core.CountryProvinceViewModel
import app.core.GrsApiClient
import ca.teldelor.MobileGBRS.R
import com.teldelor.mobile.grs.domain.Contact
import com.teldelor.mobile.grs.domain.CountryInfo
import com.teldelor.mobile.grs.domain.ProvinceInfo
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction

class MemberProfileEditActivity : BaseActivity() {
    private lateinit var memberProfileEditViewModel: ContactPhones
    private lateinit var countryProvinceViewModel: CountryProvinceViewModel
    private val tag: String = MemberProfileEditActivity::class.java.simpleName

    /**
     * Syncs the work phone field into the list in three passes. It first looks for the default
     * office phone, then for any office phone, and finally adds a new default office phone when
     * the field holds non-blank text. The list is changed in place.
     */
    private fun syncWorkPhoneContact(contacts: MutableList<Contact>) {
        var match = contacts.filter { x: Contact ->
            (x.getType()
                    == ContactType.PHONE.toString()) && x.getRole() ==
                ContactRole.OFFICE.toString() && x.isDefault == true
        }.firstOrNull()
        if (match != null) { // found the default phone number, update it
            val countryLayout =
                findViewById<ClaimLayout>(R.id.work_phone_number_layout)

            if (countryLayout.editText != null) {
                populatePhoneFields(
                    countryLayout.editText!!,
                    match
                )
            }

            val workPhoneNumberExtensionEditText = findViewById<ClaimLayout>(
                R.id.work_phone_number_ext_layout
            ).editText

            if (workPhoneNumberExtensionEditText != null) {
                // This returns only after the extension is written. When the extension field is
                // absent, the search below runs as well.
                match.setExtNumber(workPhoneNumberExtensionEditText.getText().toString().trim())

                return
            }
        }

        // at this point, we didn't find the default office phone number:
        // update the first office phone contact in the list, if any;
        // otherwise, if the user provided a phone number, create a new contact

        // search a match in the entire list
        match = contacts.filter { x: Contact ->
            (x.getType()
                    == ContactType.PHONE.toString()) && x.getRole() ==
                ContactRole.OFFICE.toString()
        }.firstOrNull()

        if (match != null) { // found a phone number, update it
            val countryLayout =
                findViewById<ClaimLayout>(R.id.work_phone_number_layout)

            if (countryLayout.editText != null) {
                populatePhoneFields(
                    countryLayout.editText!!,
                    match
                )
            }

            val workPhoneNumberExtensionEditText = findViewById<ClaimLayout>(
                R.id.work_phone_number_ext_layout
            ).editText

            if (workPhoneNumberExtensionEditText != null) {
                match.setExtNumber(workPhoneNumberExtensionEditText.getText().toString().trim())

                return
            }
        }

        // verify if the user entered a phone number, so it needs to be created in the contact list
        val workPhoneField = findViewById<ClaimLayout>(
            R.id.work_phone_number_layout
        ).editText
        if (workPhoneField != null) {
            // Whitespace-only input creates no contact.
            if (!workPhoneField.getText().trim().isBlank()) {
                // user entered a phone number, create a new contact info
                val newContact = Contact()
                newContact.setContactType(ContactType.PHONE.toString())
                newContact.setRole(ContactRole.OFFICE.toString())
                newContact.setType(ContactType.PHONE.toString())
                newContact.setIsDefault(true)
                newContact.setTelephoneId("")
                newContact.setLastUpdatedBy("")
                newContact.setLastUpdateIdentifier("")
                newContact.setFormattedValue("")
                // The create flag separates this entry from contacts that were already in the
                // list.
                newContact.setCreate(true)

                // add it to the list
                contacts.add(newContact)

                // populate the data
                populatePhoneFields(workPhoneField, newContact)

                val workPhoneNumberExtensionEditText = findViewById<ClaimLayout>(
                    R.id.work_phone_number_ext_layout
                ).editText

                if (workPhoneNumberExtensionEditText != null) {
                    newContact.setExtNumber(workPhoneNumberExtensionEditText.getText().toString().trim())
                }
            }
        }
    }

    /**
     * Same three passes as the work phone, but no extension is read from the screen. A new home
     * contact gets an empty extension and country code.
     */
    private fun syncHomePhoneContact(contacts: MutableList<Contact>) {
        var match = contacts.filter { x: Contact ->
            (x.getType()
                    == ContactType.PHONE.toString()) && x.getRole() ==
                ContactRole.HOME.toString() && x.isDefault
        }.firstOrNull()

        if (match != null) { // found the default phone number, update it
            val workPhoneField = findViewById<ClaimLayout>(R.id.home_phone_number_layout)
                .editText
            if (workPhoneField != null) {
                populatePhoneFields(workPhoneField, match)
                return
            }
        }

        // at this point, we didn't find the default home phone number:
        // update the first home phone contact in the list, if any;
        // otherwise, if the user provided a phone number, create a new contact

        // search a match in the entire list
        match = contacts.filter { x: Contact ->
            (x.getType()
                    == ContactType.PHONE.toString()) && x.getRole() ==
                ContactRole.HOME.toString()
        }.firstOrNull()

        if (match != null) { // found a phone number, update it
            val workPhoneField = findViewById<ClaimLayout>(R.id.home_phone_number_layout)
                .editText
            if (workPhoneField != null) {
                populatePhoneFields(workPhoneField, match)
                return
            }
        }

        // verify if the user entered a phone number, so it needs to be created in the contact list
        val homePhoneField = findViewById<ClaimLayout>(
            R.id.home_phone_number_layout
        ).editText
        if (homePhoneField != null) {
            if (!homePhoneField.getText().trim().isBlank()) {
                // user entered a phone number, create a new contact info
                val newContact = Contact()
                newContact.setType(ContactType.PHONE.toString())
                newContact.setRole(ContactRole.HOME.toString())
                newContact.setContactType(ContactType.PHONE.toString())
                newContact.setIsDefault(true)
                // Home numbers take no extension input, so this is fixed to empty.
                newContact.setExtNumber("")
                newContact.setTelephoneId("")
                newContact.setCountryCode("")
                newContact.setLastUpdatedBy("")
                newContact.setLastUpdateIdentifier("")
                newContact.setFormattedValue("")
                newContact.setCreate(true)

                // add it to the list
                contacts.add(newContact)

                // populate the data
                populatePhoneFields(homePhoneField, newContact)
            }
        }
    }

    /**
     * Splits the field's digits into area code, part1 and part2, and rebuilds value and number
     * from those parts. The contact is changed in place.
     */
    private fun populatePhoneFields(numberEditText: EditText, contact: Contact) {
        var phoneNumber =
            numberEditText.getText().toString().removePrefix("+1 ")
        // The dot stays in the character class, so only digits and dots survive. For example, "+1
        // (416) 555-1234" becomes "4165551234" after the prefix is dropped. The "+1 " prefix is
        // removed only when it sits at the very start with that exact spacing.
        phoneNumber = phoneNumber.replace("[^\\d.]".toRegex(), "")

        // Blank input clears all four parts and returns before number is written.
        if (phoneNumber.isBlank()) {
            contact.setAreaCode("")
            contact.setPart1("")
            contact.setPart2("")
            contact.setValue("")
            return
        }

        if (phoneNumber.length >= 3) {
            // fills the first three digits into the Area Code field
            contact.setAreaCode(phoneNumber.substring(0, 3))
            contact.setValue(contact.getAreaCode())
        }

        // Input of 3 to 5 digits fills only the area code and value, and part1 and part2 are
        // written only from 6 digits on. For example, "4165" gives area code "416" and value
        // "416".
        if (phoneNumber.length >= 6) {
            // fills the second three-digit group into the part1 (aka prefix) field
            contact.setPart1(phoneNumber.substring(3, 6))

            // all remaining digits go into part2, so numbers longer than 10 digits
            // do not lose their extra digits
            contact.setPart2(phoneNumber.substring(6, phoneNumber.length))
            // This relies on value having just been set to the area code, so value becomes area
            // code + part1 + part2, e.g. "416" + "555" + "1234".
            contact.setValue(
                contact.getValue() + contact.getPart1() + contact.getPart2()
            )
        }

        contact.setNumber(contact.getValue())
    }

    /**
     * Both sides are trimmed, so a change in whitespace alone does not count. This is false when
     * the email field has no edit text.
     */
    private val isEmailChanged: Boolean
        get() {
            val emailField = findViewById<ClaimLayout>(
                R.id.email_layout
            ).editText

            if (emailField != null) {
                val newEmail = emailField.getText().toString().trim()
                val oldEmail = this.memberProfileEditViewModel.contactDetails.email
                    .trim()

                return oldEmail.trim() != newEmail
            } else {
                return false
            }
        }

    private fun loadCountriesAndProvinces(forceRefresh: Boolean?) {
        resetState()

        val client = GrsApiClient()
        val countriesStream =
            client.getCountries(language, forceRefresh)
        // Provinces are requested for the country already on the profile, not for a country chosen
        // later on screen.
        val provincesStream = client.getProvinces(
            language,
            this.memberProfileEditViewModel.contactDetails.countryCode,
            forceRefresh
        )

        // zip emits once both lookups have produced a value. Countries go at index 0 and provinces
        // at index 1, and the size check below depends on that order.
        Observable.zip(
            countriesStream,
            provincesStream,
            BiFunction<ApiResponse2<List<CountryInfo>>, ApiResponse2<List<ProvinceInfo>>, MemberProfileActivity.LookupSources> { countries, provinces ->
                MemberProfileActivity.LookupSources(listOf(countries, provinces))
            }
        ).subscribe(object : Observer<MemberProfileActivity.LookupSources> {
            override fun onSubscribe(d: Disposable) {
                hideLoading()
            }

            override fun onNext(sources: MemberProfileActivity.LookupSources) {
                hideLoading()

                // validate retrieved items, then finish load
                val isValid = responseValidator.validateResponses(sources.sources)

                if (isValid == true) {
                    this@MemberProfileEditActivity.hideLoading()

                    // get all responses
                    if (sources.sources.size == 2) {
                        val countries = sources.sources[0]
                        val provinces = sources.sources[1]

                        // The list holds responses of mixed type, so the countries data has to be
                        // cast back here.
                        var countriesList =
                            countries.data as List<CountryInfo>
                        // Filtering runs before the "other" entry is added, so the filter never
                        // sees that entry.
                        countriesList = filterCountriesForSlx(countriesList)

                        countriesList = addOtherCountry(countriesList)

                        // The full list is loaded before the profile's country is selected, so the
                        // selection looks it up in the new list.
                        countryProvinceViewModel.countries.selectAll(countriesList)
                        countryProvinceViewModel.selectCountry(
                            memberProfileEditViewModel.contactDetails.countryCode
                        )

                        onEditCancelled()
                        onProvincesLoaded(provinces.data)
                    } else {
                        // A response set that passed validation but does not have exactly two
                        // entries goes down the same path as a failed one.
                        onResponsesChecked(
                            sources.sources,
                            ContactAction.LOAD_COUNTRIES_AND_PROVINCES
                        )
                    }
                } else {
                    onResponsesChecked(
                        sources.sources,
                        ContactAction.LOAD_COUNTRIES_AND_PROVINCES
                    )
                }
            }

            override fun onError(e: Throwable) {
                hideLoading()

                // A lookup error leaves the form disabled until a later load.
                setFormEnabled(false)
                showErrorState()

                errorReporter.report(
                    Throwable().getStackTrace(),
                    "loadCountriesAndProvinces -> Error, possible unknown url issue"
                )

                logRequestFailure(ContactAction.LOAD_COUNTRIES_AND_PROVINCES)
            }

            override fun onComplete() {
                hideLoading()
                showErrorState()
            }
        })
    }

    /**
     * Loads countries only, without provinces. It uses the same filtering, "other" entry and
     * selection order as the combined load.
     */
    private fun loadCountriesInfo(forceRefresh: Boolean?) {
        resetState()

        val client = GrsApiClient()

        client.getCountries(language, forceRefresh)
            .subscribe(
                object : Observer<ApiResponse2<List<CountryInfo>>> {
                    override fun onSubscribe(d: Disposable) {
                        hideLoading()
                    }

                    override fun onNext(resultResponse: ApiResponse2<List<CountryInfo>>) {
                        this@MemberProfileEditActivity.hideLoading()

                        // validate retrieved items, then finish load
                        val isValid = responseValidator.validateResponses(arrayListOf(resultResponse))

                        if (isValid == true) {
                            this@MemberProfileEditActivity.hideLoading()

                            val validCountries = resultResponse.data
                            // A valid response with no data is handled as a failed countries
                            // request.
                            if (validCountries != null) {
                                var countriesList = filterCountriesForSlx(validCountries.toList())
                                countriesList = addOtherCountry(countriesList)

                                countryProvinceViewModel.countries
                                    .selectAll(countriesList)
                                countryProvinceViewModel.selectCountry(
                                    memberProfileEditViewModel.contactDetails.countryCode
                                )

                                onEditCancelled()
                            } else {
                                onRequestFailed(
                                    resultResponse,
                                    ContactAction.LOAD_COUNTRIES
                                )
                            }
                        } else {
                            onRequestFailed(
                                resultResponse,
                                ContactAction.LOAD_COUNTRIES
                            )
                        }
                    }

                    override fun onError(e: Throwable) {
                        this@MemberProfileEditActivity.hideLoading()

                        setFormEnabled(false)
                        showErrorState()

                        errorReporter.report(
                            Throwable().getStackTrace(),
                            "loadCountriesInfo -> Error, possible unknown url issue"
                        )

                        logRequestFailure(ContactAction.LOAD_COUNTRIES)
                    }

                    override fun onComplete() {
                        this@MemberProfileEditActivity.hideLoading()
                        showErrorState()
                    }
                }
            )
    }
}

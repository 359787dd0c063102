package com.teldelor.mobile.grs.memberProfile.contactDetails

import android.content.Intent
import ca.teldelor.MobileGBRS.R
import com.teldelor.mobile.grs.domain.Address
import com.teldelor.mobile.grs.domain.Contact
import com.teldelor.mobile.grs.domain.Member
import app.core.AndroidSchedulers
import app.core.BaseActivity
import app.core.CountryProvinceViewModel
import app.core.ContactRole
import app.core.ContactType
import app.core.GrsApiClient
import app.core.InputLayout
import app.core.ApiEndpoints
import app.core.MemberProfileEditViewModel
import app.core.ObjectHelper
import app.core.ObservableResult
import app.core.ObservableSubscribeOn
import app.core.ObservableObserveOn
import app.core.ResponseTransformers
import app.core.ResultCallback2
import app.core.Scheduler
import app.core.Schedulers
import app.core.UserContext

class MemberProfileEditActivity : BaseActivity() {
    private lateinit var memberProfileEditViewModel: MemberProfileEditViewModel

    private lateinit var countryProvinceViewModel: CountryProvinceViewModel

    public override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
            val LEAVE_YES_NO = "LEAVE_YES_NO"
            // Both extras are read independently; a result carrying both finishes without saving
            // and still submits.
            if (data.getBooleanExtra(LEAVE_YES_NO, false)) {
                finishEditing(false)
            }
            val SUBMIT_YES_NO = "SUBMIT_YES_NO"
            if (data.getBooleanExtra(SUBMIT_YES_NO, false)) {
                // Merge input fields into member contact data for saving
                val member = memberProfileEditViewModel.member

                // Update homeAddress in addresses list
                val homeAddr =
                    member.addresses
                        .filter {
                            // Picks the default, not-bad home address (type null or "1"), then any
                            // not-bad home address, and only if neither exists creates a new one.
                            it.isDefault &&
                                (it.badAddressIndicator == null || it.badAddressIndicator == false) &&
                                (it.type == null || it.type == "1")
                        }.getOrNull(0) ?: member.addresses
                        .filter {
                            (it.badAddressIndicator == null || it.badAddressIndicator == false) &&
                                (it.type == null || it.type == "1")
                        }.getOrNull(0) ?: Address().apply {
                        role = ContactRole.OFFICE.toString()
                        addressId = ""
                        isDefault = true
                        badAddressIndicator = false
                        lastUpdatedBy = ""
                        setCreate(true)
                        // The new address is appended to member.addresses, so the saved member
                        // carries it with its create flag set.
                        member.addresses.add(this)
                    }
                // Fields are written into the member's own objects before the request, so they
                // stay changed even if the save fails.
                populateAddress(homeAddr)

                // Update contacts in contacts list
                val contacts = member.contacts
                updateContactFromInputs(contacts)
                updatePhoneContactFromInputs(contacts)
                updateMobileContactFromInputs(contacts)

                val memberToSave = memberProfileEditViewModel.member
                val refresh = false
                showProgress()
                val observableUserInfoClient = GrsApiClient()
                val observable =
                    observableUserInfoClient.userInfoClient
                        .updateMember(ApiEndpoints.baseUrl(), memberToSave, language, refresh)
                        .compose(ResponseTransformers.create())
                val ioScheduler: Scheduler = Schedulers.io()
                ObjectHelper.requireNonNull(ioScheduler, "scheduler is null")
                // The request runs on the io scheduler and results come back on the main thread,
                // where the progress view and finishEditing are touched.
                val subscribedObservable = ObservableSubscribeOn(observable, ioScheduler)
                val mainScheduler: Scheduler = AndroidSchedulers.mainThread()
                val bufferSize = ObservableResult.bufferSize()
                ObjectHelper.requireNonNull(mainScheduler, "scheduler is null")
                ObjectHelper.verifyPositive(bufferSize, "bufferSize")
                val result = ObservableObserveOn(subscribedObservable, mainScheduler, bufferSize)
                result.subscribe(object : ResultCallback2<Member>() {
                    override fun onNext(result: Member) {
                        hideProgress()
                        finishEditing(true)
                    }

                    override fun onError(error: Throwable) {
                        // On error only the progress is hidden; the screen stays open with the
                        // edited member.
                        hideProgress()
                    }
                })
            }
        }
    }

    private fun populateAddress(addr: Address) {
        findViewById<InputLayout>(R.id.address_line_1_layout).editText?.text?.toString()?.let {
            addr.line1 = it.trim()
        }
        findViewById<InputLayout>(R.id.address_line_2_layout).editText?.text?.toString()?.let {
            addr.line2 = it.trim()
        }
        findViewById<InputLayout>(R.id.address_line_3_layout).editText?.text?.toString()?.let {
            addr.line3 = it.trim()
        }
        findViewById<InputLayout>(R.id.city_layout).editText?.text?.toString()?.let {
            val city = it.trim()
            // Ensures a UserContext exists before statusLabel is read.
            if (UserContext.instance == null) {
                UserContext.instance = UserContext()
            }
            // With status "MPS" the entered city goes into municipality and city is left as is.
            if (UserContext.instance.statusLabel == "MPS") {
                addr.municipality = city
            } else {
                addr.city = city
            }
        }
        // With no province selected the code becomes a single space rather than null.
        addr.provinceCode = countryProvinceViewModel.selectedProvince?.code ?: " "
        findViewById<InputLayout>(R.id.countries_search_layout).editText?.let {
            // Country is only written when the country field has an edit text; with no selection
            // the code becomes a single space.
            addr.countryCode = countryProvinceViewModel.selectedCountry?.code ?: " "
            addr.countryName = countryProvinceViewModel.selectedCountry?.longDescription
        }
        findViewById<InputLayout>(R.id.postalcode_layout).editText?.text?.toString()?.let {
            // Hyphens are dropped, so "A1B-2C3" is stored as "A1B2C3".
            addr.postalCode = it.trim().replace("-", "")
        }

        findViewById<InputLayout>(R.id.email_layout).editText?.text?.toString()?.let {
            addr.emailAddress = it.trim()
        }
    }

    private fun updateContactFromInputs(contacts: MutableList<Contact>) {
        // Find email contact
        val emails =
            contacts.filter {
                // Matches on the previously shown e-mail: first a default EMAIL contact, then any
                // EMAIL contact, and only a non-blank entry creates a new one.
                it.type == ContactType.EMAIL.toString() &&
                    it.isDefault &&
                    it.value == memberProfileEditViewModel.contactDetails
                        .email
            }
        var emailContact = emails.getOrNull(0)

        if (emailContact != null) {
            findViewById<InputLayout>(R.id.email_layout).editText?.text?.toString()?.let {
                emailContact.value = it.trim()
                emailContact.formattedValue = it.trim()
            }
        } else {
            // Check for EMAIL type with matching value
            val matchingEmails =
                contacts.filter {
                    it.type == ContactType.EMAIL.toString() &&
                        it.value == memberProfileEditViewModel.contactDetails.email
                }
            emailContact = matchingEmails.getOrNull(0)

            if (emailContact != null) {
                findViewById<InputLayout>(R.id.email_layout).editText?.text?.toString()?.let {
                    emailContact.value = it.trim()
                    emailContact.formattedValue = it.trim()
                }
            } else {
                findViewById<InputLayout>(R.id.email_layout).editText?.text?.toString()?.let {
                    val trimmedEmail = it.trim()
                    if (trimmedEmail.isNotBlank()) {
                        val newEmail =
                            Contact().apply {
                                contactType = ContactType.EMAIL.toString()
                                role = ContactRole.OFFICE.toString()
                                type = ContactType.EMAIL.toString()
                                value = trimmedEmail
                                isDefault = true
                                formattedValue = trimmedEmail
                                setCreate(true)
                            }
                        contacts.add(newEmail)
                    }
                }
            }
        }

        // Runs after any new e-mail was appended at the end, so that contact is moved to the
        // front.
        moveEmailContactToFront(contacts)
    }

    // Moves the contact whose value matches the entered e-mail to the front of the list
    private fun moveEmailContactToFront(contacts: MutableList<Contact>) {
        val changedContact =
            findViewById<InputLayout>(R.id.email_layout).editText?.text
                ?.toString()
                ?.trim()
        if (changedContact != null) {
            var contactIndex = -1
            var i = 0
            contacts.forEach {
                // The last matching contact wins; with matches at indexes 1 and 3, index 3 is
                // moved.
                if (it.value == changedContact) contactIndex = i
                i++
            }
            if (contactIndex != -1) {
                val c = contacts[contactIndex]
                // Removing then inserting at 0 keeps the other contacts in their order.
                contacts.removeAt(contactIndex)
                contacts.add(0, c)
            }
        }
    }

}

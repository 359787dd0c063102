package com.teldelor.mobile.grs.memberProfile.contactDetails

import ca.teldelor.MobileGBRS.R
import app.core.BaseActivity
import app.core.CompoundTextView
import app.core.ContactPhones
import app.core.CountryProvinceViewModel
import app.core.InputLayout
import core.UserContext

/**
 * Edit screen for a member's contact details. It fills address, city, postal code, email and phone
 * fields from the view models and switches each field's hint by whether the field is focused or
 * filled.
 */
class MemberProfileEditActivity : BaseActivity() {

    private lateinit var countryProvinceViewModel: CountryProvinceViewModel
    private lateinit var memberProfileEditViewModel: ContactPhones
    private var errorShown=false

    // Fills the contact fields from the view models and sets their hints and focus listeners.
    private fun populateFields() {
        // A value of -1 means no province is selected; the size check also skips an index past the
        // end of the list, leaving the button text unchanged.
        countryProvinceViewModel.selectedProvinceIndex.value?.let { selectedProvin ->
            countryProvinceViewModel.provinces.value?.let {
                if (selectedProvin != -1 && selectedProvin < it.size)
                    findViewById<CompoundTextView>(R.id.province_search_button).setText(
                        it[selectedProvin].longDescription)
            }
        }
        findViewById<CompoundTextView>(R.id.address_line_1_text).setText(
            memberProfileEditViewModel.contactDetails.addressLine1)
        // The field hint is blanked and the layout hint is switched off while the new hint is
        // chosen, then switched back on. Each field below repeats this off, set, on order.
        findViewById<CompoundTextView>(R.id.address_line_1_text).hint = ""
        findViewById<InputLayout>(R.id.address_line_1_layout).isHintEnabled = false
        // Hint rule used for every field: an empty field that is not focused gets one string, and
        // a focused or non-empty field gets the other. isFocused is read before the focus request
        // further down, so this reflects focus as it stood at that time.
        if (findViewById<CompoundTextView>(R.id.address_line_1_text).text.isEmpty()) {
            if (!findViewById<CompoundTextView>(R.id.address_line_1_text).isFocused)
                findViewById<CompoundTextView>(R.id.address_line_1_text).hint =
                    getString(2131821333)
            else
                findViewById<CompoundTextView>(R.id.address_line_1_text).hint =
                    getString(2131821332)
        }
        else
            findViewById<CompoundTextView>(R.id.address_line_1_text).hint =
                getString(2131821332)
        findViewById<InputLayout>(R.id.address_line_1_layout).isHintEnabled = true
        // The listener is attached after the initial hint is set, so later focus changes are
        // handled by the listener rather than by this method.
        findViewById<CompoundTextView>(R.id.address_line_1_text).onFocusChangeListener =
            MemberProfileEditActivity.AddressLine1FocusListener(this)

        findViewById<CompoundTextView>(R.id.address_line_2_text).setText(
            memberProfileEditViewModel.contactDetails.addressLine2)
        findViewById<CompoundTextView>(R.id.address_line_2_text).hint = ""
        findViewById<InputLayout>(R.id.address_line_2_layout).isHintEnabled = false

        if (findViewById<CompoundTextView>(R.id.address_line_2_text).text.isEmpty()) {
            if (!findViewById<CompoundTextView>(R.id.address_line_2_text).isFocused) {
                findViewById<CompoundTextView>(R.id.address_line_2_text).hint =
                    getString(2131821335)
            }else{
                findViewById<CompoundTextView>(R.id.address_line_2_text).hint =
                    getString(2131821334)
            }
        } else {
            findViewById<CompoundTextView>(R.id.address_line_2_text).hint =
                getString(2131821334)
        }
        findViewById<InputLayout>(R.id.address_line_2_layout).isHintEnabled = true
        findViewById<CompoundTextView>(R.id.address_line_2_text).onFocusChangeListener =
            MemberProfileEditActivity.AddressLine2FocusListener(this)

        findViewById<CompoundTextView>(R.id.address_line_3_text).setText(
            memberProfileEditViewModel.contactDetails.addressLine3)
        findViewById<CompoundTextView>(R.id.address_line_3_text).hint = ""
        findViewById<InputLayout>(R.id.address_line_3_layout).isHintEnabled = false

        if (findViewById<CompoundTextView>(R.id.address_line_3_text).text.isEmpty()) {
            if (!findViewById<CompoundTextView>(R.id.address_line_3_text).isFocused) {
                findViewById<CompoundTextView>(R.id.address_line_3_text).hint =
                    getString(2131821337)
            } else {
                findViewById<CompoundTextView>(R.id.address_line_3_text).hint =
                    getString(2131821336)
            }
        } else findViewById<CompoundTextView>(R.id.address_line_3_text).hint =
                getString(2131821336)
        findViewById<InputLayout>(R.id.address_line_3_layout).isHintEnabled = true
        findViewById<CompoundTextView>(R.id.address_line_3_text).onFocusChangeListener =
            MemberProfileEditActivity.AddressLine3FocusListener(this)
        // Creates the shared user context on first use, so the statusLabel read below has an
        // instance to read.
        if (UserContext.MemberSession.instance == null) {
            UserContext.MemberSession.instance = UserContext.MemberSession()
        }
        val userContext = UserContext.MemberSession.instance
        // Only the "MPS" status fills this field from the city value. Any other status puts the
        // province value in the city field.
        if(userContext.statusLabel == "MPS"){
            findViewById<CompoundTextView>(R.id.city_text).setText(memberProfileEditViewModel.contactDetails.city)

        }else{
            findViewById<CompoundTextView>(R.id.city_text).setText(memberProfileEditViewModel.contactDetails.province)

        }


        findViewById<CompoundTextView>(R.id.city_text).hint = ""
        findViewById<InputLayout>(R.id.city_layout).isHintEnabled = false

        if (findViewById<CompoundTextView>(R.id.city_text).text.isEmpty()) {
            if (!findViewById<CompoundTextView>(R.id.city_text).isFocused) {
                findViewById<CompoundTextView>(R.id.city_text).hint = getString(2131821360)
            }else{
                findViewById<CompoundTextView>(R.id.city_text).hint = getString(2131821357)
            }
        } else {
            findViewById<CompoundTextView>(R.id.city_text).hint = getString(2131821357)
        }
        findViewById<InputLayout>(R.id.city_layout).isHintEnabled = true
        findViewById<CompoundTextView>(R.id.city_text).onFocusChangeListener =
            MemberProfileEditActivity.CityFocusListener(this)

        val editTxt = findViewById<CompoundTextView>(R.id.postalcode_text)
        // The watcher is added before the text is set below, so it also sees the initial postal
        // code.
        editTxt.addTextChangedListener(PostalCodeTextWatcher(this, editTxt))
        var enteredPostalcode = memberProfileEditViewModel.contactDetails.postalCode
        val builder = StringBuffer()
        // a nine-digit code is shown as 12345-6789
        if (enteredPostalcode.length == 9) {
            builder.append(enteredPostalcode.substring(0, 5))
                .append("-")
                .append(enteredPostalcode.substring(5))
            enteredPostalcode = builder.toString()
        }
        findViewById<CompoundTextView>(R.id.postalcode_text).setText(enteredPostalcode)
        findViewById<CompoundTextView>(R.id.postalcode_text).hint = ""
        findViewById<InputLayout>(R.id.postalcode_layout).isHintEnabled = false

        if (findViewById<CompoundTextView>(R.id.postalcode_text).text.isEmpty()) {
            if (!findViewById<CompoundTextView>(R.id.postalcode_text).isFocused) {
                findViewById<CompoundTextView>(R.id.postalcode_text).hint =
                    getString(2131821549)
            }else
            {
                findViewById<CompoundTextView>(R.id.postalcode_text).hint =
                    getString(2131821545)
            }
        } else {
            findViewById<CompoundTextView>(R.id.postalcode_text).hint =
                getString(2131821545)
        }
        findViewById<InputLayout>(R.id.postalcode_layout).isHintEnabled = true
        findViewById<CompoundTextView>(R.id.postalcode_text).onFocusChangeListener =
            MemberProfileEditActivity.PostalCodeFocusListener(this)

        findViewById<CompoundTextView>(R.id.email_text).setText(
            memberProfileEditViewModel.contactDetails.email.trim())
        findViewById<CompoundTextView>(R.id.email_text).hint = ""
        findViewById<InputLayout>(R.id.email_layout).isHintEnabled = false

        if (findViewById<CompoundTextView>(R.id.email_text).text.isEmpty()) {
            if (!findViewById<CompoundTextView>(R.id.email_text).isFocused) {
                findViewById<CompoundTextView>(R.id.email_text).hint =
                    getString(2131821397)
            }else{
                findViewById<CompoundTextView>(R.id.email_text).hint =
                    getString(2131821396)
            }
        }else{
            findViewById<CompoundTextView>(R.id.email_text).hint =
                getString(2131821396)
        }
        findViewById<InputLayout>(R.id.email_layout).isHintEnabled = true
        findViewById<CompoundTextView>(R.id.email_text).onFocusChangeListener =
            MemberProfileEditActivity.EmailFocusListener(this)

        //focus the field the intent asks for, address line 1 by default
        if (intent.getBooleanExtra("GR_CONTACT_DETAILS_VIEW_FLAG_EMAIL", false)) {
            findViewById<CompoundTextView>(R.id.email_text).isFocusable = true
            findViewById<CompoundTextView>(R.id.email_text).isFocusableInTouchMode = true
            findViewById<CompoundTextView>(R.id.email_text).requestFocus()
        } else if (intent.getBooleanExtra("GR_CONTACT_DETAILS_VIEW_FLAG_PHONE", false)) {
            findViewById<CompoundTextView>(R.id.home_phone_number_text).isFocusable = true
            findViewById<CompoundTextView>(R.id.home_phone_number_text).isFocusableInTouchMode = true
            findViewById<CompoundTextView>(R.id.home_phone_number_text).requestFocus()
        }
        else{
            findViewById<CompoundTextView>(R.id.address_line_1_text).isFocusable = true
            findViewById<CompoundTextView>(R.id.address_line_1_text).isFocusableInTouchMode = true
            findViewById<CompoundTextView>(R.id.address_line_1_text).requestFocus()
        }

        findViewById<CompoundTextView>(R.id.home_phone_number_text).setText(
            memberProfileEditViewModel.homePhone)

        findViewById<CompoundTextView>(R.id.home_phone_number_text).hint = ""
        findViewById<InputLayout>(R.id.home_phone_number_layout).isHintEnabled = false

        if (findViewById<CompoundTextView>(R.id.home_phone_number_text).text.isEmpty()) {
            if (!findViewById<CompoundTextView>(R.id.home_phone_number_text).isFocused) {
                // When the phone field is empty and unfocused, it shows a sample number as a
                // literal hint rather than a resource string.
                findViewById<CompoundTextView>(R.id.home_phone_number_text).hint =
                    "123 456-7890"
            }else{
                findViewById<CompoundTextView>(R.id.home_phone_number_text).hint =
                    getString(2131821424)
            }
        } else {
            findViewById<CompoundTextView>(R.id.home_phone_number_text).hint =
                getString(2131821424)
        }
        findViewById<InputLayout>(R.id.home_phone_number_layout).isHintEnabled = true
        findViewById<CompoundTextView>(R.id.home_phone_number_text).onFocusChangeListener =
            MemberProfileEditActivity.HomePhoneFocusListener(this)
        // This watcher is added after setText, so the initial home phone value does not pass
        // through it. Only later edits do.
        findViewById<CompoundTextView>(R.id.home_phone_number_text).addTextChangedListener(
            PhoneNumberTextWatcher(findViewById(R.id.home_phone_number_text))
        )
        findViewById<CompoundTextView>(R.id.work_phone_number_text).setText(
            memberProfileEditViewModel.workPhone)
        findViewById<CompoundTextView>(R.id.work_phone_number_text).hint = ""
        findViewById<InputLayout>(R.id.work_phone_number_layout).isHintEnabled = false
        if (findViewById<CompoundTextView>(R.id.work_phone_number_text).text.isEmpty()) {
            if (!findViewById<CompoundTextView>(R.id.work_phone_number_text).isFocused) {
                findViewById<CompoundTextView>(R.id.work_phone_number_text).hint =
                    "123 456-7890"
            }else{
                findViewById<CompoundTextView>(R.id.work_phone_number_text).hint =
                    getString(2131821650)
            }
        } else {
            findViewById<CompoundTextView>(R.id.work_phone_number_text).hint =
                getString(2131821650)
        }
        findViewById<InputLayout>(R.id.work_phone_number_layout).isHintEnabled = true
        findViewById<CompoundTextView>(R.id.work_phone_number_text).onFocusChangeListener =
            MemberProfileEditActivity.WorkPhoneFocusListener(this)

        findViewById<CompoundTextView>(R.id.work_phone_number_ext_text).setText(
            memberProfileEditViewModel.workExtPhone)

        // As with the home phone, the watcher is added after the text is set, so it reformats only
        // edits made after this point.
        findViewById<CompoundTextView>(R.id.work_phone_number_text).addTextChangedListener(
            PhoneNumberTextWatcher(findViewById(R.id.work_phone_number_text))
        )
    }

}

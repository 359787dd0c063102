package com.teldelor.mobile.grs.memberProfile.contactDetails

import android.content.Intent
import android.os.SystemClock
import android.util.Patterns
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import app.core.BaseActivity
import app.core.CompoundTextView
import app.core.ConfirmationActivity
import app.core.ContactPhones
import app.core.CountryProvinceViewModel
import app.core.SessionTimestamp
import app.core.UserContext.MemberSession
import app.core.ValidationErrorActivity
import ca.teldelor.MobileGBRS.R
import kotlinx.android.synthetic.main.activity_member_profile_edit.*
import java.util.regex.Pattern

/**
 * Edit screen for the member's contact details. The options menu either saves, after validating
 * every field, or leaves, after checking whether anything was edited.
 */
class MemberProfileEditActivity : BaseActivity() {
    private lateinit var countryProvinceViewModel: CountryProvinceViewModel
    private lateinit var memberProfileEditViewModel: ContactPhones
    private val logTag = MemberProfileEditActivity::class.java.simpleName

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val imm = applicationContext.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(currentFocus?.windowToken, 0)

        // Any item other than save counts as leaving. If a field differs from the stored contact
        // details while the form is visible, ValidationErrorActivity opens with request code 1.
        // Otherwise editing finishes.
        if (item.itemId != R.id.action_save_open) {
            try {
                val countryCode = countryProvinceViewModel.getSelectedCountry()
                // For the "OTHER" country the change check is skipped and editing finishes
                // directly. A null selection has a null code, so the checks still run.
                if (countryCode?.code != "OTHER") {
                    // Each check runs only when the ones before it found no change
                    val isAddrLine1Changed by lazy { address_line_1_layout.editText?.let { it.text.toString().trim() != memberProfileEditViewModel.contactDetails.addressLine1.trim() } ?: false }
                    val isAddrLine2Changed by lazy { address_line_2_layout.editText?.let { it.text.toString().trim() != memberProfileEditViewModel.contactDetails.addressLine2.trim() } ?: false }
                    val isAddrLine3Changed by lazy { address_line_3_layout.editText?.let { it.text.toString().trim() != memberProfileEditViewModel.contactDetails.addressLine3.trim() } ?: false }
                    val isCityChanged by lazy { city_layout.editText?.let { it.text.toString().trim() != if (GRSUserContext.getInstance().statusLabel == "MPS") memberProfileEditViewModel.contactDetails.cityMps.trim() else memberProfileEditViewModel.contactDetails.city.trim() } ?: false }
                    // When both the entry and the stored code are non-blank, the description of
                    // the stored code is compared with the entry, and a null description counts as
                    // unchanged. When only the stored code is blank, any entry counts as a change.
                    // Clearing a stored value is not seen as a change.
                    val isProvinceChanged by lazy { province_search_layout.editText?.let { a -> return@let if (!a.text.toString().trim().isBlank() && !memberProfileEditViewModel.contactDetails.province.trim().isBlank()) countryProvinceViewModel.getProvinceDescription(memberProfileEditViewModel.contactDetails.province).let { d -> d != null && d != a.text.toString().trim() } else !a.text.toString().trim().isBlank() && memberProfileEditViewModel.contactDetails.province.trim().isBlank() } ?: false }
                    val isCountryChanged by lazy { countries_search_layout.editText?.let { a -> return@let if (!a.text.toString().trim().isBlank() && !memberProfileEditViewModel.contactDetails.country.trim().isBlank()) countryProvinceViewModel.getCountryDescription(memberProfileEditViewModel.contactDetails.country).let { d -> d != null && d != a.text.toString().trim() } else !a.text.toString().trim().isBlank() && memberProfileEditViewModel.contactDetails.country.trim().isBlank() } ?: false }
                    // Hyphens are stripped from the entry but not from the stored code, so
                    // "12345-6789" is compared as "123456789".
                    val isZipcodeChanged by lazy { postalcode_layout.editText?.let { it.text.toString().trim().replace("-", "") != memberProfileEditViewModel.contactDetails.postalCode.trim() } ?: false }
                    val isEmailAddressChanged by lazy { isEmailChanged() }
                    val isPhone1Changed by lazy { (work_phone_number_layout.editText?.let { it.text.toString().trim() != memberProfileEditViewModel.getWorkPhone().trim() } ?: false) || (work_phone_number_ext_layout.editText?.let { b -> b.text.toString().trim() != memberProfileEditViewModel.getWorkExtPhone().trim() } ?: false) }
                    val isPhone2Changed by lazy { home_phone_number_layout.editText?.let { it.text.toString().trim() != memberProfileEditViewModel.getHomePhone().trim() } ?: false }

                    if ((isAddrLine1Changed || isAddrLine2Changed || isAddrLine3Changed ||
                                    isCityChanged || isProvinceChanged || isCountryChanged ||
                                    isZipcodeChanged || isEmailAddressChanged || isPhone1Changed ||
                                    isPhone2Changed) && member_edit_sv.visibility == View.VISIBLE) {
                        startActivityForResult(Intent(applicationContext, ValidationErrorActivity::class.java), 1)
                        return false
                    }
                }
                finishEditing(false)
            } catch (ex: Exception) {
                finishEditing(false)
            }
            return true
        }

        // Ignore repeated taps within one second
        if ((SystemClock.elapsedRealtime() - SessionTimestamp.getTimestamp()) < 1000)
            return true

        val message = getString(2131821384)
        showDisclaimer(false, false, message)
        address_line_1_layout.error = null
        address_line_2_layout.error = null
        address_line_3_layout.error = null
        city_layout.error = null
        province_search_layout.error = null
        postalcode_layout.error = null
        email_layout.error = null
        work_phone_number_layout.error = null
        work_phone_number_ext_layout.error = null
        home_phone_number_layout.error = null
        // Only a tap that gets past the one-second check moves the timestamp. Taps at 5000 ms and
        // 5600 ms accept the first and ignore the second.
        SessionTimestamp.setTimestamp(SystemClock.elapsedRealtime())

        val validationErrors = ArrayList<CompoundTextView>()

        // Each block yields true when the field is invalid. A missing editText counts as valid,
        // because the `?: true` result is negated.
        val addressLine1Error = !(address_line_1_layout.editText?.let { a ->
            return@let if (a.text.toString().trim().isEmpty()) {
                address_line_1_layout.error = getString(2131821405)
                false
            } else if (isAddressLineTooLong(a.text.toString().trim())) {
                address_line_1_layout.error = if (GRSUserContext.getInstance().statusLabel == "SLX") getString(2131821340) else getString(2131821339)
                false
            } else {
                address_line_1_layout.error = null
                true
            }
        } ?: true)
        if (addressLine1Error) validationErrors.add(address_line_1_text)

        val addressLine2Error = !(address_line_2_layout.editText?.let { a ->
            return@let if (isAddressLineTooLong(a.text.toString().trim())) {
                address_line_2_layout.error = if (GRSUserContext.getInstance().statusLabel == "SLX") getString(2131821342) else getString(2131821341)
                false
            } else {
                address_line_2_layout.error = null
                true
            }
        } ?: true)
        if (addressLine2Error) validationErrors.add(address_line_2_text)

        val addressLine3Error = !(address_line_3_layout.editText?.let { a ->
            return@let if (isAddressLineTooLong(a.text.toString().trim())) {
                address_line_3_layout.error = if (GRSUserContext.getInstance().statusLabel == "SLX") getString(2131821344) else getString(2131821343)
                false
            } else {
                address_line_3_layout.error = null
                true
            }
        } ?: true)
        if (addressLine3Error) validationErrors.add(address_line_3_text)

        val cityError = !(city_layout.editText?.let { c ->
            return@let if (c.text.toString().trim().isEmpty()) {
                city_layout.error = getString(2131821405)
                false
            } else if (c.text.toString().trim().let { if (GRSUserContext.getInstance().statusLabel == "SLX") it.length > 20 else it.length > 30 }) {
                city_layout.error = if (GRSUserContext.getInstance().statusLabel == "SLX") getString(2131821359) else getString(2131821358)
                false
            } else {
                city_layout.error = null
                true
            }
        } ?: true)
        if (cityError) validationErrors.add(city_text)

        val postalCodeError = !(postalcode_layout.editText?.let { p ->
            if (p.text.toString().trim().isEmpty()) {
                postalcode_layout.error = getString(2131821405)
                return@let false
            } else {
                val countryCode = countryProvinceViewModel.getSelectedCountry()
                // Only US and CA have a format rule. Any other country clears the error and goes
                // straight to the length check.
                val postalCodeCondition = when (countryCode?.code) {
                    "US" -> if (zipCodePattern.matcher(p.text.toString().trim()).matches()) true else {
                        postalcode_layout.error = getString(2131821550)
                        false
                    }
                    "CA" -> if (postalCodePattern.matcher(p.text.toString().trim()).matches()) true else {
                        postalcode_layout.error = getString(2131821546)
                        false
                    }
                    else -> {
                        postalcode_layout.error = null
                        true
                    }
                }
                return@let when {
                    !postalCodeCondition -> false
                    (p.text.toString().trim().replace("-", "").let { if (GRSUserContext.getInstance().statusLabel == "SLX") it.length > 9 else it.length > 10 }) -> {
                        postalcode_layout.error = if (GRSUserContext.getInstance().statusLabel == "SLX") getString(2131821548) else getString(2131821547)
                        false
                    }
                    else -> true
                }
            }
        } ?: true)
        if (postalCodeError) validationErrors.add(postalcode_text)

        // These validators add their own entries to validationErrors. They run after the postal
        // code, so that order decides which field gets focus first.
        val countrySearchError = !validateCountrySearch(validationErrors)
        val provinceSearchError = !validateProvinceSearch(validationErrors)

        val emailError = !(email_layout.editText?.let { e ->
            return@let if (e.text.toString().trim().isEmpty()) {
                email_layout.error = getString(2131821405)
                false
            } else if (!Patterns.EMAIL_ADDRESS.matcher(e.text.toString().trim()).matches()) {
                email_layout.error = getString(2131821398)
                false
            } else if (e.text.toString().trim().let { if (GRSUserContext.getInstance().statusLabel == "SLX") it.length > 50 else it.length > 60 }) {
                email_layout.error = if (GRSUserContext.getInstance().statusLabel == "SLX") getString(2131821400) else getString(2131821399)
                false
            } else {
                email_layout.error = null
                true
            }
        } ?: true)
        if (emailError) validationErrors.add(email_text)

        val homePhoneNumberError = !validatePhoneNumber(home_phone_number_layout)
        if (homePhoneNumberError) {
            home_phone_number_layout.error = getString(2131821425)
            validationErrors.add(home_phone_number_text)
        } else home_phone_number_layout.error = null

        val workPhoneNumberError = !validatePhoneNumber(work_phone_number_layout)
        if (workPhoneNumberError) {
            work_phone_number_layout.error = getString(2131821652)
            validationErrors.add(work_phone_number_text)
        } else work_phone_number_layout.error = null

        var workPhoneNumberExtError = false
        var phonePairError = false

        // Unless both numbers are invalid, at least one of them has to be filled in
        if (!homePhoneNumberError || !workPhoneNumberError) {
            var isOneWorkPhoneFilled = false
            // A non-empty home or work number is enough to satisfy the pair rule.
            home_phone_number_layout.editText?.let { if (it.text.toString().trim().isNotEmpty()) isOneWorkPhoneFilled = true }
            work_phone_number_layout.editText?.let { if (it.text.toString().trim().isNotEmpty()) isOneWorkPhoneFilled = true }
            if (!isOneWorkPhoneFilled) {
                phonePairError = true
                home_phone_number_layout.error = getString(2131821522)
                work_phone_number_layout.error = getString(2131821522)

                // The hint ends with the same text. It is blanked and isHintEnabled is toggled
                // first so the layout applies it again next to the new error.
                home_phone_number_text.hint = ""
                home_phone_number_layout.isHintEnabled = false
                home_phone_number_text.hint = getString(2131821424)
                home_phone_number_layout.isHintEnabled = true

                work_phone_number_text.hint = ""
                work_phone_number_layout.isHintEnabled = false
                work_phone_number_text.hint = getString(2131821650)
                work_phone_number_layout.isHintEnabled = true

                home_phone_number_text.requestFocus()
            }
        }

        // The extension is not trimmed and has no format check. It may be at most 4 characters for
        // "SLX" and 9 otherwise.
        work_phone_number_ext_text?.let { extText ->
            val extension = extText.text.toString()
            workPhoneNumberExtError = if (if (GRSUserContext.getInstance().statusLabel == "SLX") extension.length > 4 else extension.length > 9) {
                work_phone_number_ext_layout.error = if (GRSUserContext.getInstance().statusLabel == "SLX") getString(2131821648) else getString(2131821647)
                true
            } else {
                work_phone_number_ext_layout.error = null
                false
            }
        }

        if (workPhoneNumberExtError) validationErrors.add(work_phone_number_ext_text)

        // phonePairError adds nothing to validationErrors, so focus stays on the home number only
        // when no other field is listed.
        if (addressLine1Error || addressLine2Error || addressLine3Error ||
                cityError || countrySearchError || provinceSearchError || postalCodeError ||
                emailError || homePhoneNumberError || workPhoneNumberError || phonePairError ||
                workPhoneNumberExtError) {

            validationErrors.firstOrNull()?.requestFocus()
        } else
            startActivityForResult(Intent(applicationContext, ConfirmationActivity::class.java), 1)
        // The save path always returns false, whether it ends in errors or the confirmation
        // screen.
        return false
    }

    companion object {
        /**
         * Five digits with an optional hyphen and four more digits, such as "12345" or
         * "12345-6789".
         */
        private val zipCodePattern = Pattern.compile("^[0-9]{5}(?:-[0-9]{4})?$")
        /**
         * Letter, digit, letter, an optional space or hyphen, then digit, letter, digit, such as
         * "A1B 2C3".
         */
        private val postalCodePattern = Pattern.compile("^[A-Za-z]\\d[A-Za-z][ -]?\\d[A-Za-z]\\d$")
    }
}

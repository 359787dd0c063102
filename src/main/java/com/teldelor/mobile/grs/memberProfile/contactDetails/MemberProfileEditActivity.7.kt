package com.teldelor.mobile.grs.memberProfile.contactDetails

import android.view.View
import ca.teldelor.MobileGBRS.R
import com.teldelor.mobile.grs.domain.CountryInfo
import com.teldelor.mobile.grs.domain.Member
import com.teldelor.mobile.grs.domain.MfaOtpInfoResponse
import com.teldelor.mobile.grs.domain.MfaOtpSendResponse
import com.teldelor.mobile.grs.domain.ProvinceInfo
import core.Analytics
import core.AnalyticsConfig
import core.ApiResponse2
import app.core.BaseActivity
import core.ClaimLayout
import app.core.ContactDetails
import app.core.ContactPhones
import app.core.ContentDescriptionDelegate
import app.core.CountryProvinceViewModel
import core.DrawableLoader
import app.core.DropdownHelper
import core.ErrorConverter
import core.ErrorReporter
import core.GRSUserContext
import core.LoadingDialog
import app.core.MemberProfileLoader
import core.ViewUtils
import kotlinx.android.synthetic.main.activity_member_profile_edit.*

class MemberProfileEditActivity : BaseActivity() {
    lateinit var contactDetails: ContactDetails
    private var cachedValue: Any? = null
    private lateinit var lazyViewModel: Lazy<MemberProfileLoader>
    private lateinit var countryProvinceViewModel: CountryProvinceViewModel
    private lateinit var memberProfileEditViewModel: ContactPhones
    private var errorShown = false


    private fun initProvinceSearch() {
        ViewUtils.setAccessibilityDelegate(province_search_button, ContentDescriptionDelegate())
        DropdownHelper.setUpAsDropdown(province_search_button, this)
        // Screen readers announce the label followed by the selected province, or the hint when nothing is selected
        province_search_button.contentDescription = getString(2131821505) +
                if (province_search_button.text.toString().isEmpty()) {
                    province_search_button.hint
                } else {
                    province_search_button.text
                }
        province_search_button.setOnClickListener { openProvinceSearch(this) }
        // The content description above uses the button text from before this update.
        updateProvinceSelection()
    }

    private fun setAddressFieldsEnabled(enabled: Boolean) {
        address_line_1_layout.isEnabled = enabled
        address_line_2_layout.isEnabled = enabled
        address_line_3_layout.isEnabled = enabled
        city_layout.isEnabled = enabled
        province_search_layout.isEnabled = enabled
        postalcode_layout.isEnabled = enabled
        // The postal code field also stops taking focus, not just input, while disabled.
        postalcode_layout.isFocusable = enabled
        postalcode_text.isFocusable = enabled
        postalcode_text.isFocusableInTouchMode = enabled
        email_layout.isEnabled = enabled
        work_phone_number_layout.isEnabled = enabled
        work_phone_number_ext_layout.isEnabled = enabled
        home_phone_number_layout.isEnabled = enabled
        // The save item may be absent from the menu, in which case nothing changes.
        toolbar.menu.findItem(R.id.action_save_open)?.isEnabled = enabled
    }

    // The default message and icon apply when no other is given; the line above the disclaimer is
    // shown or hidden with it.
    private fun showDisclaimer(isVisible: Boolean, isShowInfoIcon: Boolean = false, disclaimerMessage: String = getString(2131821384)) {
        disclaimerConstraintLayout.visibility = if (isVisible) View.VISIBLE else View.GONE
        lineDisclaimer.visibility = if (!isVisible) View.GONE else View.VISIBLE
        if (isVisible) {
            disclaimer_tv.text = disclaimerMessage
            if (isShowInfoIcon) {
                info_iv.setImageDrawable(DrawableLoader.getDrawable(applicationContext, 2131231109))
                // Skips the default icon set below.
                return
            }
            info_iv.setImageDrawable(DrawableLoader.getDrawable(applicationContext, 2131231108))
        }
    }

    // Invalid fields are collected into showErrors when given, otherwise the field gets the focus
    private fun validateCountrySearch(showErrors: MutableList<View>? = null): Boolean {
        val editText = countries_search_layout.editText
        var isValid = false
        if (editText != null) {
            if (editText.text.toString().trim().isEmpty()) {
                countries_search_layout.setError(getString(2131821405))
            } else {
                countries_search_layout.setError(null)
                isValid = true
            }
        } else {
            // A layout without an edit text is not validated and counts as valid.
            isValid = true
        }
        if (!isValid) {
            if (showErrors != null) {
                showErrors.add(countries_search_button)
            } else {
                countries_search_button.requestFocus()
            }
        }
        return isValid
    }

    // A province is only required for Canada and the United States
    private fun validateProvinceSearch(showErrors: MutableList<View>? = null): Boolean {
        val selectedCountry = countryProvinceViewModel.getSelectedCountry()
        // With no selected country or a null code this returns false without setting an error or
        // moving focus.
        var isValid = false
        if (selectedCountry != null) {
            val code = selectedCountry.code
            if (code != null) {
                if (code != "CA" && code != "US") {
                    province_search_layout.setError(null)
                    isValid = true
                } else {
                    val editText = province_search_layout.editText
                    if (editText != null) {
                        if (editText.text.toString().trim().isEmpty()) {
                            province_search_layout.setError(getString(2131821552))
                        } else {
                            province_search_layout.setError(null)
                            isValid = true
                        }
                    } else {
                        isValid = true
                    }
                }
                if (!isValid) {
                    if (showErrors != null) {
                        showErrors.add(province_search_button)
                    } else {
                        province_search_button.requestFocus()
                    }
                }
            }
        }
        return isValid
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the synthetic view cache so the destroyed views are not held.
        clearFindViewByIdCache()
    }

    // The private constructor leaves every property unset, and reading one then throws.
    class MfaOtpResponses {
        lateinit var mfaOtpInfoResponse: ApiResponse2<MfaOtpInfoResponse>
        lateinit var mfaOtpSendResponse: ApiResponse2<MfaOtpSendResponse>
        lateinit var responses: MutableList<ApiResponse2<*>>

        private constructor()

        constructor(mfaOtpInfoResponse: ApiResponse2<MfaOtpInfoResponse>, mfaOtpSendResponse: ApiResponse2<MfaOtpSendResponse>) {
            this.mfaOtpInfoResponse = mfaOtpInfoResponse
            this.mfaOtpSendResponse = mfaOtpSendResponse
            // Responses are kept in order: info first, then send.
            this.responses = mutableListOf(this.mfaOtpInfoResponse, this.mfaOtpSendResponse)
        }
    }

    companion object {

        // SLX allows 50 characters, other business lines 40
        @JvmStatic
        private fun isOverMaxLength(text: String): Boolean {
            // For example, a 45-character text is over the limit for other business lines but not
            // for SLX.
            if (GRSUserContext.getInstance().businessLine == "SLX") {
                return text.length > 50
            }
            return text.length > 40
        }

        // Accepts an empty number or exactly ten digits once the "+1 " prefix is removed
        @JvmStatic
        private fun validatePhoneNumber(phoneNumber: ClaimLayout): Boolean {
            val editText = phoneNumber.editText
            var isValid = true
            if (editText != null) {
                // Keeps digits and dots, so "+1 (416) 555-1234" becomes "4165551234" (10
                // characters, valid) and a dot counts toward the length.
                val digits = Regex("[^\\d.]").replace(editText.text.toString().trim().removePrefix("+1 "), "")
                if (digits.isNotEmpty() && digits.length != 10) {
                    isValid = false
                }
            }
            return isValid
        }

        @JvmStatic
        fun saveMemberProfile(activity: MemberProfileEditActivity, member: Member?) {
            // A null business line is treated as MPS for both the update and the error tracking.
            val businessLine = GRSUserContext.getInstance().businessLine ?: "MPS"
            if (member != null) {
                activity.lazyViewModel.value.updateMember(member, businessLine)
                return
            }
            // Without a member nothing is sent; the save fails and a page error is tracked.
            activity.onSaveCompleted(false)
            trackPageError(businessLine, "SLX Contact Details Edit Info PageError", "MPS Contact Details Edit Info PageError")
        }

        @JvmStatic
        fun filterCountriesForSlx(countries: List<CountryInfo>): List<CountryInfo> {
            if (GRSUserContext.getInstance().businessLine == "SLX") {
                // For SLX only CA, US and OTHER remain; other business lines get the same list
                // back.
                return countries.filter { it.code == "CA" || it.code == "US" || it.code == "OTHER" }
            }
            return countries
        }

        @JvmStatic
        fun addOtherCountryForSlx(activity: MemberProfileEditActivity, countries: List<CountryInfo>): List<CountryInfo> {
            val result = countries.toMutableList()
            if (GRSUserContext.getInstance().businessLine == "SLX") {
                // OTHER is added at most once; both branches return a copy of the input.
                if (countries.find { it.code == "OTHER" } == null) {
                    val otherCountry = CountryInfo()
                    otherCountry.setCode("OTHER")
                    otherCountry.setLongDescription(activity.getString(2131821537))
                    result.add(otherCountry)
                }
                return result
            }
            return result
        }

        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun onProvincesLoaded(activity: MemberProfileEditActivity, provinces: Any?) {
            // Throws if provinces is null or not a List; element types are not checked at this
            // point.
            val provinceList = provinces as List<ProvinceInfo>
            activity.countryProvinceViewModel.updateProvinces(provinceList)
            activity.countryProvinceViewModel.setSelectedCountry(activity.memberProfileEditViewModel.address.country)
            activity.updateCountryViews()
            val countryCode = activity.memberProfileEditViewModel.address.countryCode
            // Provinces can only be chosen for Canada, the United States or when no country is set
            if (!listOf("CA", "US").contains(countryCode) && !countryCode.isNullOrBlank()) {
                // Outside Canada and the United States the province field stays disabled and never
                // gets its click listener.
                activity.province_search_layout.isEnabled = false
                return
            }
            activity.initProvinceSearch()
        }

        @JvmStatic
        fun onResponsesReceived(activity: MemberProfileEditActivity, responses: List<ApiResponse2<*>>, dialog: LoadingDialog) {
            // The save is marked completed before the responses are checked; failed responses are
            // only logged, handled and reported, one at a time.
            activity.onSaveCompleted(true)
            dismissLoading(dialog)
            for (response in responses) {
                val rawResponse = response.rawResponse
                // Any status outside 200–299 counts as a failure.
                if (!(rawResponse.code >= 200 && rawResponse.code < 300)) {
                    ErrorConverter.logError(response)
                    ErrorConverter.handleError(response)
                    // A fresh Throwable captures this call site's stack for the report.
                    ErrorReporter.report(Throwable().stackTrace, response)
                }
            }
        }

        @JvmStatic
        fun onRequestFailed(activity: MemberProfileEditActivity, response: ApiResponse2<*>, dialog: LoadingDialog) {
            activity.onSaveCompleted(false)
            ErrorReporter.report(Throwable().stackTrace, response)
            dismissLoading(dialog)
        }

        @JvmStatic
        fun trackPageView(activity: MemberProfileEditActivity) {
            // Nothing is tracked when the business line is null or analytics is disabled.
            val businessLine = GRSUserContext.getInstance().businessLine
            if (businessLine != null) {
                // MPS has its own page name; every other business line shares one.
                val pageNameId = if (businessLine == "MPS") 2131820648 else 2131820655
                val analyticsConfig = AnalyticsConfig.getInstance()
                val pageName = activity.getString(pageNameId)
                if (analyticsConfig.enabled) {
                    Analytics.trackState(pageName, null)
                }
            }
        }

    }
}

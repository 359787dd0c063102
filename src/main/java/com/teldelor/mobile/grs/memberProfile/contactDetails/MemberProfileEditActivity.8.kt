package com.teldelor.mobile.grs.memberProfile.contactDetails

import android.content.DialogInterface
import android.text.TextUtils
import android.view.View
import androidx.appcompat.app.AlertDialog
import ca.teldelor.MobileGBRS.R
import com.teldelor.mobile.grs.domain.CountryInfo
import com.teldelor.mobile.grs.domain.MemberProfileResponse
import com.teldelor.mobile.grs.domain.MfaOtpInfoResponse
import com.teldelor.mobile.grs.domain.MfaOtpSendResponse
import com.teldelor.mobile.grs.domain.ProvinceInfo
import app.core.APICallback
import app.core.APICostants
import app.core.ApiResponse2
import app.core.UserContext.MemberSession
import app.core.AppContext
import app.core.ArrayUtils
import app.core.BaseActivity
import app.core.ClaimEditText
import app.core.ClaimLayout
import app.core.CollectionUtils
import app.core.ContactAction
import app.core.ContactPhones
import app.core.CountryProvinceViewModel
import app.core.ErrorReporter
import app.core.GrsApiClient
import app.core.MessageKey.*
import app.core.ObservableResult
import app.core.RequestError
import app.core.ResponseCode
import java.lang.ref.WeakReference

class MemberProfileEditActivity : BaseActivity() {
        private var cachedValue: Any? = null
        private lateinit var countryProvinceViewModel: CountryProvinceViewModel
        private lateinit var memberProfileEditViewModel: ContactPhones




      /**
       * Pairs one MFA info response with one MFA send response; the private no-argument
       * constructor leaves the two-argument one as the only way in, so every lateinit field is
       * always set.
       */
      class MfaOtpResponses private constructor() {
        lateinit var responses: MutableList<ApiResponse2<*>>
        lateinit var mfaOtpInfoResponse: ApiResponse2<MfaOtpInfoResponse>
        lateinit var mfaOtpSendResponse: ApiResponse2<MfaOtpSendResponse>

        constructor(mfaOtpInfoResponse: ApiResponse2<MfaOtpInfoResponse>,
                    mfaOtpSendResponse: ApiResponse2<MfaOtpSendResponse>) : this() {
            this.mfaOtpInfoResponse = mfaOtpInfoResponse
            this.mfaOtpSendResponse = mfaOtpSendResponse

            // Keeps a fixed order for callers that walk the list: info response first, send
            // response second.
            responses = mutableListOf(mfaOtpInfoResponse, mfaOtpSendResponse)
        }
    }



    /**
     * Holds the activity weakly so a slow province request does not keep a finished screen alive;
     * when it has been collected the result is dropped silently.
     */
    private class ProvincesLoadCallback constructor(activity: MemberProfileEditActivity) :
        APICallback<ApiResponse2<List<ProvinceInfo>>?> {
        private val activityRef: WeakReference<MemberProfileEditActivity>

        override fun invoke(
            response: ApiResponse2<List<ProvinceInfo>>?,
            e: RequestError?,
            i: Int
        ) {
            val activity = activityRef.get()
            if (activity != null) {
                var data: List<ProvinceInfo>? = null
                if (response?.data != null) {
                    data = response.data
                }
                val costantkey = APICostants.ProvincesList
                // The province picker opens only for an OK response with a non-empty list. An OK
                // response with no provinces is handled as an error, and every branch stops the
                // ProvincesLoad indicator.
                if (response != null && response.responseCode === ResponseCode.OK) {
                    if (data?.isNotEmpty() == true) {
                        activity.stopLoad(costantkey)
                        activity.countryProvinceViewModel.setProvinces(data)
                        if (data.isNotEmpty()) {
                            showProvincePicker(activity)
                        }
                    } else {
                        activity.stopLoad(costantkey)
                        activity.toastError(e, response)
                    }
                } else {
                    activity.stopLoad(costantkey)
                    activity.toastError(e, response)
                }
            }
        }

        init {
            activityRef = WeakReference(activity)
        }
    }


    companion object {

        @JvmStatic
        fun openRegionSearch(activity: MemberProfileEditActivity, layout: ClaimEditText) {
            // Use the country picked from the dropdown; without one, fall back to the saved country
            val countryCode =  activity.countryProvinceViewModel.selectedCountry?.code
            if (countryCode == "CA") {
                formatCanadianPostalCode(layout)
                return
            }
            if (activity.countryProvinceViewModel.selectedCountry?.code == "US") {
                formatZipCode(layout)
                return
            }
            // A newly picked country other than CA or US gets no postal code format
            if(activity.countryProvinceViewModel.selectedCountry?.code?.isNotEmpty() == true && activity.countryProvinceViewModel.selectedCountry?.code != "US" && activity.countryProvinceViewModel.selectedCountry?.code != "CA") {
                return
            }
            if (activity.memberProfileEditViewModel.contactDetails.countryCode == "CA") {
                formatCanadianPostalCode(layout)
                return
            }

            if (activity.memberProfileEditViewModel.contactDetails.countryCode == "US") {
                formatZipCode(layout)
            }
        }


        @JvmStatic
        fun fetchProvinces(activity: MemberProfileEditActivity, refresh: Boolean?, countryCode: String) {
            // Clears the previous province state before the request, so a late or failed response
            // never leaves another country's provinces in place.
            activity.resetProvinceSearch()
            activity.initProvinceSearch()
            val result: ObservableResult<ApiResponse2<List<ProvinceInfo>>> =
                GrsApiClient().getProvinces(activity.language, countryCode, refresh)
            result.observe(ProvincesLoadCallback(activity))
        }

        @JvmStatic
        fun showProfileMessages(
            activity: MemberProfileEditActivity, apiResponse: ApiResponse2<*>
        ) {
            // Data that is missing or null ends the method with nothing shown and no error
            // reported.
            val response = apiResponse.data as MemberProfileResponse?
                    ?: return
            val messages = response.messages
            // A response with no messages is treated as a failed save rather than shown as an
            // empty dialog.
            if (messages == null || messages.isEmpty()) {
                reportSaveError(
                    activity, apiResponse, ContactAction.SAVE_CONTACT_INFO
                )
                return
            }
            // Field-level codes only set an error on their field and add nothing to this text. The
            // disclaimer is shown after the loop in every case, so when every message is
            // field-level it holds only the header.
            val errorsBuffer = StringBuffer(activity.getString(R.string.grs_memberSrvc_pleaseUpdate))
            for (entry in messages) {
                val code = entry.code
                val description = entry.description
                // For the description "Invalid" this gives a blank line, then "• Invalid".
                var descriptionFormated = "\n\n"+'\u2022'.toString() + " " + description

                // The MPS and SLX forms of each code map to the same field.
                if (code == MESSAGE_MPS_UPDATE_ADDRESS_LINE1_VALIDATION.value ||
                    code == MESSAGE_SLX_UPDATE_ADDRESS_LINE1_VALIDATION.value
                ) {
                    val address1Field =
                        activity.findViewById<View>(R.id.address_line_1_layout) as ClaimLayout
                    address1Field.error = description.toString()
                } else if (code == MESSAGE_MPS_UPDATE_ADDRESS_LINE2_VALIDATION.value ||
                    code == MESSAGE_SLX_UPDATE_ADDRESS_LINE2_VALIDATION.value
                ) {
                    val address2Field =
                        activity.findViewById<View>(R.id.address_line_2_layout) as ClaimLayout
                    address2Field.error = description.toString()
                } else if (code == MESSAGE_MPS_UPDATE_ADDRESS_LINE3_VALIDATION.value ||
                    code == MESSAGE_SLX_UPDATE_ADDRESS_LINE3_VALIDATION.value
                ) {
                    val address3Field =
                        activity.findViewById<View>(R.id.address_line_3_layout) as ClaimLayout
                    address3Field.error = description.toString()
                } else if (code == MESSAGE_MPS_UPDATE_ADDRESS_MUNICIPALITY.value ||
                    code == MESSAGE_SLX_UPDATE_ADDRESS_MUNICIPALITY.value ||
                    code == MESSAGE_MPS_UPDATE_CITY_VALIDATION.value ||  code == MESSAGE_SLX_UPDATE_CITY_VALIDATION.value
                ) {
                    val cityField =
                        activity.findViewById<View>(R.id.city_layout) as ClaimLayout
                    cityField.error = description.toString()
                } else if (code == MESSAGE_MPS_UPDATE_EMAIL_VALIDATION.value ||
                    code == MESSAGE_SLX_UPDATE_EMAIL_VALIDATION.value || code == MESSAGE_MPS_UPDATE_EMAIL_EMPTY_VALIDATION.value || code == MESSAGE_SLX_UPDATE_EMAIL_EMPTY_VALIDATION.value
                ) {
                    val emailField =
                        activity.findViewById<View>(R.id.email_layout) as ClaimLayout
                    emailField.error = description.toString()
                } else if (code == MESSAGE_MPS_UPDATE_ADDRESS_PROVINCE_VALIDTION.value ||
                    code == MESSAGE_SLX_UPDATE_ADDRESS_PROVINCE_VALIDTION.value
                ) {
                    val provinceField =
                        activity.findViewById<View>(R.id.province_search_layout) as ClaimLayout
                    provinceField.error = description.toString()
                } else if (code == MESSAGE_MPS_UPDATE_ADDRESS_COUNTRY_VALIDATION.value ||
                    code == MESSAGE_SLX_UPDATE_ADDRESS_COUNTRY_VALIDATION.value
                ) {
                    val countriesField =
                        activity.findViewById<View>(R.id.countries_search_layout) as ClaimLayout
                    countriesField.error = description.toString()
                } else if (code == MESSAGE_MPS_UPDATE_ADDRESS_POSTALCODE_VALIDATION.value ||
                    code == MESSAGE_SLX_UPDATE_ADDRESS_POSTALCODE_VALIDATION.value
                ) {
                    val postalCodeField =
                        activity.findViewById<View>(R.id.postalcode_layout) as ClaimLayout
                    postalCodeField.error = description.toString()
                } else if (code == MESSAGE_MPS_UPDATE_PHONE_HOME_NUMBER_VALIDATION.value ||
                    code == MESSAGE_SLX_UPDATE_PHONE_HOME_NUMBER_VALIDATION.value ||
                    code == MESSAGE_MPS_UPDATE_PHONE_HOME_AREACODE_VALIDATION.value ||
                    code == MESSAGE_SLX_UPDATE_PHONE_HOME_AREACODE_VALIDATION.value
                ) {
                    val homePhoneNumberField =
                        activity.findViewById<View>(R.id.home_phone_number_layout) as ClaimLayout
                    homePhoneNumberField.error = description.toString()
                } else if (code == MESSAGE_MPS_UPDATE_PHONE_OFFICE_AREACODE_VALIDATION.value ||
                    code == MESSAGE_SLX_UPDATE_PHONE_OFFICE_AREACODE_VALIDATION.value ||
                    code == MESSAGE_MPS_UPDATE_PHONE_OFFICE_NUMBER_VALIDATION.value ||
                    code == MESSAGE_SLX_UPDATE_PHONE_OFFICE_NUMBER_VALIDATION.value
                ) {
                    val workPhoneNumberField =
                        activity.findViewById<View>(R.id.work_phone_number_layout) as ClaimLayout
                    workPhoneNumberField.error = description.toString()
                } else if (code == MESSAGE_MPS_UPDATE_PHONE_OFFICE_EXTENSION_VALIDATION.value ||
                    code == MESSAGE_SLX_UPDATE_PHONE_OFFICE_EXTENSION_VALIDATION.value
                ) {
                    val workPhoneExtField =
                        activity.findViewById<View>(R.id.work_phone_number_ext_layout) as ClaimLayout
                    workPhoneExtField.error = description.toString()
                } else if (code == MESSAGE_MFA_TIMESPAN_EXPIRED.value) {
                    errorsBuffer.append(descriptionFormated)
                    if (PromoConfig.instance == null) {
                        PromoConfig.instance = PromoConfig()
                    }
                    PromoConfig.instance!!.isLocked = false
                } else {
                    errorsBuffer.append(descriptionFormated)
                }
            }
            activity.showDisclaimer(true, true, errorsBuffer.toString())
        }

        @JvmStatic
        fun reportSaveError(
            activity: MemberProfileEditActivity,
            apiResponse: ApiResponse2<*>,
            action: ContactAction
        ) {
            activity.setErrorState(true)
            // A fresh Throwable's stack trace records this call site with the reported response.
            ErrorReporter.reportResponse(Throwable().stackTrace, apiResponse)
            trackEditError(action)
        }
        /**
         * Open the search dialog to pick a country
         */

        @JvmStatic
        fun showCountryPicker(activity: MemberProfileEditActivity) {
            val clist: List<CountryInfo>? = activity.countryProvinceViewModel.countries.value?.let { CollectionUtils.toList(it) }

            // A null name becomes an empty entry instead of being dropped. The dialog rows then
            // stay index-aligned with the countries list, which the click listener reads by
            // position.
            val listCountriesNames = clist?.map { it.longDescription ?: "" } ?: emptyList()
            val cctyArray: Array<String> = listCountriesNames.toTypedArray()

            // Preselects the row whose name matches the text now on the country button.
            val indexOfCountry = ArrayUtils.indexOf(
                cctyArray,
                activity.findViewById<ClaimEditText>(R.id.countries_search_button).text.toString()
            )
            val builder = AlertDialog.Builder(activity,R.style.aoda_AlertDialogTheme)
            builder.setTitle(AppContext.appContext.getString(R.string.grs_selectCountry))
            val listener = CountryDialogClickListener(activity,cctyArray)
            builder.setSingleChoiceItems(cctyArray, indexOfCountry, listener).show()
        }

        private class CountryDialogClickListener
        constructor(activity: MemberProfileEditActivity, cctyArray: Array<String>) :
            DialogInterface.OnClickListener {
            private val activityRef: WeakReference<MemberProfileEditActivity>
            private val cctyArray: Array<String>

            override fun onClick(dialog: DialogInterface, which: Int) {
                val activity = activityRef.get()
                if (activity != null) {
                    // When the activity is no longer in a valid state nothing is updated and the
                    // dialog stays open.
                    if (activity.isValidActivityState) {
                        // A negative index is not a list row, so it is ignored before any list
                        // access.
                        if (which < 0) return
                        // Relies on the dialog rows and the countries list having the same order
                        // and length.
                        val id = activity.countryProvinceViewModel.countries.value?.get(which)?.code

                        setLocationText(
                            MemberProfileEditActivity.Companion.ContactAddressLocation.COUNTRY,
                            cctyArray[which]
                        )
                        setLocationValue(
                            MemberProfileEditActivity.Companion.ContactAddressLocation.COUNTRY,
                            id
                        )
                        // Canada and the United States leave the province button as it is. Any
                        // other country, or a missing code, enables it and makes it fully opaque.
                        if (!TextUtils.isEmpty(id) && ("CA" == id || "US" == id)
                        ) {
                        } else {
                            activity.findViewById<View>(R.id.province_search_button).isEnabled = true
                            activity.findViewById<View>(R.id.province_search_button).alpha = 1.0f
                        }
                        dialog.dismiss()
                    }
                }
            }

            init {
                activityRef = WeakReference(activity)
                this.cctyArray = cctyArray
            }
        }

        @JvmStatic
        fun showProvincePicker(activity: MemberProfileEditActivity) {
            val plist: List<ProvinceInfo>? = activity.countryProvinceViewModel.provinces.value?.let { CollectionUtils.toList(it) }

            // Same index alignment as the country list: the listener reads provinces by the row
            // position.
            val listProvinceNames = plist?.map { it.longDescription ?: "" }   ?: emptyList()
            val cctyArray: Array<String> =
                listProvinceNames.toTypedArray()

            val indexOfProvince = ArrayUtils.indexOf(
                cctyArray,
                activity.findViewById<ClaimEditText>(R.id.province_search_button).text.toString()
            )

            val builder =  AlertDialog.Builder(activity,R.style.aoda_AlertDialogTheme)
            builder.setTitle(AppContext.appContext.getString(R.string.grs_selectProvince))
            builder.setSingleChoiceItems(
                cctyArray,
                indexOfProvince,
                ProvinceDialogClickListener(activity, cctyArray)
            ).show()
        }

        private class ProvinceDialogClickListener
        constructor(activity: MemberProfileEditActivity, cctyArray: Array<String>?) :
            DialogInterface.OnClickListener {
            private val activityRef: WeakReference<MemberProfileEditActivity>
            private val cctyArray: Array<String>?

            override fun onClick(dialog: DialogInterface, which: Int) {
                val activity = activityRef.get()
                if (activity != null) {
                    if (activity.isValidActivityState) {
                        if (which < 0) return
                        // Relies on the dialog rows and the provinces list having the same order
                        // and length.
                        val id: String? = activity.countryProvinceViewModel.provinces.value?.get(
                            which
                        )?.code
                        setLocationText(
                            MemberProfileEditActivity.Companion.ContactAddressLocation.PROVINCE,
                            cctyArray!![which]
                        )
                        setLocationValue(
                            MemberProfileEditActivity.Companion.ContactAddressLocation.PROVINCE,
                            id
                        )
                        dialog.dismiss()
                    }
                }
            }

            init {
                activityRef = WeakReference(activity)
                this.cctyArray = cctyArray
            }
        }



        private enum class ContactAddressLocation {
            COUNTRY, PROVINCE
        }
    }



}

/*
 * Lets a member edit their mailing address, email and phone numbers, then sends the edited member
 * profile to the server. Data reaches the screen in one of two ways: from intent extras, or, when
 * the SOURCE_ACTIVITY extra marks statement delivery, from the MemberProfileLoader LiveData.
 * initializeEditor builds the two view models, and a countries lookup (with provinces, unless the
 * country is OTHER) then fills the fields and shows the form. The save item validates every field
 * and opens SaveConfirmationActivity; the close item compares the fields with the stored details
 * and may open ValidationErrorActivity. Both screens answer through onActivityResult with request
 * code 1, which merges the inputs into the member's addresses and contacts and submits them. The
 * errorShown flag, the two view models and UserContext.MemberSession.instance (created on demand
 * wherever it is read) are shared by all of these steps.
 */
package com.teldelor.mobile.grs.memberProfile.contactDetails

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.util.Patterns
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProviders
import retrofit2.Response as ApiResponse2
import app.core.Analytics
import app.core.AnalyticsConfig
import app.core.ApiConfig
import org.apache.commons.lang3.ArrayUtils
import app.core.BaseActivity
import com.google.android.material.textfield.TextInputEditText as ClaimEditText
import app.core.ClaimLayout
import app.core.ClaimTotalView
import app.core.CompoundTextView
import app.core.SaveConfirmationActivity
import app.core.ContactAction
import app.core.ContactDetails
import app.core.ContactPhones
import app.core.ContactRole
import app.core.ContactType
import app.core.ContentDescriptionDelegate
import app.core.CountryProvinceViewModel
import app.core.DropdownHelper
import app.core.ErrorReporter
import app.core.GenericResult
import app.core.GrsApiClient
import com.google.android.material.textfield.TextInputLayout as InputLayout
import app.core.MemberProfileLoader
import app.core.MessageKey.*
import androidx.lifecycle.MutableLiveData
import app.core.NotificationCategory
import io.reactivex.internal.functions.ObjectHelper
import io.reactivex.internal.operators.observable.ObservableObserveOn
import io.reactivex.internal.operators.observable.ObservableSubscribeOn
import app.core.PhoneMaskWatcher
import retrofit2.Response
import app.core.ResponseTransformer
import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers
import app.core.SessionTimestamp
import app.core.StatementDeliveryActivity
import org.apache.commons.lang3.StringUtils
import app.core.UserContext
import app.core.UserContext.MemberSession
import app.core.AuthenticationHelper
import androidx.core.view.ViewCompat
import app.core.ValidationErrorActivity
import app.core.ViewUtils
import ca.teldelor.MobileGBRS.R
import com.teldelor.mobile.grs.domain.Address
import com.teldelor.mobile.grs.domain.Contact
import com.teldelor.mobile.grs.domain.CountryInfo
import com.teldelor.mobile.grs.domain.Member
import com.teldelor.mobile.grs.domain.MemberProfileResponse
import com.teldelor.mobile.grs.domain.MfaOtpInfoResponse
import com.teldelor.mobile.grs.domain.MfaOtpSendResponse
import com.teldelor.mobile.grs.domain.ProvinceInfo
import app.core.ErrorConverter
import android.app.Dialog
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import java.lang.ref.WeakReference
import java.util.HashMap
import java.util.regex.Pattern
import kotlinx.android.synthetic.main.activity_member_profile_edit.*

/**
 * Edit screen for the member's contact details. The options menu either saves, after validating
 * every field, or leaves, after checking whether anything was edited.
 * Edit screen for a member's contact details. It fills address, city, postal code, email and phone
 * fields from the view models and switches each field's hint by whether the field is focused or
 * filled.
 */
class MemberProfileEditActivity : BaseActivity() {
    // Scoped to this activity's ViewModelStore and created on the first read of value. Only the
    // statement-delivery path uses it: onCreate observes it, onMemberLoaded fills it, and
    // retryAction reloads it.
    private val lazyViewModel: Lazy<MemberProfileLoader> = ViewModelLazy(MemberProfileLoader::class, { viewModelStore }, { defaultViewModelProviderFactory })
    private val logTag = "MemberProfileEditAct"
    // Set in onCreate, from the intent extra or from the loader. retryAction passes it back into
    // initializeEditor, and a null value there shows the error panel.
    var member: Member? = null
    // Comes with member. initializeEditor swaps a null value for an empty ContactDetails before it
    // builds the phone view model.
    var contactDetails: ContactDetails? = null
    // Holds the raw SOURCE_ACTIVITY extra. finishEditing and retryAction compare it with
    // NotificationCategory.STATEMENT_DELIVERY to choose between finishing with a result and
    // opening MemberProfileActivity.
    private var cachedValue: Any? = null
    // Set to true by setErrorState and back to false by resetState and retryAction.
    // onCreateOptionsMenu reads it to hide the save item, so the menu has to be invalidated after
    // any change.
    private var errorShown: Boolean = false
    // Holds the subscription of the latest countries lookup, as handed over in onSubscribe;
    // onDestroy disposes it.
    private var lookupDisposable: Disposable? = null

    // Assigned only in initializeEditor when the member is non-null. Every method that reads it
    // needs that call to have happened first.
    private lateinit var countryProvinceViewModel: CountryProvinceViewModel
    // The ContactPhones instance built by PhoneMaskWatcher.ProfileViewModelFactory from the
    // contact details and the member. The form is filled from its contactDetails, member and phone
    // getters, and the save writes back into its member.
    private lateinit var memberProfileEditViewModel: ContactPhones

    // Pairs an MFA OTP info response with a send response and also keeps both in responses, info
    // first and send second. The private no-argument constructor leaves the two-argument
    // constructor as the only way to build one.
    class MfaOtpResponses private constructor() {
        lateinit var mfaOtpInfoResponse: Response<MfaOtpInfoResponse>
        lateinit var mfaOtpSendResponse: Response<MfaOtpSendResponse>
        lateinit var responses: MutableList<Response<*>>

        /**
         * The lateinit fields are set here before the list is filled, so reading responses never
         * meets an uninitialised property.
         */
        constructor(mfaOtpInfoResponse: Response<MfaOtpInfoResponse>, mfaOtpSendResponse: Response<MfaOtpSendResponse>) : this() {
            this.mfaOtpInfoResponse = mfaOtpInfoResponse
            this.mfaOtpSendResponse = mfaOtpSendResponse
            this.responses = ArrayList()
            this.responses!!.add(this.mfaOtpInfoResponse)
            this.responses!!.add(this.mfaOtpSendResponse)
        }
    }

    // Picks the entrance animation, sets up the toolbar, and then loads data by one of the two
    // paths. initializeEditor is the shared next step on both paths.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // MemberSession.instance is read with !! throughout the class, so a blank session is
        // created first whenever it is missing.
        if (UserContext.MemberSession.instance == null) {
            UserContext.MemberSession.instance = UserContext.MemberSession()
        }

        // A valid MFA OTP token gives the slide-in open animation. Otherwise neither the entering
        // nor the leaving activity animates.
        if (UserContext.MemberSession.instance!!.hasValidMfaOtpToken()) {
            overridePendingTransition(R.anim.activity_open_translate, R.anim.do_not_animate)
        } else {
            overridePendingTransition(R.anim.do_not_animate, R.anim.do_not_animate)
        }

        setContentView(R.layout.activity_member_profile_contact_edit)

        // Stays null when the extra is absent. Any value other than STATEMENT_DELIVERY takes the
        // intent-extras path below.
        val memberInfoSlug = intent?.extras?.get("SOURCE_ACTIVITY")
        cachedValue = memberInfoSlug

        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        setTitle(R.string.title_edit_contact_details)
        // Get a support ActionBar corresponding to this toolbar
        val ab = supportActionBar
        // Enable the Up button
        ab?.setDisplayHomeAsUpEnabled(true)
        ab?.show()
        // The toolbar title is forced to black after the theme has applied its own colour.
        findViewById<Toolbar>(R.id.toolbar).setTitleTextColor(ContextCompat.getColor(this, R.color.black))
        ab?.setHomeAsUpIndicator(R.drawable.ic_close)

        // Statement delivery has no details in the intent, so it waits on the loader. Any other
        // source must carry GR_CONTACT_DETAILS in the intent.
        if (memberInfoSlug == NotificationCategory.STATEMENT_DELIVERY) {
            // The observer is bound to this activity's lifecycle, and memberResult must already be
            // non-null when this runs. Each emission is SUCCESS, LOADING or ERROR.
            lazyViewModel.value.memberResult!!.observe(this, androidx.lifecycle.Observer {
                when (it.status) {
                    GenericResult.ResultStatus.SUCCESS -> {
                        // onMemberLoaded has to run first, because it fills the loader from the
                        // member before profile and member are read back from it.
                        onMemberLoaded(it.data)
                        contactDetails = lazyViewModel.value.profile
                        member = lazyViewModel.value.member
                        initializeEditor(member, contactDetails)
                    }
                    GenericResult.ResultStatus.LOADING -> showLoading()

                    // A load failure shows the "unknown" error panel, which also hides the save
                    // item, and records a page error under the member's status label.
                    GenericResult.ResultStatus.ERROR -> {
                        hideLoading()
                        setErrorState(false)
                        if (UserContext.MemberSession.instance == null) {
                            UserContext.MemberSession.instance = UserContext.MemberSession()
                        }
                        // Members without a status label are tracked as MPS.
                        val slxSegment = UserContext.MemberSession.instance!!.statusLabel ?: "MPS"
                        // trackPageError
                        trackPageError(slxSegment, "SLX Contact Details Edit Info PageError", "MPS Contact Details Edit Info PageError")
                    }
                }
            })
        } else {
            // This is a hard cast. A missing or wrong-typed extra throws here, while a missing
            // member extra becomes null and takes the error path in initializeEditor.
            contactDetails = intent.getSerializableExtra("GR_CONTACT_DETAILS") as ContactDetails
            member = intent.getSerializableExtra("GR_MEMBER_PROFILE_INFO") as? Member
            initializeEditor(member, contactDetails)
        }
    }

    // Sets up the view models. If countries are already held, it shows the form at once; otherwise
    // it starts the lookup that fills the form.
    private fun initializeEditor(member: Member?, contactDetails: ContactDetails?) {
        val contactDetails = contactDetails ?: ContactDetails()

        // Without a member there is nothing to edit. The "unknown" error panel replaces the form,
        // and the failure is reported and tracked under the EDIT action.
        if (member == null) {
            setErrorState(false)
            hideLoading()
            ErrorReporter.reportMessage(Throwable().stackTrace, "Member is null")
            trackEditError(ContactAction.EDIT)
            return
        }

        if (member != null) {
            // Both view models belong to this activity, so a later call gets the same instances
            // back rather than new ones.
            countryProvinceViewModel = ViewModelProviders.of(this).get(CountryProvinceViewModel::class.java)
            val factory = PhoneMaskWatcher.ProfileViewModelFactory(applicationContext, contactDetails, member)
            memberProfileEditViewModel = ViewModelProviders.of(this, factory).get(ContactPhones::class.java)

            // A non-empty list means countries were loaded earlier, so the form is only shown
            // again. A null or empty list starts a lookup through setupAddressFields.
            val countries = countryProvinceViewModel.countries.value

            if (countries != null) {
                if (countries.isEmpty()) {
                    setupAddressFields()
                } else {
                    showEditForm()
                }
            } else {
                setupAddressFields()
            }
        } else {
            setErrorState(false)
            hideLoading()
            ErrorReporter.reportMessage(Throwable().stackTrace, "Member is null")
            trackEditError(ContactAction.EDIT)
        }
    }

    // With didSave true the member was stored. The statement-delivery caller receives RESULT_OK
    // only when the email also changed; every other caller gets MemberProfileActivity started with
    // flags in shared preferences.
    private fun finishEditing(didSave: Boolean) {
        if (cachedValue == NotificationCategory.STATEMENT_DELIVERY) {
            // isEmailChanged compares the field with the original contactDetails.email, which the
            // save does not overwrite. A saved email edit is therefore still reported as changed
            // here.
            if (didSave && isEmailChanged) {
                val intent = Intent(applicationContext, StatementDeliveryActivity::class.java)
                setResult(RESULT_OK, intent)
            }
            finish()
        } else {
            // The flags are read by the profile screen: removeTransitionAnimation is always
            // written, and memberProfileUpdated only after a save.
            val sharedPreferences: SharedPreferences = applicationContext.getSharedPreferences("CONTACT_DETAILS_SHARED_PREF", Context.MODE_PRIVATE)
            val editor = sharedPreferences.edit()
            editor.putBoolean("removeTransitionAnimation", true)
            if(didSave){
                editor.putBoolean("memberProfileUpdated", true)
            }
            // commit() writes synchronously, so both flags are stored before MemberProfileActivity
            // is started.
            editor.commit()
            val intent = Intent(this, MemberProfileActivity::class.java)
            startActivity(intent)
        }
    }

    private fun resolveCountryCode(): String? {
        // get current country from contact details
        val currentCountryCode = memberProfileEditViewModel.contactDetails.countryCode
        // a stored country code other than CA or US becomes OTHER for SLX members with addresses
        val useDefaultCountryCode =
            !StringUtils.isBlank(currentCountryCode) && memberProfileEditViewModel.member.addresses.isNotEmpty() &&
                    currentCountryCode != "CA" && currentCountryCode != "US" &&
                    run {
                        if (UserContext.MemberSession.instance == null) {
                            UserContext.MemberSession.instance = UserContext.MemberSession()
                        }
                        UserContext.MemberSession.instance!!.statusLabel == "SLX"
                    }

        // Example: an SLX member with at least one address and stored code "MX" gets "OTHER" here.
        // The same member with "CA", or an MPS member with "MX", keeps the stored code.
        if (useDefaultCountryCode) {
            // This writes into the shared contactDetails, so later lookups, selectCountry and
            // openRegionSearch all see OTHER from now on.
            memberProfileEditViewModel.contactDetails.countryCode = "OTHER"
        }
        return memberProfileEditViewModel.contactDetails.countryCode
    }

    private fun setupAddressFields() {
        // a country code of OTHER clears the province and disables the address fields
        if (resolveCountryCode() == "OTHER") {
            // clear selected province data
            countryProvinceViewModel.selectedProvinceIndex = MutableLiveData()
            // clear assigned text to province dropdown
            val provinceDropDown = findViewById<CompoundTextView>(R.id.province_search_button)
            // The province text is cleared along with the selection. Otherwise populateFields or
            // the close check could still read the old province.
            provinceDropDown.setText("")
            // OTHER has no provinces, so only countries are fetched. The disclaimer is shown and
            // every editable field is disabled until a CA or US country is picked.
            loadCountriesInfo(false)
            showDisclaimer(true, false, getString(2131821384))
            setAddressFieldsEnabled(false)
        } else {
            // Countries and the provinces of the stored country are fetched together. The
            // disclaimer stays hidden and the fields are editable.
            loadCountriesAndProvinces(false)
            showDisclaimer(false, false, getString(2131821384))
            setAddressFieldsEnabled(true)
        }
    }

    override fun onResume() {
        if (UserContext.MemberSession.instance == null) {
            UserContext.MemberSession.instance = UserContext.MemberSession()
        }

        // Tracks the page event that matches the status label. Any other label, or none, tracks
        // nothing before super.onResume.
        when (UserContext.MemberSession.instance!!.statusLabel) {
            "MPS" -> AnalyticsConfig.getInstance().let {
                val dimensions = AnalyticsConfig.getInstance().params
                if (it.enabled) {
                    Analytics.trackEvent("MPS Contact Details Edit", dimensions)
                }
            }
            "SLX" -> AnalyticsConfig.getInstance().let {
                val dimensions = AnalyticsConfig.getInstance().params
                if (it.enabled) {
                    Analytics.trackEvent("SLX Contact Details Edit", dimensions)
                }
            }
        }

        super.onResume()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The keyboard is hidden on every menu tap, before either branch runs.
        val imm = applicationContext.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(currentFocus?.windowToken, 0)

        // Any item other than save, such as the Up/close button, takes the leave path: it compares
        // the fields and either asks for confirmation or leaves.
        if (item.itemId != R.id.action_save_open) {
            try {
                // With OTHER selected the address fields are disabled, so no comparison is made
                // and the screen is left at once.
                val countryCode = countryProvinceViewModel.getSelectedCountry()
                if (countryCode?.code != "OTHER") {
                    // Each check runs only when the ones before it found no change
                    val isAddrLine1Changed by lazy { address_line_1_layout.editText?.let { it.text.toString().trim() != memberProfileEditViewModel.contactDetails.addressLine1.trim() } ?: false }
                    // Every text check compares trimmed values, so added or removed surrounding
                    // spaces never count as a change.
                    val isAddrLine2Changed by lazy { address_line_2_layout.editText?.let { it.text.toString().trim() != memberProfileEditViewModel.contactDetails.addressLine2.trim() } ?: false }
                    val isAddrLine3Changed by lazy { address_line_3_layout.editText?.let { it.text.toString().trim() != memberProfileEditViewModel.contactDetails.addressLine3.trim() } ?: false }
                    // MPS members are compared with municipality and others with city.
                    // populateAddress writes to the matching field in the same way.
                    val isCityChanged by lazy { city_layout.editText?.let { it.text.toString().trim() != if (UserContext.MemberSession.instance!!.statusLabel == "MPS") memberProfileEditViewModel.contactDetails.municipality.trim() else memberProfileEditViewModel.contactDetails.city.trim() } ?: false }
                    // When both the field and the stored code are filled, a change counts only if
                    // the code's description is found and differs. Example: stored "ON" whose
                    // description is "Ontario" and field "Ontario" gives no change. A stored blank
                    // code counts as changed as soon as the field has text.
                    val isProvinceChanged by lazy { province_search_layout.editText?.let { a -> return@let if (!a.text.toString().trim().isBlank() && !memberProfileEditViewModel.contactDetails.provinceOrState.trim().isBlank()) countryProvinceViewModel.getProvinceDescription(memberProfileEditViewModel.contactDetails.provinceOrState).let { d -> d != null && d != a.text.toString().trim() } else !a.text.toString().trim().isBlank() && memberProfileEditViewModel.contactDetails.provinceOrState.trim().isBlank() } ?: false }
                    // Follows the same rule as the province check, using the country code and its
                    // description.
                    val isCountryChanged by lazy { countries_search_layout.editText?.let { a -> return@let if (!a.text.toString().trim().isBlank() && !memberProfileEditViewModel.contactDetails.countryCode.trim().isBlank()) countryProvinceViewModel.getCountryDescription(memberProfileEditViewModel.contactDetails.countryCode).let { d -> d != null && d != a.text.toString().trim() } else !a.text.toString().trim().isBlank() && memberProfileEditViewModel.contactDetails.countryCode.trim().isBlank() } ?: false }
                    // Dashes are removed before comparing, so "12345-6789" in the field matches a
                    // stored "123456789".
                    val isZipcodeChanged by lazy { postalcode_layout.editText?.let { it.text.toString().trim().replace("-", "") != memberProfileEditViewModel.contactDetails.postalCode.trim() } ?: false }
                    val isEmailAddressChanged by lazy { isEmailChanged }
                    // The work phone counts as changed if either the number or the extension
                    // differs from the view model's values.
                    val isPhone1Changed by lazy { (work_phone_number_layout.editText?.let { it.text.toString().trim() != memberProfileEditViewModel.getWorkPhone().trim() } ?: false) || (work_phone_number_ext_layout.editText?.let { b -> b.text.toString().trim() != memberProfileEditViewModel.getWorkExtPhone().trim() } ?: false) }
                    val isPhone2Changed by lazy { home_phone_number_layout.editText?.let { it.text.toString().trim() != memberProfileEditViewModel.getHomePhone().trim() } ?: false }

                    // Only a visible form asks for confirmation. When the error panel has replaced
                    // the form, the screen is left directly even if a comparison found a change.
                    if ((isAddrLine1Changed || isAddrLine2Changed || isAddrLine3Changed ||
                                    isCityChanged || isProvinceChanged || isCountryChanged ||
                                    isZipcodeChanged || isEmailAddressChanged || isPhone1Changed ||
                                    isPhone2Changed) && member_edit_sv.visibility == View.VISIBLE) {
                        // Request code 1 is shared with SaveConfirmationActivity. onActivityResult
                        // tells the two apart by their LEAVE_YES_NO and SUBMIT_YES_NO extras.
                        startActivityForResult(Intent(applicationContext, ValidationErrorActivity::class.java), 1)
                        return false
                    }
                }
                finishEditing(false)
            } catch (ex: Exception) {
                // Any failure while comparing, such as a view model that was never initialised,
                // leaves the screen without asking.
                finishEditing(false)
            }
            return true
        }

        // Ignore repeated taps within one second
        if ((SystemClock.elapsedRealtime() - SessionTimestamp.getTimestamp()) < 1000)
            // Example: an earlier accepted tap at 5000 ms and this one at 5600 ms gives a gap of
            // 600, which is under 1000, so the tap is swallowed. The timestamp is stored only once
            // a tap passes this check.
            return true

        // The disclaimer panel and every field error are cleared first, so only the errors found
        // in this pass are shown.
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
        SessionTimestamp.setTimestamp(SystemClock.elapsedRealtime())

        // Invalid views are collected in the order they are checked: address lines, city, postal
        // code, country, province, email, home phone, work phone, extension. The first one gets
        // focus.
        val validationErrors = ArrayList<View>()

        val addressLine1Error = !(address_line_1_layout.editText?.let { a ->
            return@let if (a.text.toString().trim().isEmpty()) {
                address_line_1_layout.error = getString(2131821405)
                false
            } else if (isOverMaxLength(a.text.toString().trim())) {
                address_line_1_layout.error = if (UserContext.MemberSession.instance!!.statusLabel == "SLX") getString(2131821340) else getString(2131821339)
                false
            } else {
                address_line_1_layout.error = null
                true
            }
        } ?: true)
        if (addressLine1Error) validationErrors.add(address_line_1_text)

        val addressLine2Error = !(address_line_2_layout.editText?.let { a ->
            return@let if (isOverMaxLength(a.text.toString().trim())) {
                address_line_2_layout.error = if (UserContext.MemberSession.instance!!.statusLabel == "SLX") getString(2131821342) else getString(2131821341)
                false
            } else {
                address_line_2_layout.error = null
                true
            }
        } ?: true)
        if (addressLine2Error) validationErrors.add(address_line_2_text)

        val addressLine3Error = !(address_line_3_layout.editText?.let { a ->
            return@let if (isOverMaxLength(a.text.toString().trim())) {
                address_line_3_layout.error = if (UserContext.MemberSession.instance!!.statusLabel == "SLX") getString(2131821344) else getString(2131821343)
                false
            } else {
                address_line_3_layout.error = null
                true
            }
        } ?: true)
        if (addressLine3Error) validationErrors.add(address_line_3_text)

        // The city is required, with a limit of 20 characters for SLX and 30 otherwise.
        val cityError = !(city_layout.editText?.let { c ->
            return@let if (c.text.toString().trim().isEmpty()) {
                city_layout.error = getString(2131821405)
                false
            } else if (c.text.toString().trim().let { if (UserContext.MemberSession.instance!!.statusLabel == "SLX") it.length > 20 else it.length > 30 }) {
                city_layout.error = if (UserContext.MemberSession.instance!!.statusLabel == "SLX") getString(2131821359) else getString(2131821358)
                false
            } else {
                city_layout.error = null
                true
            }
        } ?: true)
        if (cityError) validationErrors.add(city_text)

        // The postal code is required. Its format depends on the selected country: the US accepts
        // "12345" or "12345-6789", Canada accepts codes like "K1A 0B1", and any other country
        // skips the format check.
        val postalCodeError = !(postalcode_layout.editText?.let { p ->
            if (p.text.toString().trim().isEmpty()) {
                postalcode_layout.error = getString(2131821405)
                return@let false
            } else {
                val countryCode = countryProvinceViewModel.getSelectedCountry()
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
                // A format error short-circuits here. Otherwise the length is checked with dashes
                // removed: "12345-6789" becomes 9 characters, which passes both the SLX limit of 9
                // and the other limit of 10, while "K1A 0B1" keeps its space and counts 7.
                return@let when {
                    !postalCodeCondition -> false
                    (p.text.toString().trim().replace("-", "").let { if (UserContext.MemberSession.instance!!.statusLabel == "SLX") it.length > 9 else it.length > 10 }) -> {
                        postalcode_layout.error = if (UserContext.MemberSession.instance!!.statusLabel == "SLX") getString(2131821548) else getString(2131821547)
                        false
                    }
                    else -> true
                }
            }
        } ?: true)
        if (postalCodeError) validationErrors.add(postalcode_text)

        // Both validators add their picker buttons to validationErrors when invalid. They run
        // without short-circuiting, so both fields get their error text.
        val countrySearchError = !validateCountrySearch(validationErrors)
        val provinceSearchError = !validateProvinceSearch(validationErrors)

        // The email is required, must match Android's Patterns.EMAIL_ADDRESS, and must be at most
        // 50 characters for SLX or 60 otherwise.
        val emailError = !(email_layout.editText?.let { e ->
            return@let if (e.text.toString().trim().isEmpty()) {
                email_layout.error = getString(2131821405)
                false
            } else if (!Patterns.EMAIL_ADDRESS.matcher(e.text.toString().trim()).matches()) {
                email_layout.error = getString(2131821398)
                false
            } else if (e.text.toString().trim().let { if (UserContext.MemberSession.instance!!.statusLabel == "SLX") it.length > 50 else it.length > 60 }) {
                email_layout.error = if (UserContext.MemberSession.instance!!.statusLabel == "SLX") getString(2131821400) else getString(2131821399)
                false
            } else {
                email_layout.error = null
                true
            }
        } ?: true)
        if (emailError) validationErrors.add(email_text)

        // An empty number counts as valid here. Whether at least one number is filled is checked
        // separately further down.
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
            // Reached unless both numbers are invalid. With both fields empty, each is valid on
            // its own, so this is the only check that catches the missing number.
            var isOneWorkPhoneFilled = false
            home_phone_number_layout.editText?.let { if (it.text.toString().trim().isNotEmpty()) isOneWorkPhoneFilled = true }
            work_phone_number_layout.editText?.let { if (it.text.toString().trim().isNotEmpty()) isOneWorkPhoneFilled = true }
            // Both fields get the same error text and their hints are reset. Neither field is
            // added to validationErrors, so the home phone keeps the focus it requests here unless
            // an earlier field's error takes it at the end.
            if (!isOneWorkPhoneFilled) {
                phonePairError = true
                home_phone_number_layout.error = getString(2131821522)
                work_phone_number_layout.error = getString(2131821522)

                // The hint is cleared, the floating label is disabled, the hint is set again, and
                // the label is enabled. populateFields uses the same sequence to refresh a label.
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

        // The untrimmed text length is checked against 4 characters for SLX or 9 otherwise. No
        // digits-only rule applies to the extension.
        work_phone_number_ext_text?.let { extText ->
            val extension = extText.text.toString()
            workPhoneNumberExtError = if (if (UserContext.MemberSession.instance!!.statusLabel == "SLX") extension.length > 4 else extension.length > 9) {
                work_phone_number_ext_layout.error = if (UserContext.MemberSession.instance!!.statusLabel == "SLX") getString(2131821648) else getString(2131821647)
                true
            } else {
                work_phone_number_ext_layout.error = null
                false
            }
        }

        if (workPhoneNumberExtError) validationErrors.add(work_phone_number_ext_text)

        // If any check failed, nothing is saved and only the first collected view gets focus.
        // Otherwise the confirmation screen opens, and the actual save waits for its result.
        if (addressLine1Error || addressLine2Error || addressLine3Error ||
                cityError || countrySearchError || provinceSearchError || postalCodeError ||
                emailError || homePhoneNumberError || workPhoneNumberError || phonePairError ||
                workPhoneNumberExtError) {

            validationErrors.firstOrNull()?.requestFocus()
        } else
            startActivityForResult(Intent(applicationContext, SaveConfirmationActivity::class.java), 1)
        // Returns false on both save outcomes. Only the throttled tap and the direct leave return
        // true.
        return false
    }

    // Handles both confirmation screens started with request code 1. The data must carry at least
    // one of the two boolean extras, and each extra is acted on independently.
    public override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
            val LEAVE_YES_NO = "LEAVE_YES_NO"
            // A confirmed leave skips saving and reports didSave false to finishEditing.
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
                            // The address to edit is chosen in three tiers: the first default
                            // address that is not marked bad and has type null or "1"; otherwise
                            // the first non-bad address of that type; otherwise a new default
                            // address appended to member.addresses. Example: [A default but bad, B
                            // non-default with type "1"] selects B.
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
                        // setCreate(true) marks the address as new. It is added to the member
                        // here, so the submitted member carries it.
                        setCreate(true)
                        member.addresses.add(this)
                    }
                // The chosen object is the one inside member.addresses, so filling it edits the
                // member that is sent.
                populateAddress(homeAddr)

                // Update contacts in contacts list
                val contacts = member.contacts
                // The email is handled first, then the work phone, then the home phone. The email
                // move-to-front happens before any new phone contacts are appended to the end of
                // the list.
                updateContactFromInputs(contacts)
                syncWorkPhoneContact(contacts)
                syncHomePhoneContact(contacts)

                // This is the same member instance that was just edited, now handed to the
                // companion's saveMemberProfile.
                val memberToSave = memberProfileEditViewModel.member
                saveMemberProfile(this, memberToSave)
            }
        }
    }

    /** Sends the edited member; SaveResultCallback shows the outcome on this screen. */
    private fun submitMember(memberToSave: Member) {
                // Sends the update with refresh set to false and the session language. The loading
                // indicator is shown before the request is built.
                val refresh = false
                showLoading()
                // The response passes through ResponseTransformer before any scheduler is applied.
                val observableUserInfoClient = GrsApiClient()
                val observable =
                    observableUserInfoClient.service
                        .updateMember(ApiConfig.getProfilePath(), memberToSave, language, refresh)
                        .compose(ResponseTransformer.create())
                val ioScheduler: Scheduler = Schedulers.io()
                ObjectHelper.requireNonNull(ioScheduler, "scheduler is null")
                // Wrapping in ObservableSubscribeOn and ObservableObserveOn does what
                // subscribeOn(io) and observeOn(main, false, bufferSize) do. The network call runs
                // on the io scheduler, and results are delivered on the main-thread scheduler.
                val subscribedObservable = ObservableSubscribeOn(observable, ioScheduler)
                val mainScheduler: Scheduler = app.core.Schedulers.getMainThreadScheduler()
                val bufferSize = Observable.bufferSize()
                ObjectHelper.requireNonNull(mainScheduler, "scheduler is null")
                ObjectHelper.verifyPositive(bufferSize, "bufferSize")
                val result = ObservableObserveOn(subscribedObservable, mainScheduler, false, bufferSize)
                // SaveResultCallback receives the result on the main-thread scheduler.
                result.subscribe(SaveResultCallback(this))
    }

    // Copies the form into the chosen address. Text fields are trimmed, and a field without an
    // edit text leaves that property unchanged.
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
            if (UserContext.instance == null) {
                UserContext.instance = UserContext()
            }
            // MPS members keep the value in municipality and others in city, matching the
            // close-path comparison.
            if (UserContext.MemberSession.instance!!.statusLabel == "MPS") {
                addr.municipality = city
            } else {
                addr.city = city
            }
        }
        // Without a selected province the code is set to a single space rather than to null. The
        // country code below follows the same rule.
        addr.provinceCode = countryProvinceViewModel.getSelectedProvince()?.code ?: " "
        findViewById<InputLayout>(R.id.countries_search_layout).editText?.let {
            addr.countryCode = countryProvinceViewModel.getSelectedCountry()?.code ?: " "
            addr.countryName = countryProvinceViewModel.getSelectedCountry()?.longDescription
        }
        findViewById<InputLayout>(R.id.postalcode_layout).editText?.text?.toString()?.let {
            // Dashes are removed, so "12345-6789" is stored as "123456789". populateFields puts
            // the dash back for a nine-character code.
            addr.postalCode = it.trim().replace("-", "")
        }

        findViewById<InputLayout>(R.id.email_layout).editText?.text?.toString()?.let {
            // The email is also stored on the address, apart from the email contact that
            // updateContactFromInputs updates.
            addr.emailAddress = it.trim()
        }
    }

    // Applies the entered email to the contact list in three tiers, then moves the matching
    // contact to the front.
    private fun updateContactFromInputs(contacts: MutableList<Contact>) {
        // Find email contact
        val emails =
            contacts.filter {
                // Contacts are matched by the original email from contactDetails, not by the text
                // just entered. An email contact whose value differs from the original is never
                // updated.
                it.type == ContactType.EMAIL.toString() &&
                    it.isDefault &&
                    it.value == memberProfileEditViewModel.contactDetails
                        .email
            }
        var emailContact = emails.getOrNull(0)

        // An existing contact is overwritten even with a blank value. Only the creation tier below
        // skips blank input.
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
                    // A new contact is created only for a non-blank email that matched no existing
                    // contact. It is a default OFFICE contact marked with setCreate(true).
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

        // Runs after the update or creation, so the contact now holding the entered email is the
        // one found.
        moveEmailContactToFront(contacts)
    }

    // Moves the contact whose value matches the entered e-mail to the front of the list
    private fun moveEmailContactToFront(contacts: MutableList<Contact>) {
        // Compares with the trimmed field text, the same form written into the contact above.
        val changedContact =
            findViewById<InputLayout>(R.id.email_layout).editText?.text
                ?.toString()
                ?.trim()
        if (changedContact != null) {
            var contactIndex = -1
            var i = 0
            // The loop does not stop at the first match, so the last contact with that value is
            // moved. Any contact type counts. Example: [phone, email "a@b"] with "a@b" entered
            // gives index 1, and the email moves to position 0.
            contacts.forEach {
                if (it.value == changedContact) contactIndex = i
                i++
            }
            if (contactIndex != -1) {
                val c = contacts[contactIndex]
                contacts.removeAt(contactIndex)
                contacts.add(0, c)
            }
        }
    }
    private val tag: String = MemberProfileEditActivity::class.java.simpleName

    private fun syncWorkPhoneContact(contacts: MutableList<Contact>) {
        // The work number is matched as an OFFICE phone contact: first the default one, then any
        // one. A new contact is created only when a number was entered.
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

            // The extension is written as trimmed text, and the method returns once a contact has
            // been updated.
            if (workPhoneNumberExtensionEditText != null) {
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

        // This tier runs when no default OFFICE phone was found. It updates the first OFFICE phone
        // contact without changing its default flag.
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
            // A blank work field adds no contact, so clearing the number on a member without an
            // OFFICE phone changes nothing.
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
                // setCreate(true) marks the contact as new. It is appended after any moved email
                // contact, and its digits are filled in next.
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

    private fun syncHomePhoneContact(contacts: MutableList<Contact>) {
        // Follows the same three tiers for HOME phone contacts. There is no extension for the home
        // number.
        var match = contacts.filter { x: Contact ->
            (x.getType()
                    == ContactType.PHONE.toString()) && x.getRole() ==
                ContactRole.HOME.toString() && x.isDefault
        }.firstOrNull()

        // The default HOME phone is updated from the field, and the method returns.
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

        // Without a default, the first HOME phone contact in the list is updated instead.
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
                // New home contacts start with an empty extension and country code, and are marked
                // with setCreate(true).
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

    // Splits the entered number into area code, part1 and part2, and rebuilds value and number
    // from them.
    private fun populatePhoneFields(numberEditText: EditText, contact: Contact) {
        // Only a leading "+1 " is stripped, the form the phone text may start with. A plain "1"
        // prefix stays part of the digits.
        var phoneNumber =
            numberEditText.getText().toString().removePrefix("+1 ")
        // Everything except digits and dots is removed. Example: "+1 613 555-0100" becomes
        // "6135550100".
        phoneNumber = phoneNumber.replace("[^\\d.]".toRegex(), "")

        // An empty field clears area code, both parts and value. number is not reset because of
        // the early return.
        if (phoneNumber.isBlank()) {
            contact.setAreaCode("")
            contact.setPart1("")
            contact.setPart2("")
            contact.setValue("")
            return
        }

        // Example with "6135550100": the area code is "613", then part1 is "555" and part2 is
        // "0100", so value and number become "6135550100".
        if (phoneNumber.length >= 3) {
            // fills the first three digits into the Area Code field
            contact.setAreaCode(phoneNumber.substring(0, 3))
            contact.setValue(contact.getAreaCode())
        }

        if (phoneNumber.length >= 6) {
            // fills the second three-digit group into the part1 (aka prefix) field
            contact.setPart1(phoneNumber.substring(3, 6))

            // all remaining digits go into part2, so numbers longer than 10 digits
            // do not lose their extra digits
            contact.setPart2(phoneNumber.substring(6, phoneNumber.length))
            contact.setValue(
                contact.getValue() + contact.getPart1() + contact.getPart2()
            )
        }

        // number always copies value, so the two never differ after this method.
        contact.setNumber(contact.getValue())
    }

    // Both sides are trimmed before comparing. A layout without an edit text reports no change.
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
        // Clears errorShown and shows the loading indicator before the requests start.
        resetState()

        val client = GrsApiClient()
        val countriesStream =
            client.getCountries(language, forceRefresh)
        // Provinces are requested for the stored country code, which resolveCountryCode may
        // already have turned into OTHER.
        val provincesStream = client.getProvinces(
            language,
            this.memberProfileEditViewModel.contactDetails.countryCode,
            forceRefresh
        )

        // zip waits for both responses and combines them into one LookupSources item. An error in
        // either stream goes to onError.
        Observable.zip(
            countriesStream,
            provincesStream,
            BiFunction<ApiResponse2<List<CountryInfo>>, ApiResponse2<List<ProvinceInfo>>, MemberProfileActivity.LookupSources> { countries, provinces ->
                MemberProfileActivity.LookupSources(countries, provinces)
            }
        ).subscribe(object : Observer<MemberProfileActivity.LookupSources> {
            // Keeps the subscription so onDestroy can dispose it while a lookup is still running.
            override fun onSubscribe(d: Disposable) {
                lookupDisposable = d
            }

            override fun onNext(sources: MemberProfileActivity.LookupSources) {
                hideLoading()

                // validate retrieved items, then finish load
                val isValid = AuthenticationHelper.checkResponses(sources.sources)

                // checkResponses may return null, which is treated like false.
                if (isValid == true) {
                    this@MemberProfileEditActivity.hideLoading()

                    // get all responses
                    if (sources.sources.size == 2) {
                        val countries = sources.sources[0]
                        val provinces = sources.sources[1]

                        var countriesList =
                            countries.body() as List<CountryInfo>
                        // SLX members see only CA, US and OTHER, and OTHER is added if the server
                        // omitted it.
                        countriesList = filterCountriesForSlx(countriesList)

                        countriesList = addOtherCountryForSlx(this@MemberProfileEditActivity, countriesList)

                        countryProvinceViewModel.countries.value = countriesList
                        // Selection is by the stored code. setupCountriesSearch later shows the
                        // matching name only when the index is valid and not -1.
                        countryProvinceViewModel.selectCountry(
                            memberProfileEditViewModel.contactDetails.countryCode
                        )

                        // The fields are filled and the country picker set up before the provinces
                        // arrive. populateFields therefore finds no province list yet, and
                        // onProvincesLoaded sets the province text afterwards.
                        onEditCancelled()
                        onProvincesLoaded(this@MemberProfileEditActivity, provinces.body())
                    } else {
                        // Shows the "unavailable" panel and reports the first failed response
                        // under the combined lookup action.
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

                // The fields are disabled, and the error panel appears only while the form is
                // hidden.
                setAddressFieldsEnabled(false)
                showErrorState()

                ErrorReporter.reportMessage(
                    Throwable().getStackTrace(),
                    "loadCountriesAndProvinces -> Error, possible unknown url issue"
                )

                trackEditError(ContactAction.LOAD_COUNTRIES_AND_PROVINCES)
            }

            // onComplete follows a successful onNext. By then showEditForm has made the form
            // visible, so showErrorState leaves it on screen.
            override fun onComplete() {
                hideLoading()
                showErrorState()
            }
        })
    }

    // Used for the OTHER country. It fetches countries only, so the province picker is never set
    // up on this path.
    private fun loadCountriesInfo(forceRefresh: Boolean?) {
        resetState()

        val client = GrsApiClient()

        // Only the subscription is kept in lookupDisposable. It is disposed in onDestroy like the
        // combined lookup.
        client.getCountries(language, forceRefresh)
            .subscribe(
                object : Observer<ApiResponse2<List<CountryInfo>>> {
                    override fun onSubscribe(d: Disposable) {
                        lookupDisposable = d
                    }

                    override fun onNext(resultResponse: ApiResponse2<List<CountryInfo>>) {
                        this@MemberProfileEditActivity.hideLoading()

                        // validate retrieved items, then finish load
                        val isValid = AuthenticationHelper.checkResponses(arrayListOf(resultResponse))

                        if (isValid == true) {
                            this@MemberProfileEditActivity.hideLoading()

                            // A successful response with no body is treated as a failure, like an
                            // invalid response.
                            val validCountries = resultResponse.body()
                            if (validCountries != null) {
                                var countriesList = filterCountriesForSlx(validCountries.toList())
                                countriesList = addOtherCountryForSlx(this@MemberProfileEditActivity, countriesList)

                                countryProvinceViewModel.countries
                                    .value = countriesList
                                countryProvinceViewModel.selectCountry(
                                    memberProfileEditViewModel.contactDetails.countryCode
                                )

                                // Fills the fields and sets up the country picker, which shows the
                                // form.
                                onEditCancelled()
                            } else {
                                // Shows the "unavailable" panel, reports the response and tracks
                                // LOAD_COUNTRIES.
                                reportSaveError(this@MemberProfileEditActivity,
                                    resultResponse,
                                    ContactAction.LOAD_COUNTRIES
                                )
                            }
                        } else {
                            reportSaveError(this@MemberProfileEditActivity,
                                resultResponse,
                                ContactAction.LOAD_COUNTRIES
                            )
                        }
                    }

                    override fun onError(e: Throwable) {
                        this@MemberProfileEditActivity.hideLoading()

                        setAddressFieldsEnabled(false)
                        showErrorState()

                        ErrorReporter.reportMessage(
                            Throwable().getStackTrace(),
                            "loadCountriesInfo -> Error, possible unknown url issue"
                        )

                        trackEditError(ContactAction.LOAD_COUNTRIES)
                    }

                    override fun onComplete() {
                        this@MemberProfileEditActivity.hideLoading()
                        showErrorState()
                    }
                }
            )
    }

    /**
     * Function which initiates the retry functionality.
     * @param view: View of the page
     */
    fun retryAction(@Suppress("UNUSED_PARAMETER") view: View) {
        // Clearing errorShown lets the next menu rebuild show the save item again.
        errorShown = false
        when(cachedValue) {
            NotificationCategory.STATEMENT_DELIVERY -> {
                val currentMember = member
                if (currentMember == null) {
                    // With no member yet, the loader gets a fresh LiveData from loadMemberProfile,
                    // with refresh true and "en" passed as the language.
                    val loader = lazyViewModel.value
                    loader.memberResult = loader.repository.loadMemberProfile(true, "en")
                }
                else {
                    // A member already known only needs the editor rebuilt, which loads countries
                    // again when none are held.
                    initializeEditor(currentMember, contactDetails)
                }

            // On the statement-delivery path the email field gets focus after either branch.
            findViewById<ClaimEditText>(R.id.email_text).requestFocus()
            }
            else -> initializeEditor(member, contactDetails)
        }
    }

    /**
     * Inflates Toolbar with menu items.
     * @param menu: Menu Object
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        if (UserContext.MemberSession.instance == null) {
            UserContext.MemberSession.instance = UserContext.MemberSession()
        }
        // The save item exists only for sessions with ROLE_GRS_MEMBER_ADDRESS_UPDATE. Without it,
        // findItem returns null and every toggle of the save item is skipped.
        val userRole = UserContext.MemberSession.instance?.hasRole("ROLE_GRS_MEMBER_ADDRESS_UPDATE")
        if(userRole == true)
            menuInflater.inflate(R.menu.menu_save, menu)

        //avoid display save button when showing error view
        if (errorShown) {
            // Hides the save item while the error panel shows. Because setErrorState and
            // showEditForm invalidate the menu, this check runs again after each state change.
            setSaveMenuVisible(false)
        }
        return true
    }

    /**
     * Function which enables/disables the visibility of save button
     * @param visible: boolean
     */
    private fun setSaveMenuVisible(visible: Boolean) {
        // The toolbar is the support action bar, so its menu holds the inflated options items.
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        toolbar.menu.findItem(R.id.action_save_open)?.let {
            it.isVisible = visible
        }
    }

    /**
     * Function which sets errorText and hides the views.
     * @param dependentImmediateOrder: boolean
     */
    private fun setErrorState(dependentImmediateOrder: Boolean) {
        // true selects the "unavailable" texts, used by reportSaveError. false selects the
        // "unknown" texts, used for load and member errors.
        findViewById<TextView>(R.id.unknown_text_1).text = if (dependentImmediateOrder) {
            getString(R.string.error_service_unavailable)
        } else getString(R.string.error_service_unknown)

        findViewById<TextView>(R.id.unknown_text_2).text = if (dependentImmediateOrder) {
            getString(R.string.error_service_unavailable_message)
        } else getString(R.string.error_service_unknown_message)

        // The form is hidden and the panel shown. Both the close path and showErrorState check
        // this visibility.
        findViewById<ScrollView>(R.id.member_edit_sv).visibility = View.GONE
        findViewById<ClaimTotalView>(R.id.unknown_constraint).visibility = View.VISIBLE
        errorShown = true

        setSaveMenuVisible(false)
        // The menu is rebuilt so onCreateOptionsMenu sees errorShown as true.
        updateSaveState()
    }

    /**
     * Function which shows the edit form.
     */
    private fun showEditForm() {
        // The save item is made visible here, but the menu rebuild hides it again while errorShown
        // is still true.
        findViewById<ScrollView>(R.id.member_edit_sv).visibility = View.VISIBLE
        findViewById<ClaimTotalView>(R.id.unknown_constraint).visibility = View.GONE
        setSaveMenuVisible(true)

        updateSaveState()
    }

    /**
     * Function which handles search field label functionality.
     */
    private fun updateCountriesHint() {
        // The field's text sets the label: the search label when the field is filled, the default
        // search text when it is empty.
        findViewById<ClaimEditText>(R.id.countries_search_button).hint = ""
        findViewById<ClaimLayout>(R.id.countries_search_layout).isHintEnabled = false
        if (findViewById<ClaimEditText>(R.id.countries_search_button).text!!.length > 0) {
            findViewById<ClaimEditText>(R.id.countries_search_button).hint = getString(R.string.search_label)

        } else {
            findViewById<ClaimEditText>(R.id.countries_search_button).hint = getString(R.string.default_search_text)
        }

        findViewById<ClaimLayout>(R.id.countries_search_layout).isHintEnabled = true
    }

    /**
     * Function which handles search field label functionality.
     */
    private fun updateProvincesHint() {
        findViewById<ClaimEditText>(R.id.province_search_button).hint = ""
        findViewById<ClaimLayout>(R.id.province_search_layout).isHintEnabled = false
        if (findViewById<ClaimEditText>(R.id.province_search_button).text!!.length > 0) {
            findViewById<ClaimEditText>(R.id.province_search_button).hint = getString(R.string.province_search_label)

        } else {
            findViewById<ClaimEditText>(R.id.province_search_button).hint = getString(R.string.default_province_text)
        }

        findViewById<ClaimLayout>(R.id.province_search_layout).isHintEnabled = true
    }

    /**
     * Function which handles country picker functionality.
     */
    private fun setupCountriesSearch() {
        // The country field is set up as a dropdown that opens a picker instead of taking typed
        // input.
        DropdownHelper.attachDropdown(findViewById<ClaimEditText>(R.id.countries_search_button), ContentDescriptionDelegate())

        val selectedCountryIndex = countryProvinceViewModel.selectedCountryIndex.value
        if(selectedCountryIndex != null) {
            val countries = countryProvinceViewModel.countries.value
            // The name of the selected country is shown only for an index inside the list. -1 or
            // an out-of-range index leaves the field as it is.
            if(countries != null && selectedCountryIndex != -1 && selectedCountryIndex < countries.size)
                findViewById<ClaimEditText>(R.id.countries_search_button).setText(countries[selectedCountryIndex].longDescription)
        }

        // The content description is built once, here. A later pick changes the text but not the
        // description.
        ErrorConverter.hideKeyboard(findViewById<ClaimEditText>(R.id.countries_search_button), this )
        // append the label of country picker to content description
        findViewById<ClaimEditText>(R.id.countries_search_button).contentDescription = getString(R.string.accessibility_page_label) + (if (findViewById<ClaimEditText>(R.id.countries_search_button).text
                .toString().isEmpty()
        ) findViewById<ClaimEditText>(R.id.countries_search_button).hint
        else findViewById<ClaimEditText>(R.id.countries_search_button).text)

        // Each tap opens a new single-choice dialog built from the current countries list.
        findViewById<ClaimEditText>(R.id.countries_search_button).setOnClickListener { view -> showCountryPicker(this) }

        updateCountriesHint()
        // Showing the form last means a countries lookup always ends with the form visible.
        showEditForm()
    }

    // Fills the contact fields from the view models and sets their hints and focus listeners.
    private fun populateFields() {
        // The province text is set only when both the selected index and the provinces list exist
        // and the index is in range.
        countryProvinceViewModel.selectedProvinceIndex.value?.let { selectedProvin ->
            countryProvinceViewModel.provinces.value?.let {
                if (selectedProvin != -1 && selectedProvin < it.size)
                    findViewById<CompoundTextView>(R.id.province_search_button).setText(
                        it[selectedProvin].longDescription)
            }
        }
        // Each text field gets the same treatment: text from contactDetails, then one hint when
        // empty and unfocused and another when focused or filled, then a focus listener.
        findViewById<CompoundTextView>(R.id.address_line_1_text).setText(
            memberProfileEditViewModel.contactDetails.addressLine1)
        findViewById<CompoundTextView>(R.id.address_line_1_text).hint = ""
        findViewById<InputLayout>(R.id.address_line_1_layout).isHintEnabled = false
        // The same clear, disable, set, enable sequence on the label refreshes the floating hint.
        // The focus listener then takes over as focus changes.
        if (findViewById<CompoundTextView>(R.id.address_line_1_text).text!!.isEmpty()) {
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
        findViewById<CompoundTextView>(R.id.address_line_1_text).onFocusChangeListener =
            AddressLine1FocusListener(this)

        findViewById<CompoundTextView>(R.id.address_line_2_text).setText(
            memberProfileEditViewModel.contactDetails.addressLine2)
        findViewById<CompoundTextView>(R.id.address_line_2_text).hint = ""
        findViewById<InputLayout>(R.id.address_line_2_layout).isHintEnabled = false

        if (findViewById<CompoundTextView>(R.id.address_line_2_text).text!!.isEmpty()) {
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
            AddressLine2FocusListener(this)

        findViewById<CompoundTextView>(R.id.address_line_3_text).setText(
            memberProfileEditViewModel.contactDetails.addressLine3)
        findViewById<CompoundTextView>(R.id.address_line_3_text).hint = ""
        findViewById<InputLayout>(R.id.address_line_3_layout).isHintEnabled = false

        if (findViewById<CompoundTextView>(R.id.address_line_3_text).text!!.isEmpty()) {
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
            AddressLine3FocusListener(this)
        if (UserContext.MemberSession.instance == null) {
            UserContext.MemberSession.instance = UserContext.MemberSession()
        }
        val userContext = UserContext.MemberSession.instance
        // Every status fills this field from the city value.
        if(userContext.statusLabel == "MPS"){
            // Both branches set the same value.
            findViewById<CompoundTextView>(R.id.city_text).setText(memberProfileEditViewModel.contactDetails.city)

        }else{
            findViewById<CompoundTextView>(R.id.city_text).setText(memberProfileEditViewModel.contactDetails.city)

        }


        findViewById<CompoundTextView>(R.id.city_text).hint = ""
        findViewById<InputLayout>(R.id.city_layout).isHintEnabled = false

        if (findViewById<CompoundTextView>(R.id.city_text).text!!.isEmpty()) {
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
            CityFocusListener(this)

        val editTxt = findViewById<CompoundTextView>(R.id.postalcode_text)
        // The watcher is added before setText, so the initial postal code also passes through it.
        // The phone watchers below are added after their setText.
        editTxt.addTextChangedListener(PostalCodeTextWatcher(this, editTxt))
        var enteredPostalcode = memberProfileEditViewModel.contactDetails.postalCode
        // Example: a stored "123456789" is shown as "12345-6789". A six-character Canadian code
        // such as "K1A0B1" is shown as stored.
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

        if (findViewById<CompoundTextView>(R.id.postalcode_text).text!!.isEmpty()) {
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
            PostalCodeFocusListener(this)

        findViewById<CompoundTextView>(R.id.email_text).setText(
            memberProfileEditViewModel.contactDetails.email.trim())
        findViewById<CompoundTextView>(R.id.email_text).hint = ""
        findViewById<InputLayout>(R.id.email_layout).isHintEnabled = false

        if (findViewById<CompoundTextView>(R.id.email_text).text!!.isEmpty()) {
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
            EmailFocusListener(this)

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

        // The home number comes from the view model's homePhone, and its watcher is attached only
        // after this initial text is set.
        findViewById<CompoundTextView>(R.id.home_phone_number_text).setText(
            memberProfileEditViewModel.homePhone)

        findViewById<CompoundTextView>(R.id.home_phone_number_text).hint = ""
        findViewById<InputLayout>(R.id.home_phone_number_layout).isHintEnabled = false

        // An empty, unfocused phone field shows the literal sample "123 456-7890". A focused or
        // filled one shows the field label.
        if (findViewById<CompoundTextView>(R.id.home_phone_number_text).text!!.isEmpty()) {
            if (!findViewById<CompoundTextView>(R.id.home_phone_number_text).isFocused) {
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
            HomePhoneFocusListener(this)
        findViewById<CompoundTextView>(R.id.home_phone_number_text).addTextChangedListener(
            PhoneNumberTextWatcher(findViewById(R.id.home_phone_number_text))
        )
        findViewById<CompoundTextView>(R.id.work_phone_number_text).setText(
            memberProfileEditViewModel.workPhone)
        findViewById<CompoundTextView>(R.id.work_phone_number_text).hint = ""
        findViewById<InputLayout>(R.id.work_phone_number_layout).isHintEnabled = false
        if (findViewById<CompoundTextView>(R.id.work_phone_number_text).text!!.isEmpty()) {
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
            WorkPhoneFocusListener(this)

        // The extension is filled without any hint handling or focus listener.
        findViewById<CompoundTextView>(R.id.work_phone_number_ext_text).setText(
            memberProfileEditViewModel.workExtPhone)

        findViewById<CompoundTextView>(R.id.work_phone_number_text).addTextChangedListener(
            PhoneNumberTextWatcher(findViewById(R.id.work_phone_number_text))
        )
    }


    private fun initProvinceSearch() {
        // The accessibility delegate and dropdown setup come before the content description, so
        // the label text is added on top of them.
        ViewCompat.setAccessibilityDelegate(province_search_button, ContentDescriptionDelegate())
        DropdownHelper.setUpAsDropdown(province_search_button, this)
        // Screen readers announce the label followed by the selected province, or the hint when nothing is selected
        province_search_button.contentDescription = getString(2131821505) +
                if (province_search_button.text.toString().isEmpty()) {
                    province_search_button.hint
                } else {
                    province_search_button.text
                }
        // Each tap opens the province picker built from the current provinces list.
        province_search_button.setOnClickListener { showProvincePicker(this) }
        updateProvincesHint()
    }

    // Enables or disables every editable field, including email and phones, and the save item. The
    // country picker is not touched, so a member on OTHER can still pick CA or US.
    private fun setAddressFieldsEnabled(enabled: Boolean) {
        address_line_1_layout.isEnabled = enabled
        address_line_2_layout.isEnabled = enabled
        address_line_3_layout.isEnabled = enabled
        city_layout.isEnabled = enabled
        province_search_layout.isEnabled = enabled
        postalcode_layout.isEnabled = enabled
        postalcode_layout.isFocusable = enabled
        postalcode_text.isFocusable = enabled
        postalcode_text.isFocusableInTouchMode = enabled
        email_layout.isEnabled = enabled
        // Email and phone fields follow the same flag, so nothing on the form can be edited while
        // OTHER is selected.
        work_phone_number_layout.isEnabled = enabled
        work_phone_number_ext_layout.isEnabled = enabled
        home_phone_number_layout.isEnabled = enabled
        // Before the menu exists, or without the save role, findItem returns null and the save
        // item is not changed.
        toolbar.menu.findItem(R.id.action_save_open)?.isEnabled = enabled
    }

    private fun showDisclaimer(isVisible: Boolean, isShowInfoIcon: Boolean = false, disclaimerMessage: String = getString(2131821384)) {
        // The panel and its separator line are shown or hidden together. The text and icon change
        // only when the panel becomes visible.
        disclaimerConstraintLayout.visibility = if (isVisible) View.VISIBLE else View.GONE
        lineDisclaimer.visibility = if (!isVisible) View.GONE else View.VISIBLE
        if (isVisible) {
            disclaimer_tv.text = disclaimerMessage
            // Server messages use the info icon. Every other call uses the second drawable.
            if (isShowInfoIcon) {
                info_iv.setImageDrawable(ContextCompat.getDrawable(applicationContext, 2131231109))
                return
            }
            info_iv.setImageDrawable(ContextCompat.getDrawable(applicationContext, 2131231108))
        }
    }

    // Invalid fields are collected into showErrors when given, otherwise the field gets the focus
    private fun validateCountrySearch(showErrors: MutableList<View>? = null): Boolean {
        // A layout without an edit text counts as valid. Empty text gets the required error.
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
            isValid = true
        }
        // On the save path the button is queued in the caller's list. Without a list it takes
        // focus directly.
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
        // With no selected country, or a country without a code, the result is false, but no error
        // text is set and no view is queued.
        val selectedCountry = countryProvinceViewModel.getSelectedCountry()
        var isValid = false
        if (selectedCountry != null) {
            val code = selectedCountry.code
            if (code != null) {
                // For countries other than CA and US any old province error is cleared and the
                // field passes.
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

    // The language the lookups and the save are asked in.
    val language: String?
        get() = MemberSession.instance?.languageCode

    // The dialog listeners check this before touching views, so a tap arriving during finish or
    // destroy is ignored.
    private val isValidActivityState: Boolean
        get() = !isFinishing && !isDestroyed

    // Both wrap BaseActivity's loading state. hideLoading is public so the companion and callbacks
    // can reach it.
    private fun showLoading() = showLoadingState()

    fun hideLoading() = hideLoadingState()

    // Fills the loader's contact details from the member that arrived (statement delivery path).
    private fun onMemberLoaded(member: Member?) {
        // A null member leaves the loader as it is, and the caller then reads whatever the loader
        // already holds.
        if (member != null) {
            lazyViewModel.value.populate(member, UserContext.MemberSession.instance!!.statusLabel ?: "MPS")
        }
    }

    // A lookup starts: the retry state is cleared and the loading indicator shown.
    private fun resetState() {
        // Every lookup starts here, so a lookup always clears errorShown before its result
        // arrives.
        errorShown = false
        showLoading()
    }

    // Countries are in: the fields are filled and the country picker set up, which shows the form.
    private fun onEditCancelled() {
        populateFields()
        setupCountriesSearch()
    }

    // The error panel replaces the form only while the form is not shown.
    private fun showErrorState() {
        if (member_edit_sv.visibility != View.VISIBLE) {
            setErrorState(false)
        }
    }

    // The menu is built again, so the save item follows errorShown.
    private fun updateSaveState() {
        invalidateOptionsMenu()
    }

    // The first failed lookup is reported; the error panel shows.
    private fun onResponsesChecked(responses: List<ApiResponse2<*>>, action: ContactAction) {
        // The first unsuccessful response is reported. When all succeeded but the check still
        // failed, the first response is reported instead. The list must not be empty.
        val failed = responses.firstOrNull { !it.isSuccessful } ?: responses.first()
        reportSaveError(this, failed, action)
    }

    // Provinces are in: the member's province is selected and shown on its button.
    private fun updateCountryViews() {
        // Select first and then show the text, so the button shows the selected province's long
        // description.
        countryProvinceViewModel.selectProvince(memberProfileEditViewModel.contactDetails.provinceOrState)
        countryProvinceViewModel.getSelectedProvince()?.let { province_search_button.setText(it.longDescription) }
    }

    private fun resetProvinceSearch() {
        // A new, empty LiveData drops the selection, so populateFields and getSelectedProvince
        // find no province until a new pick.
        countryProvinceViewModel.selectedProvinceIndex = MutableLiveData()
        province_search_button.setText("")
    }

    // The key is ignored, so every stop simply hides the loading indicator.
    private fun stopLoad(@Suppress("UNUSED_PARAMETER") key: String) {
        hideLoading()
    }

    // Shows the same generic message whatever error or response is passed.
    private fun toastError(@Suppress("UNUSED_PARAMETER") e: Throwable?, @Suppress("UNUSED_PARAMETER") response: ApiResponse2<*>?) {
        ErrorConverter.showToast(this, getString(R.string.error_service_unknown_message))
    }

    // A finished save leaves for the profile; a failed one keeps the form.
    private fun onSaveCompleted(saved: Boolean) {
        // A failed save only hides the loading indicator. The form and the errors already shown
        // stay as they are.
        hideLoading()
        if (saved) {
            finishEditing(true)
        }
    }

    // Changes only the visible text. setLocationValue changes the view model's selection.
    private fun setLocationText(location: ContactAddressLocation, text: String) {
        when (location) {
            ContactAddressLocation.COUNTRY -> countries_search_button.setText(text)
            ContactAddressLocation.PROVINCE -> province_search_button.setText(text)
        }
    }

    private fun setLocationValue(location: ContactAddressLocation, code: String?) {
        // A null code leaves the current selection unchanged, even though the visible text has
        // already been changed.
        if (code == null) return
        when (location) {
            ContactAddressLocation.COUNTRY -> countryProvinceViewModel.selectCountry(code)
            ContactAddressLocation.PROVINCE -> countryProvinceViewModel.selectProvince(code)
        }
    }

    override fun onDestroy() {
        // The lookup is disposed before super.onDestroy, so no onNext reaches a destroyed
        // activity's views.
        lookupDisposable?.dispose()
        super.onDestroy()
        // The synthetic view cache is cleared last, after everything that may still read views.
        clearFindViewByIdCache()
    }



    // Handles the province lookup triggered by a country pick. It is invoked with the response on
    // success, or with the throwable on failure.
    private class ProvincesLoadCallback constructor(activity: MemberProfileEditActivity) :
        (ApiResponse2<List<ProvinceInfo>>?, Throwable?, Int) -> Unit {
        /**
         * A weak reference, so the pending request does not keep a closed activity alive. A
         * cleared reference means the result is dropped.
         */
        private val activityRef: WeakReference<MemberProfileEditActivity>

        override fun invoke(
            response: ApiResponse2<List<ProvinceInfo>>?,
            e: Throwable?,
            i: Int
        ) {
            val activity = activityRef.get()
            if (activity != null) {
                var data: List<ProvinceInfo>? = null
                if (response?.body() != null) {
                    data = response.body()
                }
                val costantkey = "ProvincesList"
                // Only a successful, non-empty list is stored, and the province picker then opens
                // at once. An empty or failed result hides the loader and shows the generic toast.
                if (response != null && response.isSuccessful) {
                    if (data?.isNotEmpty() == true) {
                        activity.stopLoad(costantkey)
                        activity.countryProvinceViewModel.provinces.value = data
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

    // Static helpers that each take the activity. Some reach its private members, which is allowed
    // because the companion is inside the class.
    companion object {

        fun getLogTag(activity: MemberProfileEditActivity): String = activity.logTag

        fun hideLoading(activity: MemberProfileEditActivity) = activity.hideLoading()

        fun dismissLoading(dialog: Dialog) = dialog.dismiss()

        // Field errors and the message panel of an earlier save are cleared.
        fun clearErrors(activity: MemberProfileEditActivity) {
            for (id in listOf(R.id.address_line_1_layout, R.id.address_line_2_layout, R.id.address_line_3_layout, R.id.city_layout,
                    R.id.countries_search_layout, R.id.province_search_layout, R.id.postalcode_layout, R.id.email_layout,
                    R.id.home_phone_number_layout, R.id.work_phone_number_layout, R.id.work_phone_number_ext_layout)) {
                activity.findViewById<InputLayout>(id).error = null
            }
            // The disclaimer is hidden with the default message.
            activity.showDisclaimer(false)
        }

        fun onSaveSuccess(activity: MemberProfileEditActivity) = activity.onSaveCompleted(true)

        /**
         * Only shows a toast; it does not leave the screen.
         */
        fun showInfoMessage(activity: MemberProfileEditActivity) {
            ErrorConverter.showToast(activity, activity.getString(R.string.lbl_mp_contact_details_updated))
        }

        /**
         * Toggles the save item without changing whether it is visible. A missing item is skipped.
         */
        fun setSaveEnabled(activity: MemberProfileEditActivity, enabled: Boolean) {
            activity.toolbar.menu.findItem(R.id.action_save_open)?.isEnabled = enabled
        }

        fun restoreEditState(activity: MemberProfileEditActivity) = activity.showEditForm()

        /**
         * Accepts "12345" and "12345-6789". "123456789" without the dash does not match.
         */
        private val zipCodePattern = Pattern.compile("^[0-9]{5}(?:-[0-9]{4})?$")
        /**
         * Accepts "K1A 0B1", "K1A-0B1" and "k1a0b1". Letters may be either case, and one space or
         * dash between the halves is optional.
         */
        private val postalCodePattern = Pattern.compile("^[A-Za-z]\\d[A-Za-z][ -]?\\d[A-Za-z]\\d$")

        /**
         * Maps a failed action to its SLX and MPS event names. Any other action,
         * LOAD_COUNTRIES_AND_PROVINCES among them, tracks nothing.
         */
        fun trackEditError(action: ContactAction) {
            if (UserContext.MemberSession.instance == null) {
                UserContext.MemberSession.instance = UserContext.MemberSession()
            }
            val userConfig = UserContext.MemberSession.instance
            // Sessions without a status label are tracked as MPS.
            val placateChannel = userConfig?.statusLabel ?: "MPS"

            when (action) {
                ContactAction.EDIT -> trackPageError(placateChannel, "SLX Contact Details Edit Info PageError", "MPS Contact Details Edit Info PageError")
                ContactAction.LOAD_COUNTRIES -> trackPageError(placateChannel, "SLX Contact Details Edit Countries Info PageError", "MPS Contact Details Edit Countries Info PageError")
                ContactAction.LOAD_PROVINCES -> trackPageError(placateChannel, "SLX Contact Details Edit Provinces Info PageError", "MPS Contact Details Edit Provinces Info PageError")
                ContactAction.SAVE_CONTACT_INFO -> trackPageError(placateChannel, "SLX Contact Details Edit Update Member Info PageError", "MPS Contact Details Edit Update Member Info PageError")
                else -> { }
            }
        }

        /**
         * Sends only the event for the given label, with a page-error property. Any label other
         * than MPS or SLX sends nothing.
         */
        private fun trackPageError(placateChannel: String, slxEvent: String, mpsEvent: String) {
            val properties = HashMap<String, String>()

            // The label decides both the property key prefix and which of the two event names is
            // sent.
            when (placateChannel) {
                "MPS" -> {
                    properties["mps.page.error.name"] = "contactDetailsEdit"
                    if (AnalyticsConfig.getInstance().enabled) {
                        Analytics.track(mpsEvent, properties)
                    }
                }
                "SLX" -> {
                    properties["slx.page.error.name"] = "contactDetailsEdit"
                    if (AnalyticsConfig.getInstance().enabled) {
                        Analytics.track(slxEvent, properties)
                    }
                }
                else -> {}
            }
        }

        // Formats a zipcode to xxxxx-xxxx if the user hasn't inputted it themself
        private fun formatZipCode(field: ClaimEditText?) {
            // Returns only when the field has no text. A null field fails on the !! before that
            // check is reached.
            val textLength = field?.text?.length
            val text = field?.text!!

            // Nothing happens once the text holds a space or dash already typed by the user.
            if (!text.contains(" ") && !text.contains("-")) {
                if (textLength == null) return
                // Only six characters trigger a change: "123456" becomes "12345-6", with the dash
                // before the last character and the cursor moved to the end.
                if (textLength == 6) {
                    val stringBuilder = StringBuilder(text).insert(text.length - 1, "-")
                    field.setText(stringBuilder.toString())
                    val builtText = field.text!!
                    field.setSelection(builtText.length)
                }
            }
        }

        // Formats a postal code to xxx xxx if the user hasn't inputted it themselves
        private fun formatCanadianPostalCode(field: ClaimEditText?) {
            // Works like formatZipCode, but inserts a space and acts at four characters.
            val textLength = field?.text?.length
            val text = field?.text!!

            if (text.contains(" ")) {
                return
            }

            if (textLength == null) return
            // Example: "K1A0" becomes "K1A 0", with the cursor at the end. Text that already has a
            // space is left alone.
            if (textLength == 4) {
                val stringBuilder = StringBuilder(text).insert(text.length - 1, " ")
                field.setText(stringBuilder.toString())
                val builtText = field.text!!
                field.setSelection(builtText.length)
            }
        }
        /**
         * Shared by the three address lines. It needs the session instance to exist because of !!.
         */
        private fun isOverMaxLength(text: String): Boolean {
            if (UserContext.MemberSession.instance!!.statusLabel == "SLX") {
                return text.length > 50
            }
            return text.length > 40
        }
        /**
         * Empty input passes. Anything else must reduce to exactly 10 characters after the "+1 "
         * prefix and every character other than a digit or dot are removed.
         */
        private fun validatePhoneNumber(phoneNumber: ClaimLayout): Boolean {
            val editText = phoneNumber.editText
            var isValid = true
            if (editText != null) {
                val digits = Regex("[^\\d.]").replace(editText.text.toString().trim().removePrefix("+1 "), "")
                // Example: "+1 613 555-0100" gives "6135550100" and passes. "555-0100" gives 7
                // digits and fails.
                if (digits.isNotEmpty() && digits.length != 10) {
                    isValid = false
                }
            }
            return isValid
        }
        fun saveMemberProfile(activity: MemberProfileEditActivity, member: Member?) {
            // Read before the null check, so a save with a null member is still tracked under the
            // member's label.
            val businessLine = UserContext.MemberSession.instance!!.statusLabel ?: "MPS"
            if (member != null) {
                activity.submitMember(member)
                return
            }
            // A null member hides the loading indicator and records a page error. No request is
            // sent.
            activity.onSaveCompleted(false)
            trackPageError(businessLine, "SLX Contact Details Edit Info PageError", "MPS Contact Details Edit Info PageError")
        }
        fun filterCountriesForSlx(countries: List<CountryInfo>): List<CountryInfo> {
            if (UserContext.MemberSession.instance!!.statusLabel == "SLX") {
                // SLX members keep only CA, US and OTHER, in server order. Other members keep the
                // full list.
                return countries.filter { it.code == "CA" || it.code == "US" || it.code == "OTHER" }
            }
            return countries
        }
        fun addOtherCountryForSlx(activity: MemberProfileEditActivity, countries: List<CountryInfo>): List<CountryInfo> {
            // Always returns a new mutable copy, so the caller's list is never changed.
            val result = countries.toMutableList()
            if (UserContext.MemberSession.instance!!.statusLabel == "SLX") {
                // OTHER is appended at the end only when the filtered list lacks it. Its name
                // comes from a string resource.
                if (countries.find { it.code == "OTHER" } == null) {
                    val otherCountry = CountryInfo()
                    otherCountry.code = "OTHER"
                    otherCountry.longDescription = activity.getString(2131821537)
                    result.add(otherCountry)
                }
                return result
            }
            return result
        }
        fun onProvincesLoaded(activity: MemberProfileEditActivity, provinces: Any?) {
            // This cast expects a non-null list, so a provinces response without a body fails
            // here.
            val provinceList = provinces as List<ProvinceInfo>
            activity.countryProvinceViewModel.provinces.value = provinceList
            // The country is selected again before updateCountryViews selects the stored province
            // within it.
            activity.countryProvinceViewModel.selectCountry(activity.memberProfileEditViewModel.contactDetails.countryCode)
            activity.updateCountryViews()
            val countryCode = activity.memberProfileEditViewModel.contactDetails.countryCode
            // Provinces can only be chosen for Canada, the United States or when no country is set
            if (!listOf("CA", "US").contains(countryCode) && !countryCode.isNullOrBlank()) {
                activity.province_search_layout.isEnabled = false
                return
            }
            // Reached for CA, US, or a blank country code. Example: "MX" disables the province
            // field, while "" sets up the picker.
            activity.initProvinceSearch()
        }
        fun onResponsesReceived(activity: MemberProfileEditActivity, responses: List<ApiResponse2<*>>, dialog: Dialog) {
            // The save is marked completed only when every response succeeded; failed responses are
            // only logged, handled and reported, one at a time.
            activity.onSaveCompleted(responses.all { it.isSuccessful })
            // Dismissed after onSaveCompleted, which may already have called finishEditing.
            dismissLoading(dialog)
            for (response in responses) {
                val rawResponse = response.raw()
                // The raw status code is checked for 200 to 299. Each failing response is logged,
                // shown as a toast and reported separately.
                if (!(rawResponse.code() >= 200 && rawResponse.code() < 300)) {
                    ErrorConverter.logError(response)
                    activity.toastError(null, response)
                    ErrorReporter.reportResponse(Throwable().stackTrace, response)
                }
            }
        }
        /**
         * Treats the save as failed, reports the response, and dismisses the dialog.
         */
        fun onRequestFailed(activity: MemberProfileEditActivity, response: ApiResponse2<*>, dialog: Dialog) {
            activity.onSaveCompleted(false)
            ErrorReporter.reportResponse(Throwable().stackTrace, response)
            dismissLoading(dialog)
        }
        fun trackPageView(activity: MemberProfileEditActivity) {
            val businessLine = UserContext.MemberSession.instance!!.statusLabel
            if (businessLine != null) {
                // MPS uses one page-name resource and every other label the second. A null label
                // tracks nothing.
                val pageNameId = if (businessLine == "MPS") 2131820648 else 2131820655
                val analyticsConfig = AnalyticsConfig.getInstance()
                val pageName = activity.getString(pageNameId)
                if (analyticsConfig.enabled) {
                    Analytics.trackState(pageName, null)
                }
            }
        }
        fun openRegionSearch(activity: MemberProfileEditActivity, layout: ClaimEditText) {
            // Use the country picked from the dropdown; without one, fall back to the saved country
            val countryCode =  activity.countryProvinceViewModel.getSelectedCountry()?.code
            // Example: nothing picked and stored code "US" skips the first three checks and
            // formats as a ZIP code. Picking "MX" stops at the third check with no format applied.
            if (countryCode == "CA") {
                formatCanadianPostalCode(layout)
                return
            }
            if (activity.countryProvinceViewModel.getSelectedCountry()?.code == "US") {
                formatZipCode(layout)
                return
            }
            // A newly picked country other than CA or US gets no postal code format
            if(activity.countryProvinceViewModel.getSelectedCountry()?.code?.isNotEmpty() == true && activity.countryProvinceViewModel.getSelectedCountry()?.code != "US" && activity.countryProvinceViewModel.getSelectedCountry()?.code != "CA") {
                return
            }
            // Reached only when no country with a non-empty code is selected, so the stored code
            // decides the format.
            if (activity.memberProfileEditViewModel.contactDetails.countryCode == "CA") {
                formatCanadianPostalCode(layout)
                return
            }

            if (activity.memberProfileEditViewModel.contactDetails.countryCode == "US") {
                formatZipCode(layout)
            }
        }
        fun fetchProvinces(activity: MemberProfileEditActivity, refresh: Boolean?, countryCode: String) {
            // The old province text and selection are cleared before the new country's provinces
            // arrive, so a province from the previous country cannot stay selected.
            activity.resetProvinceSearch()
            // The province picker is set up again for the new country, and its click listener is
            // replaced.
            activity.initProvinceSearch()
            val result: Observable<ApiResponse2<List<ProvinceInfo>>> =
                GrsApiClient().getProvinces(activity.language, countryCode, refresh)
            // Success and error both go to a new ProvincesLoadCallback. An error arrives with a
            // null response and shows the toast.
            result.subscribe({ ProvincesLoadCallback(activity)(it, null, 0) }, { ProvincesLoadCallback(activity)(null, it, 0) })
        }
        fun showProfileMessages(
            activity: MemberProfileEditActivity, apiResponse: ApiResponse2<*>
        ) {
            // A response without a body returns without showing anything.
            val response = apiResponse.body() as MemberProfileResponse?
                    ?: return
            val messages = response.messages
            // A failed save with no message list shows the "unavailable" panel and tracks
            // SAVE_CONTACT_INFO.
            if (messages == null || messages.isEmpty()) {
                reportSaveError(
                    activity, apiResponse, ContactAction.SAVE_CONTACT_INFO
                )
                return
            }
            // The panel text starts with the please-update line. Messages that belong to a field
            // go to that field, and the rest are added as bullets.
            val errorsBuffer = StringBuffer(activity.getString(R.string.grs_memberSrvc_pleaseUpdate))
            for (entry in messages) {
                val code = entry.code
                val description = entry.description
                // Each unmatched message becomes a blank line, a bullet and its description.
                var descriptionFormated = "\n\n"+'\u2022'.toString() + " " + description

                // MPS and SLX codes map to the same field. When two messages map to one field, the
                // later one overwrites the earlier.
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
                    // An expired MFA time span goes to the panel and clears isMfaOtpPassed on the
                    // session, creating the session if it is missing.
                    errorsBuffer.append(descriptionFormated)
                    if (MemberSession.instance == null) {
                        MemberSession.instance = MemberSession()
                    }
                    MemberSession.instance!!.isMfaOtpPassed = false
                } else {
                    // Unknown codes appear only in the panel.
                    errorsBuffer.append(descriptionFormated)
                }
            }
            // The panel is always shown with the info icon, even when every message went to a
            // field.
            activity.showDisclaimer(true, true, errorsBuffer.toString())
        }
        fun reportSaveError(
            activity: MemberProfileEditActivity,
            apiResponse: ApiResponse2<*>,
            action: ContactAction
        ) {
            // Shows the "unavailable" panel, which hides the form and the save item, reports the
            // response and tracks the action.
            activity.setErrorState(true)
            ErrorReporter.reportResponse(Throwable().stackTrace, apiResponse)
            trackEditError(action)
        }
        fun showCountryPicker(activity: MemberProfileEditActivity) {
            // The names are taken from a copy made when the dialog opens. A null long description
            // becomes an empty entry.
            val clist: List<CountryInfo>? = activity.countryProvinceViewModel.countries.value?.let { it.toList() }

            val listCountriesNames = clist?.map { it.longDescription ?: "" } ?: emptyList()
            val cctyArray: Array<String> = listCountriesNames.toTypedArray()

            // -1 when the field text matches no name, which opens the dialog with no item checked.
            val indexOfCountry = ArrayUtils.indexOf(
                cctyArray,
                activity.findViewById<ClaimEditText>(R.id.countries_search_button).text.toString()
            )
            val builder = AlertDialog.Builder(activity,R.style.aoda_AlertDialogTheme)
            builder.setTitle(activity.getString(R.string.grs_selectCountry))
            // The listener keeps the same names array, so the text it writes matches what was
            // tapped.
            val listener = CountryDialogClickListener(activity,cctyArray)
            builder.setSingleChoiceItems(cctyArray, indexOfCountry, listener).show()
        }

        private class CountryDialogClickListener
        constructor(activity: MemberProfileEditActivity, cctyArray: Array<String>) :
            DialogInterface.OnClickListener {
            private val activityRef: WeakReference<MemberProfileEditActivity>
            private val cctyArray: Array<String>

            // which indexes both the names array and the current countries list. The two stay
            // aligned only while the list is unchanged after the dialog opened.
            override fun onClick(dialog: DialogInterface, which: Int) {
                val activity = activityRef.get()
                if (activity != null) {
                    if (activity.isValidActivityState) {
                        // A negative index is ignored.
                        if (which < 0) return
                        val id = activity.countryProvinceViewModel.countries.value?.get(which)?.code

                        // The visible name is set first. A country without a code still changes
                        // the text, but not the selection.
                        activity.setLocationText(
                            MemberProfileEditActivity.Companion.ContactAddressLocation.COUNTRY,
                            cctyArray[which]
                        )
                        activity.setLocationValue(
                            MemberProfileEditActivity.Companion.ContactAddressLocation.COUNTRY,
                            id
                        )
                        // Canada and the United States enable the province button, make it fully
                        // opaque and load that country's provinces. Any other country, or a missing
                        // code, clears the province and disables the button.
                        if (!TextUtils.isEmpty(id) && ("CA" == id || "US" == id)
                        ) {
                            // The province button is enabled, made fully opaque, and given the new
                            // country's provinces.
                            activity.findViewById<View>(R.id.province_search_button).isEnabled = true
                            activity.findViewById<View>(R.id.province_search_button).alpha = 1.0f
                            fetchProvinces(activity, false, id!!)
                        } else {
                            // The province text and selection are cleared and the button disabled.
                            // Its alpha is left unchanged.
                            activity.resetProvinceSearch()
                            activity.findViewById<View>(R.id.province_search_button).isEnabled = false
                        }
                        // Closes only while the activity is still valid. The outer checks skip
                        // this dismiss for a closed screen.
                        dialog.dismiss()
                    }
                }
            }

            init {
                activityRef = WeakReference(activity)
                this.cctyArray = cctyArray
            }
        }
        /**
         * Works like showCountryPicker, using provinces and the province button's text to
         * preselect an item.
         */
        fun showProvincePicker(activity: MemberProfileEditActivity) {
            val plist: List<ProvinceInfo>? = activity.countryProvinceViewModel.provinces.value?.let { it.toList() }

            val listProvinceNames = plist?.map { it.longDescription ?: "" }   ?: emptyList()
            val cctyArray: Array<String> =
                listProvinceNames.toTypedArray()

            // -1 when the current province text matches no name, so no item is checked.
            val indexOfProvince = ArrayUtils.indexOf(
                cctyArray,
                activity.findViewById<ClaimEditText>(R.id.province_search_button).text.toString()
            )

            val builder =  AlertDialog.Builder(activity,R.style.aoda_AlertDialogTheme)
            builder.setTitle(activity.getString(R.string.grs_selectProvince))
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
                        // A negative index is ignored.
                        if (which < 0) return
                        // Reads the code from the current provinces list at the tapped index, so
                        // the list must still match the names shown.
                        val id: String? = activity.countryProvinceViewModel.provinces.value?.get(
                            which
                        )?.code
                        // The names array must be non-null here. Text and selection are updated
                        // through the same helpers as the country picker.
                        activity.setLocationText(
                            MemberProfileEditActivity.Companion.ContactAddressLocation.PROVINCE,
                            cctyArray!![which]
                        )
                        activity.setLocationValue(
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



        /**
         * Tells setLocationText and setLocationValue which button and which view-model selection
         * to update.
         */
        private enum class ContactAddressLocation {
            COUNTRY, PROVINCE
        }
    }
}

package com.teldelor.mobile.grs.memberProfile.contactDetails

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProviders
import ca.teldelor.MobileGBRS.R
import app.core.AnalyticsConfig
import app.core.AnalyticsTracker
import app.core.BaseActivity
import app.core.CompoundTextView
import app.core.ContactAction
import app.core.ContactDetails
import app.core.ContactPhones
import app.core.CountryProvinceViewModel
import app.core.ErrorReporter
import app.core.GenericResult
import app.core.MemberProfileLoader
import app.core.NonNullMutableLiveData
import app.core.NotificationCategory
import app.core.PhoneMaskWatcher
import app.core.Response
import app.core.StatementDeliveryActivity
import app.core.StringUtils
import app.core.UserContext
import com.teldelor.mobile.grs.domain.Member
import com.teldelor.mobile.grs.domain.MfaOtpInfoResponse
import com.teldelor.mobile.grs.domain.MfaOtpSendResponse
import java.util.regex.Pattern

class MemberProfileEditActivity : BaseActivity() {
    /**
     * Created on first access of value and scoped to this activity's viewModelStore; only the
     * STATEMENT_DELIVERY path touches it.
     */
    private val lazyViewModel: Lazy<MemberProfileLoader> = ViewModelLazy(MemberProfileLoader::class, { viewModelStore }, { defaultViewModelProviderFactory })
    private val logTag = "MemberProfileEditAct"
    private var member: Member? = null
    private var contactDetails: ContactDetails? = null
    private var cachedValue: Any? = null
    private var errorShown: Boolean = false

    private lateinit var countryProvinceViewModel: CountryProvinceViewModel
    private lateinit var memberProfileEditViewModel: ContactPhones

    /**
     * The responses list holds the info response first and the send response second, the same
     * objects as the two properties.
     */
    class MfaOtpResponses private constructor() {
        lateinit var mfaOtpInfoResponse: Response<MfaOtpInfoResponse>
        lateinit var mfaOtpSendResponse: Response<MfaOtpSendResponse>
        lateinit var responses: MutableList<Response<*>>

        constructor(mfaOtpInfoResponse: Response<MfaOtpInfoResponse>, mfaOtpSendResponse: Response<MfaOtpSendResponse>) : this() {
            this.mfaOtpInfoResponse = mfaOtpInfoResponse
            this.mfaOtpSendResponse = mfaOtpSendResponse
            this.responses = ArrayList()
            this.responses!!.add(this.mfaOtpInfoResponse)
            this.responses!!.add(this.mfaOtpSendResponse)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A session is created when absent so the non-null assertions that follow cannot throw;
        // the same guard repeats before each session read.
        if (UserContext.MemberSession.instance == null) {
            UserContext.MemberSession.instance = UserContext.MemberSession()
        }

        // With a valid MFA OTP token the screen slides in; otherwise it appears with no animation.
        if (UserContext.MemberSession.instance!!.hasValidMfaOtpToken) {
            overridePendingTransition(R.anim.activity_open_translate, R.anim.do_not_animate)
        } else {
            overridePendingTransition(R.anim.do_not_animate, R.anim.do_not_animate)
        }

        setContentView(R.layout.activity_member_profile_contact_edit)

        val memberInfoSlug = intent?.extras?.get("SOURCE_ACTIVITY")
        // Kept so finishEditing can tell which screen to return to.
        cachedValue = memberInfoSlug

        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        setTitle(R.string.title_edit_contact_details)
        // Get a support ActionBar corresponding to this toolbar
        val ab = supportActionBar
        // Enable the Up button
        ab?.setDisplayHomeAsUpEnabled(true)
        ab?.show()
        findViewById<Toolbar>(R.id.toolbar).setTitleTextColor(ContextCompat.getColor(this, R.color.black))
        ab?.setHomeAsUpIndicator(R.drawable.ic_close)

        // When opened from statement delivery the member is loaded here; any other source must
        // pass the data in the intent extras.
        if (memberInfoSlug == NotificationCategory.STATEMENT_DELIVERY) {
            lazyViewModel.value.memberResult.observe(this, Observer {
                when (it.status) {
                    GenericResult.ResultStatus.SUCCESS -> {
                        onMemberLoaded(it.data)
                        contactDetails = lazyViewModel.value.profile
                        member = lazyViewModel.value.member
                        initializeEditor(member, contactDetails)
                    }
                    GenericResult.ResultStatus.LOADING -> showLoading()

                    GenericResult.ResultStatus.ERROR -> {
                        hideLoading()
                        setErrorState(false)
                        if (UserContext.MemberSession.instance == null) {
                            UserContext.MemberSession.instance = UserContext.MemberSession()
                        }
                        // A null status label is treated as MPS.
                        val slxSegment = UserContext.MemberSession.instance!!.statusLabel ?: "MPS"
                        // trackPageError
                        trackPageError(slxSegment, "SLX Contact Details Edit Info PageError", "MPS Contact Details Edit Info PageError")
                    }
                }
            })
        } else {
            // The contact details extra is required here, since a missing or mistyped value fails
            // the cast, while a missing member only yields null.
            contactDetails = intent.getSerializableExtra("GR_CONTACT_DETAILS") as ContactDetails
            member = intent.getSerializableExtra("GR_MEMBER_PROFILE_INFO") as? Member
            initializeEditor(member, contactDetails)
        }
    }

    private fun initializeEditor(member: Member?, contactDetails: ContactDetails?) {
        // A null value becomes an empty ContactDetails so the factory always gets an instance.
        val contactDetails = contactDetails ?: ContactDetails()

        // Without a member the error state is shown and reported, and no view models are set up.
        if (member == null) {
            setErrorState(false)
            hideLoading()
            ErrorReporter.reportMessage(Throwable().stackTrace, "Member is null")
            trackEditError(ContactAction.EDIT)
        }

        if (member != null) {
            countryProvinceViewModel = ViewModelProviders.of(this).get(CountryProvinceViewModel::class.java)
            val factory = PhoneMaskWatcher.ProfileViewModelFactory(applicationContext, contactDetails, member)
            memberProfileEditViewModel = ViewModelProviders.of(this, factory).get(ContactPhones::class.java)

            // Read once, not observed. Null or empty goes through setupAddressFields, and a
            // non-empty list shows the form directly.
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

    private fun finishEditing(didSave: Boolean) {
        if (cachedValue == NotificationCategory.STATEMENT_DELIVERY) {
            // RESULT_OK is set only when a save changed the email; otherwise the activity finishes
            // without setting a result.
            if (didSave && isEmailChanged()) {
                val intent = Intent(applicationContext, StatementDeliveryActivity::class.java)
                setResult(RESULT_OK, intent)
            }
            finish()
        } else {
            // commit writes synchronously, so both flags are stored before MemberProfileActivity
            // starts.
            val sharedPreferences: SharedPreferences = applicationContext.getSharedPreferences("CONTACT_DETAILS_SHARED_PREF", Context.MODE_PRIVATE)
            val editor = sharedPreferences.edit()
            editor.putBoolean("removeTransitionAnimation", true)
            if(didSave){
                editor.putBoolean("memberProfileUpdated", true)
            }
            editor.commit()
            // This path starts a new MemberProfileActivity and does not call finish.
            val intent = Intent(this, MemberProfileActivity::class.java)
            startActivity(intent)
        }
    }

    /**
     * Side effect: may rewrite the stored country code. For an SLX member with addresses, "MX"
     * becomes "OTHER"; "CA", "US" and blank codes are kept.
     */
    private fun resolveCountryCode(): String? {
        // get current country from contact details
        val currentCountryCode = memberProfileEditViewModel.contactDetails.countryCode
        // a stored country code other than CA or US becomes OTHER for SLX members with addresses
        val useDefaultCountryCode =
            !StringUtils.isBlank(currentCountryCode) && memberProfileEditViewModel.member.addresses.isNotEmpty() &&
                    currentCountryCode != "CA" && currentCountryCode != "US" &&
                    run {
                        // Evaluated last, so the session is only touched once the earlier
                        // conditions hold.
                        if (UserContext.MemberSession.instance == null) {
                            UserContext.MemberSession.instance = UserContext.MemberSession()
                        }
                        UserContext.MemberSession.instance!!.statusLabel == "SLX"
                    }

        if (useDefaultCountryCode) {
            memberProfileEditViewModel.contactDetails.countryCode = "OTHER"
        }
        return memberProfileEditViewModel.contactDetails.countryCode
    }

    private fun setupAddressFields() {
        // a country code of OTHER clears the province and disables the address fields
        if (resolveCountryCode() == "OTHER") {
            // clear selected province data
            countryProvinceViewModel.selectedProvinceIndex = NonNullMutableLiveData()
            // clear assigned text to province dropdown
            val provinceDropDown = findViewById<CompoundTextView>(R.id.province_search_button)
            provinceDropDown.text = ""
            loadCountriesInfo(false)
            // For OTHER only countries are loaded, the disclaimer is shown and the address fields
            // are disabled.
            showDisclaimer(true, false, getString(2131821384))
            setAddressFieldsEnabled(false)
        } else {
            loadCountriesAndProvinces(false)
            showDisclaimer(false, false, getString(2131821384))
            setAddressFieldsEnabled(true)
        }
    }

    override fun onResume() {
        if (UserContext.MemberSession.instance == null) {
            UserContext.MemberSession.instance = UserContext.MemberSession()
        }

        // Any other label, including null, sends no event, and events are sent only while
        // analytics is enabled.
        when (UserContext.MemberSession.instance!!.statusLabel) {
            "MPS" -> AnalyticsConfig.getInstance().let {
                val dimensions = AnalyticsConfig.getInstance().dimensions
                if (it.isEnabled) {
                    Analytics.trackEvent("MPS Contact Details Edit", dimensions)
                }
            }
            "SLX" -> AnalyticsConfig.getInstance().let {
                val dimensions = AnalyticsConfig.getInstance().dimensions
                if (it.isEnabled) {
                    Analytics.trackEvent("SLX Contact Details Edit", dimensions)
                }
            }
        }

        // The page event is tracked before the superclass resume runs.
        super.onResume()
    }

    companion object {
        private val zipCodePattern = Pattern.compile("^[0-9]{5}(?:-[0-9]{4})?$")
        private val postalCodePattern = Pattern.compile("^[A-Za-z]\\d[A-Za-z][ -]?\\d[A-Za-z]\\d$")
    }
}

/*
 * Shows a member's contact details (mailing address, email, home phone and work phone) and sends
 * the user to an edit screen, or first to a one-time-passcode screen. onCreate hides both the
 * content pane and the error pane, then observes the view model's member result. On success, the
 * static bindMemberDetails fills each section with one of three things: the value, an "add" tile
 * that opens editing, or greyed not-available text, depending on whether the session holds the
 * update role. onResume reads and clears two one-shot flags in shared preferences, which choose
 * the transition animation and, after an update, trigger a reload. The menu edit action and the
 * add tiles share one timestamp in SessionTimestamp to drop repeated taps, and every launch passes
 * the current profile and member as extras.
 */
package com.teldelor.mobile.grs.memberProfile.contactDetails

import app.core.UserContext
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.Snackbar
import app.core.Analytics
import app.core.AnalyticsConfig
import app.core.BaseActivity
import app.core.ContactDetails
import app.core.ErrorReporter
import app.core.GenericResult.ResultStatus
import app.core.putExtras
import app.core.putFlags
import app.core.MemberProfileLoader
import app.core.MfaOtpActivity
import retrofit2.Response
import app.core.SessionTimestamp
import ca.teldelor.MobileGBRS.R
import com.teldelor.mobile.grs.domain.CountryInfo
import com.teldelor.mobile.grs.domain.Member
import com.teldelor.mobile.grs.domain.ProvinceInfo

class MemberProfileActivity : BaseActivity() {
    /**
     * Wraps the countries response and the provinces response and exposes them together as one
     * list of untyped responses.
     */
    class LookupSources(
        countries: Response<List<CountryInfo>>,
        provinces: Response<List<ProvinceInfo>>
    ) {
        private val countries = countries
        private val provinces = provinces

        /**
         * The list is built once at construction, with the countries response first and the
         * provinces response second.
         */
        val sources = ArrayList<Response<*>>().apply {
            add(countries)
            add(provinces)
        }
    }

    /**
     * Activity-scoped view model obtained through the androidx viewModels delegate, so it is
     * retained across configuration changes and shared with the static helpers through
     * activity.viewModel.
     */
    private val viewModel by viewModels<MemberProfileLoader>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_member_profile)
        // The content scroll view and the error panel both start hidden, so neither appears until
        // the observer below reports success or error.
        val memberCV = findViewById<ScrollView>(R.id.member_sv)
        memberCV.visibility = View.GONE
        val unknownCL = findViewById<ConstraintLayout>(R.id.unknown_constraint)
        unknownCL.visibility = View.GONE

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(findViewById(R.id.toolbar))
        setTitle(R.string.contact_details_label)

        val actionBar = supportActionBar
        actionBar?.setHomeButtonEnabled(true)
        actionBar?.show()
        toolbar.setTitleTextColor(ContextCompat.getColor(this@MemberProfileActivity, R.color.black))
        // The close icon replaces the up arrow. Selecting it reaches the non-edit branch of
        // onOptionsItemSelected, which finishes the activity.
        actionBar?.setHomeAsUpIndicator(R.drawable.ic_action_close)

        // Registers only if memberResult is non-null at this moment, and the observation is tied
        // to this activity's lifecycle.
        viewModel.memberResult?.observe(this){ it ->
            when (it.status) {
                ResultStatus.SUCCESS -> {
                    // Fields are bound before the scroll view is made visible, so the panel
                    // appears already filled.
                    bindMemberDetails(this, it.data)
                    memberCV.visibility = View.VISIBLE
                    unknownCL.visibility = View.GONE
                    // The edit item is shown only for sessions holding the update role.
                    // onCreateOptionsMenu inflates the menu under the same check, so without the
                    // role there is no item to show.
                    if(MemberProfileActivity.canUpdateHisContactDetails()){
                        enableEditMenu(this)
                    }
                    hideLoading(this)
                }
                ResultStatus.LOADING -> {
                    showLoading(this)
                }
                ResultStatus.ERROR -> {
                    //handle error
                    hideLoading(this)
                    showErrorState(this)
                    // Uses the session's status label, or "MPS" when the label is null. instance!!
                    // throws if no session exists.
                    reportPageError(UserContext.MemberSession.instance!!.statusLabel ?: "MPS")
                }
            }
        }
    }


    public override fun onResume() {

        // Only the "MPS" and "SLX" labels produce a view event, and only when analytics is
        // enabled. Any other label tracks nothing.
        val status = UserContext.MemberSession.instance!!.statusLabel ?: "MPS"
        when (status) {
            "MPS" -> { val analytics = AnalyticsConfig.getInstance()
                val params = analytics.params

                if (analytics.enabled) {
                    Analytics.track("MPS Contact Details View", params)
                }
            }
            "SLX" -> { val analytics = AnalyticsConfig.getInstance()
                val params = analytics.params

                if (analytics.enabled) {
                    Analytics.track("SLX Contact Details View", params)
                }
            }
        }

        // Both flags are one-shot signals: they are read and then removed, so they act only on the
        // first resume after they were set. commit() writes synchronously, so the removal is
        // stored before the rest of this method runs.
        val sharedPref = applicationContext.getSharedPreferences(
            "CONTACT_DETAILS_SHARED_PREF", Context.MODE_PRIVATE)
        val editor = sharedPref.edit()

        val removeTransitionAnimation: Boolean = sharedPref.getBoolean("removeTransitionAnimation", false)
        val memberProfileUpdated: Boolean = sharedPref.getBoolean("memberProfileUpdated", false)

        editor.remove("removeTransitionAnimation")
        editor.remove("memberProfileUpdated")
        editor.commit()

        // When the flag is set, the exit animation is the one-time slide-down if the session has a
        // valid passcode token, and no animation otherwise.
        if(removeTransitionAnimation){
            if (UserContext.MemberSession.instance!!.hasValidMfaOtpToken()) {
                overridePendingTransition(R.anim.no_animation, R.anim.slide_out_down_onetime)
            } else {
                overridePendingTransition(R.anim.no_animation, R.anim.no_animation)
            }
        }

        // After an update, the content is hidden, the profile is reset to an empty ContactDetails,
        // and a fresh load is requested with true and "en". The snackbar is anchored to the member
        // scroll view.
        if(memberProfileUpdated) {
            val memberCV = findViewById<ScrollView>(R.id.member_sv)
            memberCV.visibility = View.GONE
            viewModel.profile = ContactDetails()
            viewModel.memberResult = viewModel.repository.loadMemberProfile(true,"en")
            Snackbar.make(
                findViewById<ScrollView>(R.id.member_sv),
                getString(R.string.lbl_mp_contact_details_updated),
                Snackbar.LENGTH_LONG
            ).show()
        }

        // super.onResume runs only after the flags have been consumed and any reload has been
        // requested.
        super.onResume()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Any item other than edit, including the close icon, finishes the activity and reports
        // the event as handled.
        return if (item.itemId != R.id.action_edit_open) {
            finish()
            true
        } else {
            // ignore repeated taps within one second
            if (SystemClock.elapsedRealtime() - SessionTimestamp.getTimestamp() < 1000) {
                return true
            }
            // A valid passcode token opens the edit screen directly. Otherwise the passcode screen
            // opens, receiving the same extras.
            val isAuthenticated: Boolean = UserContext.MemberSession.instance!!.hasValidMfaOtpToken()

            val intentFlags = listOf(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            val contactDetails: ContactDetails = viewModel.profile
            val member: Member = viewModel.member
            // Only the profile and member extras are sent here. Unlike the add-tile launches, no
            // section flag is included.
            val nextPageParams = arrayOf(Pair("GR_CONTACT_DETAILS", contactDetails),Pair("GR_MEMBER_PROFILE_INFO",member))

            val destination: Class<*> =
                if (isAuthenticated) MemberProfileEditActivity::class.java
                else MfaOtpActivity::class.java
            val intent = Intent(this, destination)
            intent.putExtras(*nextPageParams)
            intent.putFlags(intentFlags)
            startActivity(intent)
            // The timestamp is recorded only after a launch, and the add-tile listeners read this
            // same value.
            SessionTimestamp.setTimestamp(SystemClock.elapsedRealtime())

            // For the edit item, the result returned is whatever the superclass returns.
            super.onOptionsItemSelected(item)
        }
    }


    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // The menu is inflated only with the update role. Returning true still lets the menu
        // display, and it is empty without the role.
        if (canUpdateHisContactDetails())
        {
            menuInflater.inflate(R.menu.menu_member_profile, menu)
        }
        return true
    }

    companion object {
        /**
         * Extra keys naming the section the edit screen was opened for. The launch helpers always
         * pass true as the value.
         */
        const val GR_CONTACT_DETAILS_VIEW_FLAG_PHONE = "GR_CONTACT_DETAILS_VIEW_FLAG_PHONE"
        const val GR_CONTACT_DETAILS_VIEW_FLAG_EMAIL = "GR_CONTACT_DETAILS_VIEW_FLAG_EMAIL"
        const val GR_CONTACT_DETAILS_VIEW_FLAG_ADDRESS = "GR_CONTACT_DETAILS_VIEW_FLAG_ADDRESS"

        @JvmStatic
        fun bindMemberDetails(activity: MemberProfileActivity, member: Member?) {
            if (member != null) {
                // Every field read below comes from viewModel.profile immediately after this call,
                // using the same status label fallback as elsewhere.
                activity.viewModel.populate(member, UserContext.MemberSession.instance!!.statusLabel ?: "MPS")
                val profile: ContactDetails = activity.viewModel.profile
                // mailing address
                val mailingText = StringBuilder()
                val mailingAddress = StringBuffer()
                if (!profile.addressLine1.isNullOrBlank()) {
                    mailingAddress.append(profile.addressLine1!!.trim())
                 }
                 if (!profile.addressLine2.isNullOrBlank()){
                    mailingAddress.append("\n")
                    mailingAddress.append(profile.addressLine2!!.trim())
                 }
                 if (!profile.addressLine3.isNullOrBlank()) {
                     mailingAddress.append("\n")
                     mailingAddress.append(profile.addressLine3!!.trim())
                 }
                 if (!profile.addressLine4.isNullOrBlank()) {
                     mailingAddress.append("\n")
                     mailingAddress.append(profile.addressLine4!!.trim())
                 }
                 // A newline is always appended, so mailingText is never empty. The blank check
                 // below still treats newline-only text as missing.
                 mailingText.append(mailingAddress.toString()).append("\n")

                 val preferredAddress = StringBuffer()
                 // City and municipality are appended with no separator between them. The province
                 // gets ", " and the postal code gets " " only when something precedes them.
                 if (!profile.city.isNullOrBlank()) {
                    preferredAddress.append(profile.city!!.trim())
                 }
                 if (!profile.municipality.isNullOrBlank()) {
                    preferredAddress.append(profile.municipality!!.trim())
                 }
                 if (!profile.provinceOrState.isNullOrBlank()) {
                    if (preferredAddress.isNotEmpty()) preferredAddress.append(", ")
                    preferredAddress.append(profile.provinceOrState!!.trim())
                 }
                 if (!profile.postalCode.isNullOrBlank()) {
                    if (preferredAddress.isNotEmpty()) preferredAddress.append(" ")
                    preferredAddress.append(MemberProfileLoader.formatPostalCode(profile.postalCode!!.trim()))
                 }
                 // The country name is preferred, and the country code is used only when the name
                 // is blank.
                 if (!profile.countryName.isNullOrBlank()) {
                    preferredAddress.append("\n")
                    preferredAddress.append(profile.countryName!!.trim())
                 } else if (!profile.countryCode.isNullOrBlank()) {
                    preferredAddress.append("\n")
                    preferredAddress.append(profile.countryCode!!.trim())
                 }
                 mailingText.append(preferredAddress.toString())

                 // If every address field is blank, the text is just "\n", which counts as blank
                 // and leads to the add tile or the not-available text.
                 if (!mailingText.isNullOrBlank()) {
                    val mailingTextView = activity.findViewById<TextView>(R.id.mailing_tv)
                    mailingTextView.text = mailingText.toString()
                    activity.findViewById<ConstraintLayout>(R.id.mailingConstraintLayout).visibility =
                        View.VISIBLE
                    activity.findViewById<ConstraintLayout>(R.id.mailingAddConstraintLayout).visibility =
                        View.INVISIBLE
                 } else {
                    // With the update role, the add tile replaces the address row and opens
                    // address editing. Without it, the row stays visible showing greyed
                    // not-available text.
                    if (canUpdateHisContactDetails())
                    {
                        activity.findViewById<ConstraintLayout>(R.id.mailingConstraintLayout).visibility =
                            View.INVISIBLE
                        activity.findViewById<ConstraintLayout>(R.id.mailingAddConstraintLayout).visibility =
                            View.VISIBLE
                        activity.findViewById<ConstraintLayout>(R.id.mailingAddConstraintLayout).setOnClickListener {
                            // Every tap stores a new timestamp, even a dropped one. Example: a
                            // launch at 0 ms, then taps at 800 and 1600 ms. Each tap is only 800
                            // ms after the previous stored time, so neither launches.
                            if ((SystemClock.elapsedRealtime() - SessionTimestamp.getTimestamp()) > 1000) {
                                launchEditAddress(activity)
                            }
                            SessionTimestamp.setTimestamp(SystemClock.elapsedRealtime())
                        }
                    } else {
                        activity.findViewById<TextView>(R.id.mailing_tv)
                            .setTextColor(activity.getColor(R.color.colorTeldelorBlack_opacity_54))
                        activity.findViewById<TextView>(R.id.mailing_tv).text =
                            activity.getString(R.string.not_available)
                        activity.findViewById<ConstraintLayout>(R.id.mailingConstraintLayout).visibility =
                            View.VISIBLE
                        activity.findViewById<ConstraintLayout>(R.id.mailingAddConstraintLayout).visibility =
                            View.INVISIBLE
                    }
                }

                 // email
                 val email = profile.email?.trim()
                 if (!email.isNullOrBlank()) {
                    val emailTextView = activity.findViewById<TextView>(R.id.email_tv)
                    emailTextView.text = email
                    activity.findViewById<ConstraintLayout>(R.id.emailConstraintLayout).visibility =
                        View.VISIBLE
                    activity.findViewById<ConstraintLayout>(R.id.emailAddConstraintLayout).visibility =
                        View.INVISIBLE
                 } else {
                     if (canUpdateHisContactDetails())
                     {
                         activity.findViewById<ConstraintLayout>(R.id.emailConstraintLayout).visibility =
                             View.INVISIBLE
                         activity.findViewById<ConstraintLayout>(R.id.emailAddConstraintLayout).visibility =
                             View.VISIBLE
                         activity.findViewById<ConstraintLayout>(R.id.emailAddConstraintLayout).setOnClickListener {
                             if ((SystemClock.elapsedRealtime() - SessionTimestamp.getTimestamp()) > 1000) {
                                 launchEditEmail(activity)
                             }
                             SessionTimestamp.setTimestamp(SystemClock.elapsedRealtime())
                         }
                     }
                     else{
                        activity.findViewById<ConstraintLayout>(R.id.emailConstraintLayout)
                            .getVisibility()
                        // Without the role, the add tile is hidden and the email text is set to
                        // the not-available message in the greyed color.
                        activity.findViewById<ConstraintLayout>(R.id.emailAddConstraintLayout).visibility =
                            View.INVISIBLE
                        activity.findViewById<TextView>(R.id.email_tv).text =
                            activity.getString(R.string.email_not_available)
                        activity.findViewById<TextView>(R.id.email_tv).setTextColor(activity.getColor(R.color.colorTeldelorBlack_opacity_54))
                     }
                 }

                 // phone
                 val extensionStr: String = activity.applicationContext.getString(R.string.extension_member_profile)
                 val workPhone = StringBuffer()
                 var workPhoneStr: String
                 // A work number is built only when the area code and both parts are present. The
                 // country code and extension are optional. Example: "1", "902", "555", "0100",
                 // extension "12" gives "+1 (902) 555-0100 " followed by the label and "12".
                 if ( !(profile.part1WorkPhone.isNullOrBlank()) &&
                         !(profile.part2WorkPhone.isNullOrBlank()) &&
                         !(profile.areaCodeWorkPhone.isNullOrBlank())) {
                     if (!profile.countryCodeWork.isNullOrBlank()) {
                         workPhone.append("+" + profile.countryCodeWork!!.trim() + " ")
                     }
                     if (!profile.areaCodeWorkPhone.isNullOrBlank()) {
                         workPhone.append("(" + profile.areaCodeWorkPhone!!.trim() + ") ")
                     }
                     if (!profile.part1WorkPhone.isNullOrBlank()) {
                         workPhone.append(profile.part1WorkPhone!!.trim())
                         workPhone.append("-")
                     }
                     if (!profile.part2WorkPhone.isNullOrBlank()) {
                         workPhone.append(profile.part2WorkPhone!!.trim())
                     }
                     if (!profile.extensionWorkPhone.isNullOrBlank()) {
                         if (workPhone.isNotBlank()) {
                             workPhone.append(" ")
                         }
                         workPhone.append(extensionStr)
                         workPhone.append(" ")
                         workPhone.append(profile.extensionWorkPhone!!.trim())
                     }
                     // If the three required parts are missing, workPhoneStr is empty and the work
                     // row is hidden below.
                     workPhoneStr = workPhone.toString()
                 }
                 else {
                     workPhoneStr = ""
                 }


                 // Each home piece is added on its own, with no all-parts requirement and no
                 // extension, so a partial number shows as far as its pieces go. part1 always
                 // carries a trailing hyphen.
                 val homePhone = StringBuffer()
                 if (!profile.countryCodeHome.isNullOrBlank()) {
                     homePhone.append("+" + profile.countryCodeHome!!.trim() + " ")
                 }
                 if (!profile.areaCodeHomePhone.isNullOrBlank()) {
                     homePhone.append("(" + profile.areaCodeHomePhone!!.trim() + ") ")
                 }
                 if (!profile.part1HomePhone.isNullOrBlank()) {
                     homePhone.append(profile.part1HomePhone!!.trim())
                     homePhone.append("-")
                 }
                 if (!profile.part2HomePhone.isNullOrBlank()) {
                     homePhone.append(profile.part2HomePhone!!.trim())
                 }
                 val homePhoneStr: String = homePhone.toString()

                 // Each phone row uses GONE when its string is blank. Showing either row hides the
                 // generic add-phone tile.
                 if (homePhoneStr.isNullOrBlank()) {
                     activity.findViewById<ConstraintLayout>(R.id.homePhoneConstraintLayout).visibility =
                         View.GONE
                 } else {
                     activity.findViewById<TextView>(R.id.home_phone_detail_tv).text = homePhoneStr
                     activity.findViewById<ConstraintLayout>(R.id.homePhoneConstraintLayout).visibility = View.VISIBLE
                     activity.findViewById<ConstraintLayout>(R.id.phoneConstraintLayout).visibility = View.INVISIBLE
                 }

                 if (workPhoneStr.isNullOrBlank()) {
                     activity.findViewById<ConstraintLayout>(R.id.workPhoneConstraintLayout).visibility =
                         View.GONE
                 } else {
                     activity.findViewById<TextView>(R.id.work_phone_detail_tv).text = workPhoneStr
                     activity.findViewById<ConstraintLayout>(R.id.workPhoneConstraintLayout).visibility = View.VISIBLE
                     activity.findViewById<ConstraintLayout>(R.id.phoneConstraintLayout).visibility = View.INVISIBLE
                     // The work phone icon appears only when the home row is absent, so the icon
                     // sits on the first visible phone row.
                     if (!homePhoneStr.isNullOrBlank()){
                        activity.findViewById<ImageView>(R.id.work_phone_iv).visibility = View.INVISIBLE
                    }
                     else
                         activity.findViewById<ImageView>(R.id.work_phone_iv).visibility = View.VISIBLE
                 }


                 // With neither number and the update role, both rows are hidden and the add tile
                 // opens phone editing, using the same shared timestamp check. Without the role,
                 // the home row is reused to show greyed not-available text.
                 if (homePhoneStr.isNullOrBlank() && workPhoneStr.isNullOrBlank()) {
                     if (canUpdateHisContactDetails())
                     {
                         activity.findViewById<ConstraintLayout>(R.id.homePhoneConstraintLayout).visibility = View.INVISIBLE
                         activity.findViewById<ConstraintLayout>(R.id.workPhoneConstraintLayout).visibility = View.INVISIBLE
                         activity.findViewById<ConstraintLayout>(R.id.phoneConstraintLayout).visibility = View.VISIBLE
                         activity.findViewById<ConstraintLayout>(R.id.phoneConstraintLayout).setOnClickListener {
                             if ((SystemClock.elapsedRealtime() - SessionTimestamp.getTimestamp()) > 1000) {
                                 launchEditPhone(activity)
                             }
                             SessionTimestamp.setTimestamp(SystemClock.elapsedRealtime())
                         }
                     }
                     else{
                         activity.findViewById<ConstraintLayout>(R.id.homePhoneConstraintLayout).visibility =
                             View.VISIBLE
                         activity.findViewById<ConstraintLayout>(R.id.workPhoneConstraintLayout).visibility =
                             View.INVISIBLE
                         activity.findViewById<ConstraintLayout>(R.id.phoneConstraintLayout).visibility =
                             View.INVISIBLE
                         activity.findViewById<TextView>(R.id.home_phone_detail_tv).text =
                             activity.getString(R.string.phone_number_not_available)
                         activity.findViewById<TextView>(R.id.home_phone_detail_tv)
                             .setTextColor(activity.getColor(R.color.colorTeldelorBlack_opacity_54))
                     }
                 }

                 // The disclaimer and its divider appear only for sessions without the update
                 // role.
                 if(canUpdateHisContactDetails()) {
                     activity.findViewById<ConstraintLayout>(R.id.disclaimerConstraintLayout).visibility =
                         View.GONE
                     activity.findViewById<View>(R.id.lineDisclaimer).visibility = View.GONE
                 }
                 else {
                     activity.findViewById<ConstraintLayout>(R.id.disclaimerConstraintLayout).visibility =
                         View.VISIBLE
                     activity.findViewById<View>(R.id.lineDisclaimer).visibility = View.VISIBLE
                     var disclaimer = StringBuffer()

                     if (!canUpdateHisContactDetails()) {
                         disclaimer.append(activity.getString(R.string.update_contact_details_info))
                     }
                     // The safe call skips the assignment if the disclaimer text view is not found
                     // in the layout.
                     activity.findViewById<TextView>(R.id.disclaimer_tv)?.text = disclaimer.toString()
                 }

            } else {
                // A null member produces the same error panel as a failed load. It also reports
                // the stack captured here, then sends the page error event.
                activity.showUnknownState()
                ErrorReporter.reportMessage(Throwable().stackTrace, "Error Member profile Null")
                reportPageError(UserContext.MemberSession.instance!!.statusLabel ?: "MPS")
            }
        }

        /**
         * Goes through setEditMenuVisible, which does nothing if the menu has not been inflated
         * yet.
         */
        fun enableEditMenu(activity: MemberProfileActivity) {
            activity.setEditMenuVisible(true)
        }

        /**
         * showLoading and hideLoading forward to the activity's showLoadingState and
         * hideLoadingState.
         */
        fun showLoading(activity: MemberProfileActivity) {
            activity.showLoadingState()
        }

        fun hideLoading(activity: MemberProfileActivity) {
            activity.hideLoadingState()
        }

        /**
         * Forwards to sendPageErrorEvent, which decides per status label whether anything is sent.
         */
        fun reportPageError(status:String) {
            sendPageErrorEvent(status)
        }

        /**
         * A failed load and a null member both end in showUnknownState, which also hides the edit
         * item.
         */
        fun showErrorState(activity: MemberProfileActivity) {
            activity.showUnknownState()
        }

        /**
         * Routes the same way as the menu edit action and adds the phone section flag. This helper
         * does no tap filtering, so the click listener in bindMemberDetails handles the timestamp.
         */
        fun launchEditPhone(activity: MemberProfileActivity) {
            val isAuthenticated: Boolean = UserContext.MemberSession.instance!!.hasValidMfaOtpToken()
            val intentFlags = listOf(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            val contactDetails: ContactDetails = activity.viewModel.profile
            val member: Member = activity.viewModel.member
            val isPhoneAvailable = true
            val nextPageParams = arrayOf(
                Pair("GR_CONTACT_DETAILS", contactDetails),
                Pair("GR_MEMBER_PROFILE_INFO",member),
                Pair(GR_CONTACT_DETAILS_VIEW_FLAG_PHONE,isPhoneAvailable))

            val destination: Class<*> =
                if (isAuthenticated) MemberProfileEditActivity::class.java
                else MfaOtpActivity::class.java
            val intent = Intent(activity, destination)
            intent.putExtras(*nextPageParams)
            intent.putFlags(intentFlags)
            activity.startActivity(intent)

        }

        /**
         * Same routing and extras as launchEditPhone, with the email section flag instead.
         */
        fun launchEditEmail(activity: MemberProfileActivity) {

            val isAuthenticated: Boolean = UserContext.MemberSession.instance!!.hasValidMfaOtpToken()
            val intentFlags = listOf(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            val contactDetails: ContactDetails = activity.viewModel.profile
            val member: Member = activity.viewModel.member
            val isEmailAvailable = true
            val nextPageParams = arrayOf(
                Pair("GR_CONTACT_DETAILS", contactDetails),
                Pair("GR_MEMBER_PROFILE_INFO",member),
                Pair(GR_CONTACT_DETAILS_VIEW_FLAG_EMAIL,isEmailAvailable))

            val destination: Class<*> =
                if (isAuthenticated) MemberProfileEditActivity::class.java
                else MfaOtpActivity::class.java
            val intent = Intent(activity, destination)
            intent.putExtras(*nextPageParams)
            intent.putFlags(intentFlags)
            activity.startActivity(intent)
        }

        /**
         * Same routing and extras as launchEditPhone, with the address section flag instead.
         */
        fun launchEditAddress(activity: MemberProfileActivity) {

            val isAuthenticated: Boolean = UserContext.MemberSession.instance!!.hasValidMfaOtpToken()
            val intentFlags = listOf(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            val contactDetails: ContactDetails = activity.viewModel.profile
            val member: Member = activity.viewModel.member
            val isAddressAvailable = true
            val nextPageParams = arrayOf(
                Pair("GR_CONTACT_DETAILS", contactDetails),
                Pair("GR_MEMBER_PROFILE_INFO",member),
                Pair(GR_CONTACT_DETAILS_VIEW_FLAG_ADDRESS, isAddressAvailable))
            val destination: Class<*> =
                if (isAuthenticated) MemberProfileEditActivity::class.java
                else MfaOtpActivity::class.java
            val intent = Intent(activity, destination)
            intent.putExtras(*nextPageParams)
            intent.putFlags(intentFlags)
            activity.startActivity(intent)
        }

        @JvmStatic
        fun canUpdateHisContactDetails(): Boolean {
            return UserContext.MemberSession.instance!!.hasRole("ROLE_GRS_MEMBER_ADDRESS_UPDATE")
        }

        /**
         * The event property's key prefix matches the label ("mps." or "slx."). Labels other than
         * these two send nothing, and nothing is sent while analytics is disabled.
         */
        private fun sendPageErrorEvent(status: String) {
            val hashMap = HashMap<String, Any>()
                when (status) {
                    "MPS" -> {
                        hashMap["mps.page.error.name"] = "loadMemberPersonalInfo"
                        val analytics = AnalyticsConfig.getInstance()

                        if (analytics.enabled) {
                            Analytics.track("MPS Contact Details Info PageError", hashMap)
                        }
                    }
                    "SLX" -> {
                        hashMap["slx.page.error.name"] = "loadMemberPersonalInfo"
                        val analytics = AnalyticsConfig.getInstance()

                        if (analytics.enabled) {
                            Analytics.track("SLX Contact Details Info PageError", hashMap)
                        }
                    }

            }
        }
    }

    /**
     * Looks up the edit item in the toolbar's menu. The safe call makes this a no-op when the item
     * is not in the menu.
     */
    private fun setEditMenuVisible(visible: Boolean) {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        toolbar.menu.findItem(R.id.action_edit_open)?.isVisible = visible
    }

    /**
     * Swaps the content pane for the error panel and hides the edit item, so editing cannot start
     * from an unloaded profile.
     */
    private fun showUnknownState() {
        val memberCV = findViewById<ScrollView>(R.id.member_sv)
        memberCV.visibility = View.GONE
        val unknownCL = findViewById<ConstraintLayout>(R.id.unknown_constraint)
        unknownCL.visibility = View.VISIBLE
        setEditMenuVisible(false)
    }

    /**
     * Dismisses any loading state still showing when the activity is destroyed mid-load.
     */
    override fun onDestroy() {
        super.onDestroy()
        hideLoadingState()
    }

    /**
     * Takes a View to match a click-handler signature. It replaces memberResult with a fresh load
     * request using true and "en", the same call onResume makes after an update.
     */
    fun retryAction(view: View) {
        viewModel.memberResult = viewModel.repository.loadMemberProfile(true,"en")
    }
}

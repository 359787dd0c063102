package com.teldelor.mobile.grs.memberProfile.contactDetails

import android.view.Menu
import android.view.View
import android.widget.ScrollView
import android.widget.TextView
import app.core.Analytics
import app.core.AnalyticsConfig
import app.core.BaseActivity
import app.core.ClaimEditText
import app.core.ClaimLayout
import app.core.ClaimTotalView
import app.core.ContactAction
import app.core.ContactDetails
import app.core.ContentDescriptionDelegate
import app.core.CountryProvinceViewModel
import app.core.DropdownHelper
import app.core.Lazy
import app.core.MemberProfileLoader
import app.core.NotificationCategory
import app.core.Toolbar
import app.core.UserContext
import app.core.ViewUtils
import ca.teldelor.MobileGBRS.R
import com.teldelor.mobile.grs.domain.Member
import java.util.HashMap
import java.util.regex.Pattern

class MemberProfileEditActivity : BaseActivity() {

    var contactDetails: ContactDetails? = null
    private var cachedValue: Any? = null
    private var errorShown = false
    private val lazyViewModel = Lazy<MemberProfileLoader>()
    var member: Member? = null

    private lateinit var countryProvinceViewModel: CountryProvinceViewModel

    companion object {

        /**
         * Five digits with an optional hyphen and four more digits, e.g. "12345" or "12345-6789".
         */
        private val zipCodePattern = Pattern.compile("^[0-9]{5}(?:-[0-9]{4})?$")
        /**
         * Letter, digit, letter, an optional space or hyphen, then digit, letter, digit, e.g. "A1B
         * 2C3" or "a1b-2c3".
         */
        private val postalCodePattern = Pattern.compile("^[A-Za-z]\\d[A-Za-z][ -]?\\d[A-Za-z]\\d$")

        /**
         * Creates the shared PromoConfig if it is absent. A null statusLabel falls back to the
         * "MPS" channel, and actions other than these four are not tracked.
         */
        private fun trackEditError(action: ContactAction) {
            if (UserContext.MemberSession.instance == null) {
                UserContext.MemberSession.instance = UserContext.MemberSession()
            }
            val userConfig = UserContext.MemberSession.instance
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
         * The property key prefix follows the channel. Any channel other than "MPS" or "SLX"
         * tracks nothing, and nothing is sent while analytics is disabled.
         */
        private fun trackPageError(placateChannel: String, slxEvent: String, mpsEvent: String) {
            val properties = HashMap<String, String>()

            when (placateChannel) {
                "MPS" -> {
                    properties["mps.page.error.name"] = "contactDetailsEdit"
                    if (AnalyticsConfig.getInstance().isEnabled) {
                        Analytics.track(mpsEvent, properties)
                    }
                }
                "SLX" -> {
                    properties["slx.page.error.name"] = "contactDetailsEdit"
                    if (AnalyticsConfig.getInstance().isEnabled) {
                        Analytics.track(slxEvent, properties)
                    }
                }
                else -> {}
            }
        }

        // Formats a zipcode to xxxxx-xxxx if the user hasn't inputted it themself
        private fun formatZipCode(field: ClaimEditText?) {
            val textLength = field?.text?.length
            // The field and its text must be non-null here, or the !! throws.
            val text = field?.text!!

            if (!text.contains(" ") && !text.contains("-")) {
                if (textLength == null) return
                // Only an exact length of 6 triggers this, putting a hyphen before the last
                // character: "123456" becomes "12345-6". The cursor is then moved to the end.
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
            val textLength = field?.text?.length
            // The field and its text must be non-null here, or the !! throws.
            val text = field?.text!!

            // Only a space stops formatting here, so text containing a hyphen can still get a
            // space.
            if (text.contains(" ")) {
                return
            }

            if (textLength == null) return
            // At exactly 4 characters a space goes before the last one: "A1B2" becomes "A1B 2".
            // The cursor is then moved to the end.
            if (textLength == 4) {
                val stringBuilder = StringBuilder(text).insert(text.length - 1, " ")
                field.setText(stringBuilder.toString())
                val builtText = field.text!!
                field.setSelection(builtText.length)
            }
        }

    }

    /**
     * Function which initiates the retry functionality.
     * @param view: View of the page
     */
    fun retryAction(@Suppress("UNUSED_PARAMETER") view: View) {
        // Cleared first so a later menu rebuild does not hide the save item.
        errorShown = false
        when(cachedValue) {
            NotificationCategory.STATEMENT_DELIVERY -> {
                val currentMember = member
                // With no member loaded, members are fetched again with the flag true and "en"
                // instead of rebuilding the editor. Either way, the email field gets focus.
                if (currentMember == null) {
                    val loader = lazyViewModel.value
                    loader.members = loader.repository.fetchMembers(true, "en")
                }
                else {
                    initializeEditor(currentMember, contactDetails)
                }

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
        // The save menu is inflated only for users with the address-update role.
        val userRole = UserContext.MemberSession.instance?.hasRole("ROLE_GRS_MEMBER_ADDRESS_UPDATE")
        if(userRole == true)
            menuInflater.inflate(R.menu.menu_save, menu)

        //avoid display save button when showing error view
        if (errorShown) {
            setSaveMenuVisible(false)
        }
        return true
    }

    /**
     * Function which enables/disables the visibility of save button
     * @param visible: boolean
     */
    private fun setSaveMenuVisible(visible: Boolean) {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        toolbar.ensureMenu()
        // Without the role no save item exists, so findItem returns null and nothing changes.
        toolbar.menuHolder.menu.findItem(R.id.action_save_open)?.let {
            it.isVisible = visible
        }
    }

    /**
     * Function which sets errorText and hides the views.
     * @param dependentImmediateOrder: boolean
     */
    private fun setErrorState(dependentImmediateOrder: Boolean) {
        // True selects the "unavailable" title and message, false the "unknown" ones.
        findViewById<TextView>(R.id.unknown_text_1).text = if (dependentImmediateOrder) {
            getString(R.string.error_service_unavailable)
        } else getString(R.string.error_service_unknown)

        findViewById<TextView>(R.id.unknown_text_2).text = if (dependentImmediateOrder) {
            getString(R.string.error_service_unavailable_message)
        } else getString(R.string.error_service_unknown_message)

        findViewById<ScrollView>(R.id.member_edit_sv).visibility = View.GONE
        findViewById<ClaimTotalView>(R.id.unknown_constraint).visibility = View.VISIBLE
        // Recorded so onCreateOptionsMenu keeps the save item hidden while the error view shows.
        errorShown = true

        setSaveMenuVisible(false)
        updateSaveState()
    }

    /**
     * Function which shows the edit form.
     */
    private fun showEditForm() {
        findViewById<ScrollView>(R.id.member_edit_sv).visibility = View.VISIBLE
        findViewById<ClaimTotalView>(R.id.unknown_constraint).visibility = View.GONE
        setSaveMenuVisible(true)

        updateSaveState()
    }

    /**
     * Function which handles search field label functionality.
     */
    private fun updateCountriesHint() {
        // The hint is cleared and the layout hint disabled before the new hint is set, then
        // re-enabled at the end. The label is used when the field has text, and the default prompt
        // when it is empty.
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
        // The same sequence as the countries hint, using the province strings.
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
        DropdownHelper.attachDropdown(findViewById<ClaimEditText>(R.id.countries_search_button), ContentDescriptionDelegate())

        val selectedCountryIndex = countryProvinceViewModel.selectedCountryIndex.value
        if(selectedCountryIndex != null) {
            val countries = countryProvinceViewModel.countries.value
            // -1 means no country is selected. The size check skips an index the loaded list
            // cannot hold.
            if(countries != null && selectedCountryIndex != -1 && selectedCountryIndex < countries.size)
                findViewById<ClaimEditText>(R.id.countries_search_button).setText(countries[selectedCountryIndex].longDescription)
        }

        ViewUtils.hideKeyboard(findViewById<ClaimEditText>(R.id.countries_search_button), this )
        // append the label of country picker to content description
        findViewById<ClaimEditText>(R.id.countries_search_button).contentDescription = getString(R.string.accessibility_page_label) + (if (findViewById<ClaimEditText>(R.id.countries_search_button).text
                .toString().isEmpty()
        ) findViewById<ClaimEditText>(R.id.countries_search_button).hint
        else findViewById<ClaimEditText>(R.id.countries_search_button).text)

        findViewById<ClaimEditText>(R.id.countries_search_button).setOnClickListener { view -> showCountryPicker(this) }

        updateCountriesHint()
        // Runs last so the form and save item show only once the picker is set up.
        showEditForm()
    }
}

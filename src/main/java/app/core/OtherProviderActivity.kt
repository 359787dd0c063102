/*
 * Lets the user pick one other coverage provider from a list that arrives through ClaimSession's
 * file-names LiveData, and asks for a numeric contract number and an alphanumeric certificate
 * number when the home provider is chosen. onCreate reads the earlier selection, plan number,
 * certificate, member relation and birth date from the intent. The observer then calls
 * populateProviderList, which builds the radio buttons, adds the details fields and attaches their
 * text watchers. onCheckedChanged, the watchers, checkBirthDate and updateSubmitButton share
 * selectedProviderId and the error text of the input layouts to decide whether the submit button
 * is enabled. submitSelection posts the provider name, contract and certificate to ClaimSession
 * and finishes, and a back press either submits the same way or clears what was posted.
 */
package app.core


import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputLayout

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import ca.teldelor.MobileGBRS.R
import org.jetbrains.anko.startActivity
import java.util.Date
import java.util.Locale
import java.util.regex.Pattern

/**
 * The activity is its own RadioGroup listener, so populateProviderList can call onCheckedChanged
 * directly to restore an earlier choice.
 */
class OtherProviderActivity : TimeoutActivity(), RadioGroup.OnCheckedChangeListener {

    private val dateUtils = AmountFormatter()
    private lateinit var otherProvidersList: List<String>
    /**
     * This is the provider name chosen earlier, read from the intent. When it is empty, a back
     * press clears the posted info instead of submitting.
     */
    private var selectedProvider = ""
    private var planNumber = ""
    private var certificate = ""
    private var memberRelation : String? = ""
    /**
     * This holds the id of the checked radio button. It is 0 until onCheckedChanged runs, and back
     * press and updateSubmitButton treat 0 as nothing chosen.
     */
    private var selectedProviderId = 0
    /**
     * This is the birth date from the intent in yyyy-MM-dd form. It stays null when that extra is
     * absent.
     */
    private var birthDate : String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_other_provider)

        // Selected, PlanNumber and Certificate go into non-null String fields, so they must be
        // present. MEMBER_RELATION may be missing and leaves memberRelation null.
        intent?.let {
            selectedProvider = it.getStringExtra("Selected")
            planNumber = it.getStringExtra("PlanNumber")
            certificate = it.getStringExtra("Certificate")
            memberRelation = it.getStringExtra("MEMBER_RELATION")
            // The birth date is read only when the extra exists, so birthDate otherwise keeps its
            // null default.
            if (it.getSerializableExtra("BIRTH_OF_DATE") != null) {
                birthDate = it.getStringExtra("BIRTH_OF_DATE")
            }
        }

        // The close icon replaces the up arrow. The title's content description joins the title
        // text with a second string resource.
        findViewById<Toolbar>(R.id.main_toolbar).run {
            setSupportActionBar(this)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_close_black)
            val toolbarTitle = findViewById<TextView>(R.id.toolbar_title)
            toolbarTitle.text = SurveyApplication.getAppContext().getString(R.string.other_provider_title)
            toolbarTitle.contentDescription = "${this@OtherProviderActivity.resources.getString(R.string.other_provider_title)} ${this@OtherProviderActivity.resources.getString(R.string.content_description_textview)}"
        }
        // The list can arrive after onCreate returns. Each non-null emission replaces
        // otherProvidersList and calls populateProviderList, which adds buttons without removing
        // existing ones.
        ClaimSession.getFileNamesLiveData().observe(this, Observer {
            if (it != null) {
                otherProvidersList = it
                populateProviderList()
            }
        })

        findViewById<RadioGroup>(R.id.other_provider_list).setOnCheckedChangeListener(this)
        findViewById<TextView>(R.id.why_question).setOnClickListener { _ ->
            startActivity<RelationInfoActivity>(Pair("RelationCode", "OTHER_PROVIDER_QUESTION"))
        }
        // The date-of-birth block is shown only when the relation equals child, ignoring case. A
        // null relation hides it. checkBirthDate and updateSubmitButton test this visibility.
        findViewById<ClaimTotalView>(R.id.date_of_birth_layout).visibility = if (memberRelation?.toLowerCase() == "child") View.VISIBLE else View.GONE
        // checkBirthDate is handed to the date view as its validation method, so date checks end
        // in a new decision about the submit button.
        findViewById<DateInputView>(R.id.date_view).setValidationMethod { checkBirthDate() }
        birthDate?.let {
            // The stored yyyy-MM-dd value is turned back into the display format the date input
            // uses before it is shown.
            val birthDate : Date? = AmountFormatter.parseDate(it, "yyyy-MM-dd")
            findViewById<DateInputView>(R.id.date_view).setDateValue(AmountFormatter.formatDate(birthDate, LabelStrings.MATERIAL_DATEFORMAT))
        }

        // Focus moves off the date field to the main layout, so TalkBack starts from the top of
        // the screen.
        findViewById<DateInputView>(R.id.date_view).clearFocus()
        // Request Focus for android talkback
        findViewById<ClaimTotalView>(R.id.main_layout).requestFocus()
    }
    
    override fun onResume() {
        super.onResume()
        // The screen is tracked on every resume, but only while analytics is enabled.
        if (AnalyticsConfig.getInstance().enabled) {
            Analytics.trackScreen("GB SAC Other Coverage", null)
        }
    }

    /**
     * If there was an earlier selection and a button is checked, back submits like the save
     * button. If there was an earlier selection but selectedProviderId is 0, nothing is posted. If
     * there was no earlier selection, the posted info and the birth-date override are cleared,
     * even when the user checked a button here.
     */
    override fun onBackPressed() {
        if (selectedProvider.isNotEmpty()) {
            if (selectedProviderId != 0) submitSelection()
        } else {
            // Reset the provider selection and the overridden birth date on back press
            ClaimSession.postOtherInfo(Triple("", "", ""))
            ClaimFormActivity.overrideBirthDate = ""
        }
        findViewById<MaterialButton>(R.id.other_provider_list_button).isEnabled = false
        super.onBackPressed()
    }

    private fun populateProviderList() {
        // Each name becomes one radio button. The state list tints a button with the first color
        // when unchecked and the second when checked.
        otherProvidersList.forEach { other ->
            val states = arrayOf(
                intArrayOf(-android.R.attr.state_checked),
                intArrayOf(android.R.attr.state_checked)
            )
            val colors = intArrayOf(
                ContextCompat.getColor(this, R.color.colorHeaderGray2),
                ContextCompat.getColor(this, R.color.colorTeldelorBlue)
            )
            val myList = ColorStateList(states, colors)

            val rbProvider = RadioButton(applicationContext).apply {
                buttonTintList = myList
                text = other
                setTextColor(Color.BLACK)
                // The tag holds the provider name, the same value as the text.
                tag = other
                // These padding values are in pixels, not dp.
                setPadding(50, 50, 50, 50)
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                typeface = Typeface.create("sans-serif", Typeface.NORMAL)
            }
            findViewById<RadioGroup>(R.id.other_provider_list).addView(rbProvider,
                LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))

            // The home provider matches by trimmed, case-insensitive name. Its button gets the
            // fixed id other_provider_teldelor, which onCheckedChanged, submitSelection and
            // updateSubmitButton compare against. The details layout is added right after it in
            // the group.
            if (other.trim().lowercase(Locale.getDefault()) == getString(R.string.home_provider_name)) {
                rbProvider.id = R.id.other_provider_teldelor

                // The layout is inflated with a null parent, so its params are set explicitly
                // before it is added to the group.
                val providerDetailsLayout = View.inflate(this, R.layout.view_other_provider_details, null) as LinearLayout
                providerDetailsLayout.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

                findViewById<RadioGroup>(R.id.other_provider_list).addView(providerDetailsLayout)
            }

            // A button is pre-checked when its text equals the earlier selection.
            if (rbProvider.text.toString() == selectedProvider && selectedProvider.isNotEmpty()) {
                rbProvider.isChecked = true
                // This check uses the exact, untrimmed name. The null lookup of the details layout
                // stops a second copy from being added when the name-matching block above already
                // inflated one.
                if (selectedProvider == getString(R.string.home_provider_name)) {
                    if (planNumber.isNotEmpty() && findViewById<LinearLayout>(R.id.provider_teldelor_layout) == null) {
                        val providerDetailsLayout = View.inflate(this, R.layout.view_other_provider_details, null) as LinearLayout
                        providerDetailsLayout.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

                        rbProvider.id = R.id.other_provider_teldelor

                        findViewById<RadioGroup>(R.id.other_provider_list).addView(providerDetailsLayout)
                    }
                }
                // Expand fields if necessary for the selected provider
                onCheckedChanged(findViewById(R.id.other_provider_list), rbProvider.id)
                updateSubmitButton()
            }
        }
        // The watchers are attached after all buttons exist. The safe call skips them when no
        // details layout was inflated, which means no name matched the home provider.
        findViewById<AppCompatEditText>(R.id.provider_teldelor_certificate)?.addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            // An empty value sets the empty error. A value with any non-letter or non-digit, such
            // as "AB-12", sets the invalid error. Both cases disable the button. A valid value
            // clears the error, but the button is re-evaluated only if the contract field is
            // filled and error-free. Otherwise the button keeps its current state.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s !== null) {
                    when {
                        s.toString().isEmpty() -> {
                            findViewById<TextInputLayout>(R.id.provider_teldelor_certificate_layout).error = getString(R.string.claim_validate_empty)
                            disableSubmitButton()
                        }
                        !(Pattern.matches("[A-Za-z0-9]+", s.toString())) -> {
                            findViewById<TextInputLayout>(R.id.provider_teldelor_certificate_layout).error = getString(R.string.invalid_alpha)
                            disableSubmitButton()
                        }
                        else -> {
                            findViewById<TextInputLayout>(R.id.provider_teldelor_certificate_layout).error = ""
                            // Check if other field is valid before enabling
                            val contractValue = findViewById<AppCompatEditText>(R.id.provider_teldelor_contract).text.toString()
                            if (contractValue.isNotEmpty() &&
                                findViewById<TextInputLayout>(R.id.provider_teldelor_contract_layout)?.error
                                    ?.toString().isNullOrEmpty()) {
                                updateSubmitButton()
                            }
                        }
                    }
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })

        findViewById<AppCompatEditText>(R.id.provider_teldelor_contract)?.addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            // The contract number allows digits only, so "12a" fails. It reuses the invalid_alpha
            // message, and enabling also needs a filled, error-free certificate.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s !== null) {
                    when {
                        s.toString().isEmpty() -> {
                            findViewById<TextInputLayout>(R.id.provider_teldelor_contract_layout).error = getString(R.string.claim_validate_empty)
                            disableSubmitButton()
                        }
                        !(Pattern.matches("[0-9]+", s.toString())) -> {
                            findViewById<TextInputLayout>(R.id.provider_teldelor_contract_layout).error = getString(R.string.invalid_alpha)
                            disableSubmitButton()
                        }
                        else -> {
                            findViewById<TextInputLayout>(R.id.provider_teldelor_contract_layout).error = ""
                            // Check if other field is valid before enabling
                            val certificateValue = findViewById<AppCompatEditText>(R.id.provider_teldelor_certificate).text.toString()
                            if (certificateValue.isNotEmpty() &&
                                findViewById<TextInputLayout>(R.id.provider_teldelor_certificate_layout)?.error
                                    ?.toString().isNullOrEmpty()) {
                                updateSubmitButton()
                            }
                        }
                    }
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })
    }

    /**
     * Choosing any other provider hides the details fields and clears their errors, then
     * checkBirthDate decides the button. Choosing the home provider first disables the button and
     * shows the fields.
     */
    override fun onCheckedChanged(radioGroup: RadioGroup, checkedId: Int) {
        if (radioGroup.id == R.id.other_provider_list) {
            selectedProviderId = checkedId
            if (checkedId != R.id.other_provider_teldelor) {
                findViewById<LinearLayout>(R.id.provider_teldelor_layout)?.visibility = View.GONE
                findViewById<TextInputLayout>(R.id.provider_teldelor_certificate_layout)?.setError("")
                findViewById<TextInputLayout>(R.id.provider_teldelor_contract_layout)?.setError("")
                checkBirthDate()
            } else {
                findViewById<MaterialButton>(R.id.other_provider_list_button).isEnabled = false
                findViewById<LinearLayout>(R.id.provider_teldelor_layout)?.visibility = View.VISIBLE

                // setText fires the watchers above, so prefilling the intent values sets or clears
                // errors and may re-enable the button.
                if (planNumber.isNotEmpty()) findViewById<AppCompatEditText>(R.id.provider_teldelor_contract).setText(planNumber)
                if (certificate.isNotEmpty()) findViewById<AppCompatEditText>(R.id.provider_teldelor_certificate).setText(certificate)
                // The birth date is checked only when both fields hold text. Otherwise the button
                // stays disabled until the watchers run.
                if (findViewById<AppCompatEditText>(R.id.provider_teldelor_contract).text.toString().isNotEmpty() && findViewById<AppCompatEditText>(R.id.provider_teldelor_certificate).text.toString().isNotEmpty()) {
                    checkBirthDate()
                }
            }
        }
    }

    private fun submitSelection() {
        // Contract and certificate numbers are sent only for the home provider. Any other choice
        // sends two empty strings.
        val providerNumbers = if (selectedProviderId == R.id.other_provider_teldelor) {
            Pair(findViewById<AppCompatEditText>(R.id.provider_teldelor_contract).text.toString(),
                findViewById<AppCompatEditText>(R.id.provider_teldelor_certificate).text.toString())
        } else {
            Pair("", "")
        }

        // add the contract and certificate numbers into the selected provider's details
        ClaimSession.postOtherInfo(Triple(findViewById<RadioButton>(selectedProviderId)?.text.toString(),
            providerNumbers.first, providerNumbers.second))
        findViewById<MaterialButton>(R.id.other_provider_list_button).isEnabled = false
        finish()
    }

    private fun disableSubmitButton() {
        findViewById<MaterialButton>(R.id.other_provider_list_button).isEnabled = false
    }

    /**
     * The checks run in order. First, a visible but empty birth date disables the button whatever
     * provider is chosen. Next, any checked non-home provider enables it. Finally, the home
     * provider enables it only when both fields are non-empty and neither layout shows an error.
     * For example, a child relation with an empty date and any provider checked leaves the button
     * disabled.
     */
    private fun updateSubmitButton() {
        val showDateOfBirth = findViewById<ClaimTotalView>(R.id.date_of_birth_layout).isVisible
        // RadioGroup gives id-less buttons a generated positive id, so a value above 0 means some
        // button is checked.
        val anyProviderSelected = selectedProviderId > 0 && selectedProviderId != R.id.other_provider_teldelor
        if (showDateOfBirth && findViewById<DateInputView>(R.id.date_view)
                .findViewById<AppCompatEditText>(R.id.date_input).text.toString().isEmpty()) {
            disableSubmitButton()
        } else if (anyProviderSelected) {
            findViewById<MaterialButton>(R.id.other_provider_list_button).isEnabled = true
        } else if (selectedProviderId == R.id.other_provider_teldelor &&
            findViewById<AppCompatEditText>(R.id.provider_teldelor_contract).text.toString().isNotEmpty() &&
            findViewById<AppCompatEditText>(R.id.provider_teldelor_certificate).text.toString().isNotEmpty() &&
            findViewById<TextInputLayout>(R.id.provider_teldelor_contract_layout)?.error.isNullOrEmpty() &&
            findViewById<TextInputLayout>(R.id.provider_teldelor_certificate_layout)?.error.isNullOrEmpty()) {
            findViewById<MaterialButton>(R.id.other_provider_list_button).isEnabled = true
        } else {
            disableSubmitButton()
        }
    }

    /**
     * The View parameter lets this serve as a click handler, and the view itself is not used.
     */
    fun savedClicked(view: View) {
        submitSelection()
    }

    /**
     * Every path returns true. The real effect is on the submit button and on
     * ClaimFormActivity.overrideBirthDate.
     */
    private fun checkBirthDate(): Boolean {
        // With the birth-date block hidden, no date is needed and updateSubmitButton decides on
        // its own.
        if (!findViewById<ClaimTotalView>(R.id.date_of_birth_layout).isVisible) {
            updateSubmitButton()
            return true
        }
        if (findViewById<DateInputView>(R.id.date_view).
                findViewById<AppCompatEditText>(R.id.date_input).text.toString().isNotEmpty()) {
            // The leading ! and the trailing .not() cancel out, so this branch runs only when the
            // date layout's error is null or empty.
            if (!findViewById<DateInputView>(R.id.date_view).findViewById<TextInputLayout>(R.id.date_layout).error.isNullOrEmpty().not()) {
                val birthDate : Date? = AmountFormatter.parseDate(findViewById<DateInputView>(R.id.date_view).
                findViewById<AppCompatEditText>(R.id.date_input).text.toString(), LabelStrings.MATERIAL_DATEFORMAT)
                // A valid date is stored in shared state as yyyy-MM-dd, the same form onCreate
                // reads from the intent, before the button is re-evaluated.
                ClaimFormActivity.overrideBirthDate = AmountFormatter.formatDate(birthDate, "yyyy-MM-dd")
                updateSubmitButton()
                return true
            }
        }

        // An empty date, or a date whose layout shows an error, reaches this line and disables the
        // button.
        findViewById<MaterialButton>(R.id.other_provider_list_button).isEnabled = false
        return true
    }
}

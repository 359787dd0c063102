/*
 * Shows a review of the claim held in ClaimSession, loads three blocks of consent text one after
 * another, and sends the claim once the user ticks the confirmation box. onCreate registers
 * observers on the shared view model in a chain. The privacy policy result requests the terms, and
 * the terms result requests the consent text. The consent result copies text into the claim,
 * labels the two terms buttons and closes the progress dialog. submitClaim serializes the claim
 * and posts it to a path chosen by claim type, then handleSubmitResponse either returns to the
 * form with line errors attached or opens ClaimSubmittedActivity.
 */
package app.core

import androidx.lifecycle.LiveData

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton

import android.content.Intent
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.text.HtmlCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import ca.teldelor.MobileGBRS.R
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.teldelor.mobile.gb.models.submitclaim.ClaimObject
import com.teldelor.mobile.gb.models.submitclaim.ConsentAuthorization
import com.teldelor.mobile.gb.models.submitclaim.DentalError
import com.teldelor.mobile.gb.models.submitclaim.Expense
import com.teldelor.mobile.gb.models.submitclaim.PrivacyPolicy
import com.teldelor.mobile.gb.models.submitclaim.SubmitClaimServiceBaseResponse
import com.teldelor.mobile.gb.models.submitclaim.TermsAndConditions
import com.teldelor.mobile.gb.models.submitclaim.TermsAndConditionsAndAuthorization
import com.teldelor.mobile.gb.submitclaim.viewmodels.SharedViewModel

/**
 * Most of the screen is laid out by branching on the shared ClaimFormActivity.claimTypeCode, so
 * the same string values recur in onCreate and submitClaim and must be kept in step.
 */
class ConfirmationActivity: TimeoutActivity(){

    /**
     * Both adapters are created inside LiveData observers, so they exist only after a non-empty
     * list has been delivered.
     */
    private lateinit var expenseViewAdapter: ExpenseListAdapter
    private lateinit var attachmentViewAdapter: AttachmentListAdapter

    /**
     * These four are filled by the three consent observers; the consent observer and the button
     * click handlers read privacyPolicy and termsAndConditions, which works because the consent
     * request is only made after both are set.
     */
    private lateinit var privacyPolicy: PrivacyPolicy
    private lateinit var termsAndConditionsAndAuthorization: TermsAndConditionsAndAuthorization
    private lateinit var termsAndConditions: TermsAndConditions
    private lateinit var consentAuthorization: ConsentAuthorization

    /**
     * Assigned from ClaimSession in onCreate after the consent request starts; the terms observer
     * can still write to it because lifecycle-bound LiveData observers get values only once the
     * activity is started.
     */
    lateinit var data: ClaimObject
    companion object {
        /**
         * Shared by every instance of this activity and replaced by each non-empty expense list
         * the session publishes.
         */
        var expenses: ArrayList<Expense> = ArrayList()
    }
    /**
     * Scoped to this activity, so the three consent LiveData values belong to this screen's view
     * model instance.
     */
    private val viewModel: SharedViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(2131492915)
        // The toolbar is looked up inside the included confirmation_toolbar view rather than from
        // the activity root.
        setupToolbar(findViewById<View>(R.id.confirmation_toolbar).findViewById(R.id.main_toolbar) as Toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(2131230954)

        val toolbarTitle = findViewById<TextView>(R.id.toolbar_title)
        toolbarTitle.text = "Confirmation"
        // The heading's spoken description is its visible text followed by a string resource; the
        // labels below repeat this pattern.
        toolbarTitle.contentDescription = toolbarTitle.text.toString() + " " + toolbarTitle.resources.getString(2131820609)

        val lblExpense = findViewById<TextView>(R.id.lbl_expense)
        lblExpense.contentDescription = lblExpense.text.toString() + " " + getString(2131820609)

        val lblCoverage = findViewById<TextView>(R.id.lbl_coverage)
        lblCoverage.contentDescription = lblCoverage.text.toString() + " " + getString(2131820609)

        val bankingHeader = findViewById<TextView>(R.id.banking_header)
        bankingHeader.contentDescription = bankingHeader.text.toString() + " " + resources.getString(2131820609)

        // Picks entries by their resultValue key; a missing key leaves an empty string, and with
        // duplicate keys the last one wins. The title is kept untrimmed, unlike the other two
        // values.
        viewModel.privacyPolicy.observe(this, Observer {
            if (it != null) {
                var title:String = ""
                var content:String = ""
                var consentTitle:String = ""
                it.forEach{
                    if(it.resultValue.equals("ltlPopUpTitleForSubmit")) {
                        title = it.code
                    } else  if(it.resultValue.equals("litIagree")) {
                        content = it.code.trim()
                    } else  if(it.resultValue.equals("ltlPopUpTitle")) {
                        consentTitle = it.code.trim()
                    }
                }

                privacyPolicy = PrivacyPolicy(title, content, consentTitle)
                val privacyHeader = findViewById<TextView>(R.id.privacy_header)
                // String.format fills any placeholder in the title with "h"; for example "Read the
                // %s" becomes "Read the h", and a title without a placeholder is shown unchanged.
                privacyHeader.text = privacyPolicy.title.format("h")
                privacyHeader.contentDescription = privacyHeader.text.toString() + " " + getString(2131820609)
                val policyContent = findViewById<TextView>(R.id.policy_content)
                // Rendered as HTML with flag 0; unlike the terms text below, this view is given no
                // LinkMovementMethod.
                policyContent.text = HtmlCompat.fromHtml(privacyPolicy.content.format("a"), 0)
                // Second step of the chain: the terms request is made only after the privacy
                // policy has arrived.
                fetchTermsAndConditions()
            }
        })

        // Walks the same list twice: the first pass builds the terms button title and full text,
        // the second builds the inline header and closing paragraph.
        viewModel.termsAndConditions.observe(this, Observer{
            if (it != null) {
                var title : String = ""
                var content : String = ""
                var terms : String = ""
                var termsContent : String = ""

                it.forEach{
                    if(it.resultValue.equals("ltlTerms")) {
                        terms = it.code
                    } else  if(it.resultValue.equals("litTermsAndConditions")) {
                        termsContent = it.code.trim()
                    }
                }
                termsAndConditions = TermsAndConditions(terms, termsContent)
                it.forEach{
                    if(it.resultValue.equals("ltlTermsTitle")) {
                        title = it.code
                    } else  if(it.resultValue.equals("litTermConsentInfoLastParagraph")) {
                        content = it.code.trim()
                    }
                }

                termsAndConditionsAndAuthorization = TermsAndConditionsAndAuthorization(title, content)
                val termsHeader = findViewById<TextView>(R.id.conditions_header)
                termsHeader.text = termsAndConditionsAndAuthorization.title.format("h")
                termsHeader.contentDescription = termsHeader.text.toString() + " " + getString(2131820609)

                val termsContentText = findViewById<TextView>(R.id.conditions_content)
                termsContentText.text = HtmlCompat.fromHtml(termsAndConditionsAndAuthorization.content.format("a"), 0)
                // Needed for links inside the HTML to respond to taps.
                termsContentText.movementMethod = LinkMovementMethod.getInstance()
                // The paragraph shown on screen is also what goes into the submitted claim.
                data.termsAndConditions = termsAndConditionsAndAuthorization.content
                // Third step of the chain: consent text is requested only now.
                fetchConsentAuthorization()
            }
        })

        // Final step; it reads privacyPolicy and termsAndConditions, which the chain has already
        // set.
        viewModel.consentAuthorization.observe(this, Observer{
            if (it != null) {
                var title : String = ""
                var content : String = ""

                it.forEach{
                    if(it.resultValue.equals("ltlTermsTitle")) {
                        title = it.code
                    } else  if(it.resultValue.equals("litContent")) {
                        content = it.code.trim()
                    }
                }

                consentAuthorization =  ConsentAuthorization(title, content)
                // The privacy content goes into consentAndAuth2 and the consent content into
                // consentAndAuth1.
                data.consentAndAuth2 = privacyPolicy.content
                data.consentAndAuth1 = consentAuthorization.content
                // Labels the buttons with the terms title and the privacy policy's consent title,
                // not the consent result's own title.
                showTerms(termsAndConditions.title, privacyPolicy.consentTitle)
                // Closes the dialog opened just before the privacy policy request, so it stays up
                // across all three loads.
                dismissProgressDialog()
            }
        })

        showProgressDialog(true)
        // Starts the consent chain; nothing else requests the privacy policy.
        viewModel.getPrivacyPolicy("Iagree")

        data = ClaimSession.getClaimObject()

        // Default provider label; a dental claim whose provider has otherDesignation "D" gets a
        // different one, and a null provider keeps the default.
        var landemProvider = getString(2131821383)
        if (ClaimFormActivity.claimTypeCode == "DENTAL") {
            val provider = data.getProvider()
            if (provider?.otherDesignation == "D") {
                landemProvider = getString(2131821535)
            }
        }
        // Unknown claim type codes show an empty label.
        findViewById<TextView>(R.id.claim_type).text = when (ClaimFormActivity.claimTypeCode) {
            "WELLNESS" -> ClaimConstants.getTsaCode()
            "DENTAL" -> landemProvider
            "VISION" -> resources.getString(2131821641)
            "ESTIMATE", "PARAMEDICAL", "OUTOFCOUNTRYPROVINCE", "AUDITFORAPREVIOUSCLAIM", "HEALTH" -> data.getServiceSelected()
            else -> ""
        }

        findViewById<TextView>(R.id.sbmt_patient_name).text = resources.getString(2131821566, data.person.name)
        // Decides which expense and provider rows exist per claim type; only ESTIMATE and
        // AUDITFORAPREVIOUSCLAIM show a provider name.
        when (ClaimFormActivity.claimTypeCode) {
            "ESTIMATE", "AUDITFORAPREVIOUSCLAIM" -> {
                ClaimSession.getProvider()?.also {
                    // A personal name wins when either part is non-empty, so first "" and last
                    // "Lee" gives " Lee"; otherwise company name, then supplier name, then an
                    // empty label.
                    findViewById<TextView>(R.id.sbmt_provider_name).text =
                        when {
                            it.firstName.isEmpty() && it.lastName.isEmpty() -> when {
                                it.companyName.isNotEmpty() -> resources.getString(2131821568, it.companyName
                                )
                                it.supplierName.isNotEmpty() -> resources.getString(2131821568, it.supplierName
                                )
                                else -> ""
                            }
                            else ->
                                resources.getString(2131821568, "${it.firstName} ${it.lastName}")
                        }

                } ?: run {
                    // No provider details available
                    findViewById<TextView>(R.id.sbmt_provider_name).text =
                        getString(2131821889)
                }
            }
            "HEALTH" -> {
                // HEALTH and OUTOFCOUNTRYPROVINCE hide the same three views; other types except
                // the two above also hide the expense section.
                findViewById<TextView>(R.id.sbmt_provider_name).visibility = View.GONE
                findViewById<ClaimTotalView>(R.id.claim_total_parent).visibility = View.GONE
                findViewById<View>(R.id.div_expenses_btm).visibility = View.GONE
            }
            "OUTOFCOUNTRYPROVINCE"-> {
                findViewById<ClaimTotalView>(R.id.claim_total_parent).visibility = View.GONE
                findViewById<View>(R.id.div_expenses_btm).visibility = View.GONE
                findViewById<TextView>(R.id.sbmt_provider_name).visibility = View.GONE
            }
            else -> {
                findViewById<View>(R.id.div_expenses).visibility = View.GONE
                findViewById<ClaimTotalView>(R.id.sbmt_expenses).visibility = View.GONE
                findViewById<ClaimTotalView>(R.id.claim_total_parent).visibility = View.GONE
                findViewById<View>(R.id.div_expenses_btm).visibility = View.GONE
                findViewById<TextView>(R.id.sbmt_provider_name).visibility = View.GONE
            }
        }
        val submitButton = findViewById<MaterialButton>(R.id.btn_submit)
        // The button starts in whatever enabled state the layout gives it; afterwards the
        // confirmation checkbox toggles it.
        submitButton.setOnClickListener {
            submitClaim()
        }

        ClaimSession.expensesLiveData.observe(this, Observer{
            // An empty list hides the list and total views but does not replace the shared
            // expenses list.
            if (it.isEmpty()) {
                findViewById<RecyclerView>(R.id.list_expenses).visibility = View.GONE
                findViewById<TextView>(R.id.lbl_claim_ttl).visibility =
                    View.GONE
                findViewById<TextView>(R.id.total_expense_amount).visibility =
                    View.GONE
            } else {
                expenses = it
                // Both values are read from the first expense, which the non-empty check makes
                // present.
                val lengthOfVisit = expenses[0].lengthOfVisit
                val expenseType = expenses[0].expenseType
                findViewById<RecyclerView>(R.id.list_expenses).visibility =
                    View.VISIBLE

                // The amount summed depends on claim type, and null amounts are skipped: DENTAL
                // fees 40.0, null and 60.0 total 100.0.
                val total: Double = when (ClaimFormActivity.claimTypeCode) {
                    "DENTAL" ->
                        it.mapNotNull {
                            it.feeTotal
                        }.sum()
                    "WELLNESS" ->
                        it.mapNotNull {
                            it.amountPaid
                        }.sum()
                    else -> it.mapNotNull {
                        it.feeCharged
                    }.sum()
                }

                // The total row and its divider appear only when there are two or more expenses.
                findViewById<ClaimTotalView>(R.id.claim_total_parent).visibility = if (it.size == 1) View.GONE else View.VISIBLE
                findViewById<View>(R.id.div_claim_ttl_btm).visibility = if (it.size == 1) View.GONE else View.VISIBLE
                findViewById<TextView>(R.id.total_expense_amount).text = AmountFormatter.formatCurrency(
                    total)

                // A new adapter is built on every emission instead of updating the old one.
                expenseViewAdapter = ExpenseListAdapter(it)
                findViewById<RecyclerView>(R.id.list_expenses).adapter = expenseViewAdapter
            }
        })

        ClaimSession.getAttachmentsLiveData().observe(this, Observer{
            // The attachment label, list and divider are shown or hidden together.
            if (it.isNotEmpty()) {
                attachmentViewAdapter = AttachmentListAdapter(it)
                findViewById<RecyclerView>(R.id.list_attachments).visibility =
                    View.VISIBLE
                findViewById<RecyclerView>(R.id.list_attachments).adapter = attachmentViewAdapter
                findViewById<TextView>(R.id.lbl_attachment).visibility = View.VISIBLE
                findViewById<View>(R.id.div_attachments_btm).visibility = View.VISIBLE
            } else {
                findViewById<TextView>(R.id.lbl_attachment).visibility = View.GONE
                findViewById<RecyclerView>(R.id.list_attachments).visibility =
                    View.GONE
                findViewById<View>(R.id.div_attachments_btm).visibility = View.GONE
            }
        })

        // Coverage section is hidden for wellness claims and audits of previous claims.
        if(ClaimFormActivity.claimTypeCode != "WELLNESS" && data.claimType != "AUDITFORAPREVIOUSCLAIM") {
            // Branch values are resources compared in order, so the first matching string wins; a
            // payment method matching none leaves the layout's defaults.
            val paymentMethod = data.paymentMethod

            when(paymentMethod) {
                // The first two methods show a second coverage row with its own label; the
                // remaining three show a single row.
                resources.getString(2131821238) -> {
                    findViewById<ClaimTotalView>(R.id.cvrg_item2).visibility =
                        View.VISIBLE
                    findViewById<TextView>(R.id.lbl_cvrg_item).text =
                        resources.getString(2131821239)
                    findViewById<TextView>(R.id.lbl_cvrg_item2).text =
                        resources.getString(2131822015)
                }
                resources.getString(2131821077) -> {
                    findViewById<ClaimTotalView>(R.id.cvrg_item2).visibility =
                        View.VISIBLE
                    findViewById<TextView>(R.id.lbl_cvrg_item).text =
                        resources.getString(2131821078)
                    findViewById<TextView>(R.id.lbl_cvrg_item2).text =
                        resources.getString(2131822015)
                }
                resources.getString(2131821239) -> {
                    findViewById<ClaimTotalView>(R.id.cvrg_item2).visibility = View.GONE
                    findViewById<TextView>(R.id.lbl_cvrg_item).text =
                        resources.getString(2131821239)
                }
                resources.getString(2131821078) -> {
                    findViewById<ClaimTotalView>(R.id.cvrg_item2).visibility = View.GONE
                    findViewById<TextView>(R.id.lbl_cvrg_item).text =
                        resources.getString(2131821078)
                }
                resources.getString(2131822015) -> {
                    findViewById<ClaimTotalView>(R.id.cvrg_item2).visibility = View.GONE
                    findViewById<TextView>(R.id.lbl_cvrg_item).text =
                        resources.getString(2131822015)
                }
            }
        } else{
            // Hides the whole coverage section, header and divider included.
            findViewById<TextView>(R.id.lbl_coverage).visibility = View.GONE
            findViewById<ClaimTotalView>(R.id.cvrg_item1).visibility = View.GONE
            findViewById<View>(R.id.div_coverage_btm).visibility = View.GONE
        }

        // Submitting is only possible once the confirmation box is checked.
        findViewById<CompoundButton>(R.id.ac_confirm).setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                // noOp is called from both branches and has an empty body.
                findViewById<MaterialButton>(R.id.btn_submit).isEnabled = true
                noOp()
            } else {
                findViewById<MaterialButton>(R.id.btn_submit).isEnabled = false
                noOp()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Logs the screen on every resume, not only the first, when analytics is enabled.
        if (AnalyticsConfig.getInstance().enabled) {
            Analytics.logScreen("GB SAC Confirmation", null)
        }
    }

    private fun submitClaim() {
        // The saved draft is removed before the request is sent, so it is gone whatever the
        // response.
        PreferencesHelper2.PrefsWriter.remove("savedClaim")
        val claim = data
        val claimType = claim.getClaimType()

        // Only fields marked with @Expose are written; parsing the JSON back gives a JsonObject
        // used as the request body.
        val gson = GsonBuilder().excludeFieldsWithoutExposeAnnotation().create()

        val json = gson.toJson(claim)
        val mainObj = gson.fromJson(json, JsonObject::class.java)
        // The path is appended to the claims base URL; DENTAL and VISION claims whose type is
        // "OTHER" go to the paramedical path, and unknown codes give an empty string.
        val uri = when (ClaimFormActivity.claimTypeCode) {
            "DENTAL" -> {
                if (claimType == "OTHER") {
                    "${ApiConfig.BenefitUrls.getClaimsUrl()}paramedical"
                } else {
                    "${ApiConfig.BenefitUrls.getClaimsUrl()}dental"
                }
            }
            "ESTIMATE",
            "PARAMEDICAL",
            "AUDITFORAPREVIOUSCLAIM",
            "OUTOFCOUNTRYPROVINCE", "HEALTH"
            -> "${ApiConfig.BenefitUrls.getClaimsUrl()}paramedical"
            "WELLNESS" -> "${ApiConfig.BenefitUrls.getClaimsUrl()}tsa"
            "VISION" -> if (claimType == "OTHER") {
                "${ApiConfig.BenefitUrls.getClaimsUrl()}paramedical"
            } else {
                "${ApiConfig.BenefitUrls.getClaimsUrl()}vision"
            }
            else -> ""
        }
        val service = Endpoints.baseUrl.value as ApiService

        // Access and id tokens are sent as bearer values together with device details; the
        // callback posts the reply into the session's response LiveData.
        service.submitClaim(
            uri,
            "Bearer ${UserContext.getInstance().accessToken}",
            "Bearer ${UserContext.getInstance().idToken}",
            ClaimFormActivity.claimSubmissionType,
            DeviceInfo.getDeviceId(),
            DeviceInfo.platform,
            DeviceInfo.appVersion,
            SurveyApplication.getAppContext().getString(2131821284),
            mainObj
        ).enqueue(SubmitClaimCallback(ClaimSession.getResponseLiveData() as MutableLiveData<SubmitClaimServiceBaseResponse>))

        showProgressDialog(true)
        // Each reply goes either to a delayed status check or straight to handleSubmitResponse,
        // keyed on the first message's code.
        ClaimSession.getResponseLiveData().observe(this, Observer {
            it?.run {
                // Code 6: the claim is still being processed, so poll its confirmation status.
                if (messages.firstOrNull()?.code == 6) {
                    showProgressDialog(true)
                    // The check runs 5000 ms later on the main thread through the window's view.
                    window.decorView.postDelayed({

                    // A fresh LiveData per check keeps the status reply separate from the original
                    // submit reply.
                    val statusLiveData = MutableLiveData<SubmitClaimServiceBaseResponse>()
                    // The host depends on the configured environment; the path ends with the
                    // confirmation number from the first reply.
                    val baseUrl = if (EnvironmentConfig.instance.environment == Environment.CAE)
                        "https://cae.gateway.example" else "https://cac.gateway.example"
                    val uriForConfirmation = "$baseUrl/v1/mobile/group_benefits/ca/benefits/claims/confirmation-status/$confirmationNumber"

                    (Endpoints.baseUrl.value as ApiService).confirmationStatus(
                        uriForConfirmation,
                        "Bearer ${UserContext.getInstance().accessToken}",
                        "Bearer ${UserContext.getInstance().idToken}",
                        DeviceInfo.getDeviceId(),
                        DeviceInfo.platform,
                        DeviceInfo.appVersion,
                        SurveyApplication.getAppContext().getString(2131821284)
                    ).enqueue(SubmitClaimCallback(statusLiveData))

                    // The status reply goes straight to handleSubmitResponse without testing its
                    // code for 6 again.
                    statusLiveData.observe(
                        this@ConfirmationActivity,
                        Observer { submitData ->
                            if (submitData != null) {
                                this@ConfirmationActivity.handleSubmitResponse(submitData)
                            }
                        }
                    )
                    }, 5000)
                } else {
                    handleSubmitResponse(this@run)
                }
            }
        })

    }

    /**
     * Non-empty errorLines mark the matching claim lines and return to the form; null or empty
     * errorLines lead to the success screen.
     */
    private fun handleSubmitResponse(it: SubmitClaimServiceBaseResponse) {
        dismissProgressDialog()

         if (it.errorLines != null) {
            if (it.errorLines.size > 0) {
                // Error types are joined for analytics; types "A" and "B" become "A|B".
                val errorTypes = it.errorLines.map {
                    it.errorType
                }
                val errorTypesString = errorTypes.joinToString("|")
                for (line in it.errorLines) {
                    val expense = data.getDentalClaimLines()?.get(line.lineNumber - 1) as Expense
                    expense.inError.add(DentalError(line.fieldInError, line.ocserrorCode))
                    val lineItem = line.lineNumber
                    val fieldError = line.fieldInError
                }
                ClaimSession.clearResponse()

                if (AnalyticsConfig.getInstance().enabled) {
                    Analytics.logEvent(
                        "gb.submit.claim.form.return.with.error", mapOf(Pair(
                            "gb.error.claim.code", errorTypesString
                        ))
                    )
                }

                // Goes back through onSupportNavigateUp, which calls onBackPressed.
                onSupportNavigateUp()
            } else {
                // Requires a first message with a non-null code; otherwise the !! operator throws.
                showSuccess(
                    it.messages.firstOrNull()?.code!!,
                    it.confirmationNumber
                )
            }
        } else {
            showSuccess(
    it.messages.firstOrNull()?.code!!,
    it.confirmationNumber
            )
        }
    }

    /**
     * Reports the submission to analytics when enabled, then opens the submitted screen; this
     * activity is not finished here.
     */
    private fun showSuccess(successCode: Int, confirmationNumber: Int) {
        dismissProgressDialog()

        val claimParams = LinkedHashMap<String, Any?>()
        claimParams["gb.submitted.claim.id"] = confirmationNumber
        claimParams["gb.submitted.claim.type"] = data.getClaimType()
        claimParams["gb.submitted.claim.patient.type"] = data.person.relationshipCode
        claimParams["gb.submitted.claim.cob.provider"] = data.otherCoverage
        claimParams["gb.submitted.claim.service.type"] = data.serviceSelected
        // Null line lists count as zero, so two dental lines and no others give 2.
        claimParams["gb.submitted.claim.expense.count"] = (data.getDentalClaimLines()?.size
            ?: 0) + (data.getParamedicalClaimLines()?.size
            ?: 0) + (data.getTsaClaimLines()?.size
            ?: 0) + (data.getVisionClaimLines()?.size ?: 0)
        if (AnalyticsConfig.getInstance().enabled) {
            Analytics.logEvent("gb.submitted.claim", claimParams)
        }

        // Keys under which ClaimSubmittedActivity receives the result; the patient name is trimmed
        // first.
        val claimSuccessPairArray = arrayOf(
            Pair("Success", successCode),
            Pair("ConfirmationNumber", confirmationNumber),
            Pair("OtherCoverage", data.otherCoverage),
            Pair("PatientName", data.person.name.trim())
        )
        val i = Intent(this, ClaimSubmittedActivity::class.java)
        i.putExtras(*claimSuccessPairArray)
        startActivity(i)
    }

    /**
     * Up navigation behaves the same as the back button.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    /**
     * Called only through showTerms once the consent chain has finished.
     */
    private fun openConsent(termsTitle: String, conditionsTitle: String) {
        setupTermsButtons(termsTitle, conditionsTitle)
    }

    private fun fetchTermsAndConditions() {
        viewModel.getTermAndConditions("TermsAndConditions")
    }

    private fun fetchConsentAuthorization() {
        viewModel.getConsentAuthorization("IAgreeSubmit")
    }


    /**
     * The click handlers read the consent fields when tapped, after the chain has set them.
     */
    private fun setupTermsButtons(termsAndConditionsTitle: String, consentTitle: String) {
        findViewById<TextView>(R.id.terms_and_conditions_button).text = termsAndConditionsTitle
        findViewById<TextView>(R.id.authorization_button).text = consentTitle

        findViewById<TextView>(R.id.terms_and_conditions_button)
            .setOnClickListener {
                // The terms screen gets the terms text plus the privacy policy consent text as its
                // second section.
                openMediumContent(this, termsAndConditions.title, termsAndConditions.content, privacyPolicy.consentTitle, privacyPolicy.content, ClaimConstants.ConsentType.TERMS_CONDITIONS)
            }

        findViewById<TextView>(R.id.authorization_button)
            .setOnClickListener {
                // The authorization screen gets only one section; the second title and text are
                // empty strings.
                openMediumContent(this, privacyPolicy.consentTitle, consentAuthorization.content, "", "", ClaimConstants.ConsentType.CONSENT_AUTHORIZATION )
            }
    }

    /**
     * Packs the two title and text pairs and the consent type under fixed keys that
     * MediumContentActivity reads.
     */
    private fun openMediumContent(activity: ConfirmationActivity, title1String: String, text1String: String, title2String: String, text2String: String, contentType: ClaimConstants.ConsentType) {
        val mediumContentPairArray = arrayOf(
            Pair("MEDIUM_CONTENT_TITLE", title1String),
            Pair("MEDIUM_CONTENT_TEXT", text1String),
            Pair("MEDIUM_CONTENT_SECOND_TITLE", title2String),
            Pair("MEDIUM_CONTENT_SECOND_TEXT", text2String),
            Pair("MEDIUM_CONTENT_TYPE", contentType)
        )

        val i = Intent(activity, MediumContentActivity::class.java)
        i.putExtras(*mediumContentPairArray)
        activity.startActivity(i)
    }

    private fun showTerms(termsAndConditionsTitle: String, consentTitle: String) {
        openConsent(termsAndConditionsTitle, consentTitle)
    }

    /**
     * Has an empty body; the checkbox listener calls it.
     */
    private fun noOp() { }
}

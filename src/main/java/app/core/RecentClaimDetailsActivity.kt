/*
 * Shows the details of one claim: the claim object and a status code come in the Intent, and a
 * RecentClaimPresenter is built around this activity, its data source and formatters. The claim
 * and status are bound in onCreate and the details are bound again on every onResume, while the
 * overridden ClaimDetailView setters below write text, visibility and accessibility descriptions
 * into views looked up once in onCreate. The presenter is detached in onStop. Tapping the
 * statement shows a progress dialog, which showStatementArchived, openStatementPdf or
 * showErrorDialog later dismiss. The audit link sets auditLinkTapped, which the audit submit
 * button reports to analytics.
 */
package app.core

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.DividerItemDecoration

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.view.MenuItem
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import ca.teldelor.MobileGBRS.R
import com.teldelor.mobile.gb.models.MemberRole
import com.teldelor.mobile.gb.models.RecentClaims.Claim
import com.teldelor.mobile.gb.models.RecentClaims.LineItem
import java.io.File
import java.util.HashMap

/**
 * The view fields are lateinit and assigned only in onCreate, so any setter reached before those
 * findViewById calls throws UninitializedPropertyAccessException.
 */
class RecentClaimDetailsActivity : TimeoutActivity(), ClaimDetailView {
    private lateinit var infoSeeMore: TextView
    private lateinit var toolbarTitle: TextView
    private lateinit var toolbarPaidAmount: TextView
    private lateinit var toolbarPaidDescription: TextView
    private lateinit var paidDate: TextView
    private lateinit var auditLayout: ClaimTotalView
    private lateinit var claimStatement: TextView
    private lateinit var claimStatementSpacing: LinearLayout
    private lateinit var claimStatementDownloadButton: ImageButton
    private lateinit var claimStatementArchived: TextView
    private lateinit var submittedTitle: TextView
    private lateinit var claimInfoLayout: LinearLayout
    private lateinit var auditDate: TextView
    private lateinit var submittedAmount: TextView
    private lateinit var eligibleImage: ImageView
    private lateinit var auditDatePayByTitle: TextView
    private lateinit var servicesList: RecyclerView
    private lateinit var paidImage: ImageView
    private lateinit var eligibleTitle: TextView
    /**
     * Created in onCreate; every use goes through ?. so calls are skipped while it is null.
     */
    private var presenter: ClaimDetailContract? = null
    private lateinit var eligibleAmount: TextView
    /**
     * records whether the link was tapped
     */
    private var auditLinkTapped: Boolean = false
    private lateinit var claimInfoText: TextView
    private lateinit var paidTitle: TextView
    private lateinit var paidText: TextView
    private lateinit var paidAmount: TextView
    /**
     * One listener is shared by the See more link, the statement text and the statement download
     * button, and it branches on the view id.
     */
    private val clickListener: View.OnClickListener = object :View.OnClickListener{
        override fun onClick(v: View) {
            if(v.id==R.id.claimInfoSeeMore){
                val intent= Intent(v.context, ClaimInfoActivity::class.java)
                // Both extras come from the presenter and are null if the presenter is not yet
                // set.
                intent.putExtra("InfoText",presenter?.getStatusLabel())
                intent.putExtra("AssessmentType",presenter?.getAdjustmentType())
                startActivity(intent)
            }else{
                if(v.id==R.id.claimStatementDownloadButton||v.id==R.id.claimStatement) {

                    // Without the storage permission, this tap only requests it with request code
                    // 200 and loads nothing.
                    if (!hasPermissions(this@RecentClaimDetailsActivity, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE))) {
                        requestPermissions(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 200)
                    } else {
                        // The progress dialog opened here is dismissed through RefreshRunnable by
                        // showStatementArchived, openStatementPdf or showErrorDialog, whichever
                        // the load ends in.
                        this@RecentClaimDetailsActivity.runOnUiThread(ProgressRunnable(this@RecentClaimDetailsActivity))
                        presenter?.loadDocument()
                        // Hides any earlier archived notice for the new attempt;
                        // showStatementArchived makes it visible again.
                        claimStatementArchived.visibility = View.GONE
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Reads permissions[0] directly, so an empty array throws ArrayIndexOutOfBoundsException.
         */
        fun hasPermissions(context: Context, permissions: Array<String>): Boolean {
            // only the first requested permission is checked
            if (PermissionHelper.checkSelfPermission(context, permissions[0]) != PackageManager.PERMISSION_GRANTED) {
                return false
            }
            return true
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_recent_claim_details)
        val intent = intent
        // The cast is non-null, so a missing ClaimDetails extra makes onCreate throw.
        val claim = intent.getSerializableExtra("ClaimDetails") as Claim
        // May be null when the extra is absent; it is passed to updateStatus as is.
        val statusCode = intent.getStringExtra("StatusCode")
        // The presenter receives this activity as its view, plus the language code taken from the
        // string resources.
        presenter = RecentClaimPresenter(this, ClaimDataSource(), resources.getString(R.string.language_iso_639_1_code), AmountFormatter(), RecentClaimsUseCases.ClaimLabels())
        // The claim is bound before the status is updated, and the status check lower down reads
        // presenter.status after both calls.
        presenter?.bindClaim(claim)
        presenter?.updateStatus(statusCode)
        setToolbarTitle(R.string.claim_detail_title)
        claimInfoText = findViewById(R.id.claimInfoText)
        paidTitle = findViewById(R.id.paidTitle)
        paidText = findViewById(R.id.paidText)
        paidAmount = findViewById(R.id.paidAmount)
        paidDate = findViewById(R.id.paidDate)
        toolbarTitle = findViewById(R.id.toolbar_title)
        toolbarPaidAmount = findViewById(R.id.toolbarPaidAmount)
        toolbarPaidDescription = findViewById(R.id.toolbarPaidDescription)
        claimStatementArchived = findViewById(R.id.claimStatementArchived)
        claimStatementDownloadButton= findViewById(R.id.claimStatementDownloadButton)
        claimStatement= findViewById(R.id.claimStatement)
        claimStatementSpacing= findViewById(R.id.claimStatementSpacing)
        submittedAmount = findViewById(R.id.submittedAmount)
        submittedTitle = findViewById(R.id.submittedTitle)
        eligibleImage = findViewById(R.id.eligibleImage)
        eligibleTitle = findViewById(R.id.eligibleTitle)
        eligibleAmount = findViewById(R.id.eligibleAmount)
        claimInfoText = findViewById(R.id.claimInfoText)
        infoSeeMore = findViewById(R.id.claimInfoSeeMore)
        claimInfoLayout = findViewById(R.id.claimInfo)

        servicesList = findViewById(R.id.servicesList)

        auditLayout = findViewById(R.id.audit_layout_one)
        auditDatePayByTitle = findViewById(R.id.audit_submit_datePayBy_title)
        auditDate = findViewById(R.id.audit_date)
        paidImage = findViewById(R.id.paidImage)

        // link to audit page
        findViewById<View>(R.id.audit_link).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // indicate that the link is tapped
                auditLinkTapped = true

                // create an Intent
                val intent = Intent(v!!.context, RelationInfoActivity::class.java)
                intent.putExtra("RelationCode", "AUDIT_LINK")

                startActivity(intent)
            }
        })

        // audit `submit a claim` button
        val button = findViewById<View>(R.id.audit_submit_button)

        // Creates a UserContext when none exists, so the getInstance() calls below do not return
        // null.
        if (UserContext.getInstance() == null) {
            UserContext.instance = UserContext()
        }

        val isFilesFeatureOn = MemberRole.SUBMIT_A_CLAIM in UserContext.getInstance().memberRoles
        val isAuditFeatureOn = UserContext.getInstance().hasAuditClaim()
        // All four checks must hold: for example, a logged-in member who has an audit claim and
        // the SUBMIT_A_CLAIM role but for whom hasClaims is true gets an invisible button.
        val isAuditSubmitButtonVisible = UserContext.getInstance().isLoggedIn &&
                !UserContext.getInstance().hasClaims &&
                UserContext.getInstance().hasAuditClaim() &&
                MemberRole.SUBMIT_A_CLAIM in UserContext.getInstance().memberRoles

        // When hidden, INVISIBLE is used rather than GONE, so the button keeps its space in the
        // layout.
        if (isAuditSubmitButtonVisible) {
            // show the `submit a claim` button
            button.visibility = View.VISIBLE

            // handle `submit a claim`
            findViewById<View>(R.id.audit_submit_button).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // track analytics
                    val map = HashMap<String, Any>()
                    // Turns the flag into the string "True" or "False"; it is true only if the
                    // audit link was tapped earlier in this activity instance.
                    val valueStr = when (auditLinkTapped) {
                        true -> "True"
                        else -> "False"
                    }
                    map["gb.recent.claims.checked.what.to.submit"] = valueStr

                    // The event is sent only when analytics is enabled; the map is built either
                    // way.
                    if (AnalyticsConfig.getInstance().enabled) {
                        Analytics.trackEvent("gb.recent.claims.submit.audit", map)
                    }

                    // create an Intent
                    val intent = Intent(v?.context, PreviousClaimAuditActivity::class.java)

                    // Fixed extras that PreviousClaimAuditActivity receives for this audit flow.
                    intent.putExtra("claimCode", "AUDITFORAPREVIOUSCLAIM");
                    intent.putExtra("claimDescription", "Audit");
                    startActivity(intent)
                }
            })

        } else {
            // hide the `submit a claim` button
            button.visibility = View.INVISIBLE
        }

        // For an estimate, the eligible and paid rows (titles, amounts, icons, text and date) are
        // all hidden.
        if (presenter?.status == ClaimStatus.ESTIMATE) {
            if (eligibleTitle != null)
                eligibleTitle.visibility = View.GONE
            if (eligibleAmount != null)
                eligibleAmount.visibility = View.GONE
            if (eligibleImage != null)
                eligibleImage.visibility = View.GONE
            if (paidImage != null)
                paidImage.visibility = View.GONE
            if (paidTitle != null)
                paidTitle.visibility = View.GONE
            if (paidText != null)
                paidText.visibility = View.GONE
            if (paidAmount != null)
                paidAmount.visibility = View.GONE
            if (paidDate != null)
                paidDate.visibility = View.GONE
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning to this screen binds the details again with a new
        // titles factory.
        presenter?.bindDetails(RecentClaimDetailTitlesFactory())
        if (AnalyticsConfig.getInstance().enabled) {
            Analytics.trackScreen("GB Recent Claims Details", null)
        }
    }

    override fun onStop() {
        super.onStop()
        // Paired with the bind in onResume: the presenter is detached whenever the activity stops.
        presenter?.detach()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val itemId = item.itemId
        // The toolbar up button behaves like the back button.
        if (itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Sets the view to a paid status.
     *
     * @param paid
     * true or false if the claim has been paid
     */
    override fun setPaidStatus(paid: Boolean) {
        // A paid claim gets the paid icon and colour; any other claim gets the card image and the
        // other colour.
        if (paid) {
            paidImage.setImageResource(R.drawable.ic_paid_small_24_x_24)
            paidAmount.setTextColor(ContextCompat.getColor(this@RecentClaimDetailsActivity, R.color.claim_paid_value))
        } else {
            paidImage.setImageResource(R.drawable.cardimage)
            paidAmount.setTextColor(ContextCompat.getColor(this@RecentClaimDetailsActivity, R.color.claim_other_value))
        }
    }

    /**
     * Shows the statement download and sets the amounts to not applicable.
     *
     * @param hasAmount
     * whether the amounts are set to not applicable
     */
    override fun setAmountsNotApplicable(hasAmount: Boolean) {
        // Only true has an effect: the statement download is shown with the explanation-of-benefit
        // label, and both amounts become "-". False leaves the views unchanged.
        if (hasAmount) {
            showStatementDownload()
            claimStatement.setText(R.string.claim_explanation_of_benefit)
            eligibleAmount.text = "-"
            paidAmount.text = "-"
        }
    }

    /**
     * Sets up the service lines list and its adapter.
     *
     * @param lineItems
     * A list of Object containing the claim services and details
     * @param statusCode
     * The claim status of the expense item
     * @param isReSubmission
     * Passed on to the line item adapter
     */
    override fun showServiceLines(lineItems: List<LineItem>, statusCode: String, isReSubmission: Boolean) {

        // Sets up a vertical list with a divider drawn from divider_line; the !! makes a missing
        // drawable throw.
        servicesList.layoutManager = LinearLayoutManager(this)
        val divider = DividerItemDecoration(applicationContext, LinearLayoutManager.VERTICAL)
        val drawable = ContextCompat.getDrawable(applicationContext, R.drawable.divider_line)!!
        divider.setDrawable(drawable)
        servicesList.addItemDecoration(divider)
        // Status code and resubmission flag are handed to the adapter, which uses them per line
        // item.
        val adapter = ClaimLineItemAdapter(this, lineItems, statusCode, isReSubmission)
        servicesList.adapter = adapter
    }

    /**
     * The status title replaces the toolbar paid amount and description, which are hidden, and is
     * read aloud through the formatted content description.
     */
    override fun setClaimStatus(title: String) {
        toolbarTitle.text = title
        toolbarPaidAmount.visibility = View.GONE
        toolbarPaidDescription.visibility = View.GONE
        toolbarTitle.contentDescription = getString(R.string.acc_format_claim_status, title)
    }

    override fun setSubmittedTitle(submittedTitle: String) {
        this.submittedTitle.text = submittedTitle
    }

    override fun setSubmittedAmount(submittedAmount: String) {
        this.submittedAmount.text = submittedAmount
    }

    override fun setEligibleTitle(eligibleTitle: String) {
        this.eligibleTitle.text = eligibleTitle
    }

    override fun setEligibleAmount(eligibleAmount: String) {
        this.eligibleAmount.text = eligibleAmount
    }

    /**
     * "-" marks the amount as not applicable; the spoken description is set separately by
     * setEligibleAmountDescription.
     */
    override fun setEligibleAmountNotApplicable() {
        eligibleAmount.text = "-"
    }

    override fun setEligibleAmountDescription() {
        val description = getString(R.string.acc_amount_not_applicable)
        eligibleAmount.contentDescription = description
    }

    override fun setPaidTitle(paidTitle: String) {
        this.paidTitle.text = paidTitle
    }

    override fun setPaidAmount(paidAmount: String) {
        this.paidAmount.text = paidAmount
    }

    /**
     * Same placeholder as the eligible amount; setPaidAmountDescription supplies the accessible
     * wording.
     */
    override fun setPaidAmountNotApplicable() {
        paidAmount.text = "-"
    }

    override fun setPaidAmountDescription() {
        val description = getString(R.string.acc_amount_not_applicable)
        paidAmount.contentDescription = description
    }

    override fun setPaidText(paidText: String) {
        // "hidden" is a marker value: the view is hidden, but its text is still set to that
        // string.
        if (paidText == "hidden") {
            this.paidText.visibility = View.GONE
        }
        this.paidText.text = paidText
    }

    /**
     * The same "hidden" marker applies here; the accessible label joins a localized prefix and
     * accPaidDate with a space.
     */
    override fun setPaidDate(paidDate: String, accPaidDate: String) {
        if (paidDate == "hidden") {
            this.paidDate.visibility = View.GONE
        }
        this.paidDate.text = paidDate
        val label = getString(R.string.acc_format_payment_date_claim_detail_view_original_date) + " " + accPaidDate
        this.paidDate.contentDescription = label
    }

    override fun setClaimInfo(claimInfoText: String) {

        // "hidden" removes the whole info block and returns early, so See more gets no listener
        // and stays as laid out.
        if (claimInfoText == "hidden") {
            claimInfoLayout.visibility = View.GONE
            return
        }
        // The text is parsed as HTML for both the visible text and the content description.
        this.claimInfoText.text = Html.fromHtml(claimInfoText)
        this.claimInfoText.contentDescription = Html.fromHtml(claimInfoText)
        // This is the only place the See more link is wired up and made visible.
        infoSeeMore.setOnClickListener(clickListener)
        infoSeeMore.visibility = View.VISIBLE
    }

    /**
     * Both the statement label and its button get the shared listener, so either one starts the
     * download.
     */
    override fun showStatementDownload() {
        claimStatement.visibility = View.VISIBLE
        claimStatementDownloadButton.visibility = View.VISIBLE
        claimStatement.setOnClickListener(clickListener)
        claimStatementDownloadButton.setOnClickListener(clickListener)
        claimStatementSpacing.visibility = View.VISIBLE
    }

    override fun showStatementArchived() {
        // Dismisses the progress dialog, then greys out and disables the download button and shows
        // the archived notice.
        runOnUiThread(RefreshRunnable(this))
        claimStatementDownloadButton.setImageResource(R.drawable.ic_download_small_24_x_24_gray)
        claimStatementDownloadButton.isEnabled = false
        claimStatementArchived.visibility = View.VISIBLE
        claimStatementArchived.setText(R.string.holding_bay_archived)
    }

    /**
     * Dismisses the progress dialog and opens the downloaded PDF in another app through a content
     * URI.
     */
    override fun openStatementPdf(filename: File) {
        runOnUiThread(RefreshRunnable(this))
        val target = Intent(Intent.ACTION_VIEW)
        target.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        val uri = Uri.fromFile(filename)
        val isEnabled = AnalyticsConfig.getInstance().enabled
        val map = AnalyticsConfig.getInstance().params
        if (isEnabled) {
            Analytics.trackEvent("gb.wallet.checked", map)
        }
        target.setDataAndType(uri, "application/pdf")
        // The authority is the package name plus ".provider" and must match a FileProvider
        // declared for the app; the content URI replaces the file URI set earlier.
        val fileUri = FileProvider.getUriForFile(SurveyApplication.getAppContext(),
                SurveyApplication.getAppContext().packageName + ".provider", filename)
        target.setDataAndType(fileUri, "application/pdf")
        // Lets the receiving app read the content URI.
        target.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // Starts the viewer only if some app can handle a PDF; otherwise nothing happens.
        if (target.resolveActivity(packageManager) != null) {
            startActivity(target)
        }
    }
    /**
     * Makes the audit section visible and fills in the due date and audit date through
     * HTML-formatted string resources.
     */
    override fun setAuditDates(dueDate: String, audDate: String) {
        auditLayout.visibility = View.VISIBLE
        auditDatePayByTitle.text =
                Html.fromHtml(getString(R.string.audit_submit_details_datePayBy_title, dueDate))
        auditDate.text = Html.fromHtml(getString(R.string.audit_submit_details_date, audDate))
    }

    /**
     * Dismisses the progress dialog and shows a non-cancelable message dialog with the generic
     * error text, the first flag true and the second false.
     */
    override fun showErrorDialog() {
        runOnUiThread(RefreshRunnable(this))
        val fragmentManager = supportFragmentManager
        val dialog = MessageDialogFragment()
        val message = getString(R.string.lbl_nav_error_message_slx)
        val bundle = Bundle()
        bundle.putString(MessageDialogFragment.messageKey(), message)
        bundle.putBoolean(MessageDialogFragment.firstFlagKey(), true)
        bundle.putBoolean(MessageDialogFragment.secondFlagKey(), false)
        dialog.arguments = bundle
        dialog.isCancelable = false
        dialog.show(fragmentManager, "")
    }
    /**
     * Posted through runOnUiThread to dismiss the progress dialog of the activity it holds.
     */
    private class RefreshRunnable
    (activity: RecentClaimDetailsActivity) : Runnable {
        private val activity: RecentClaimDetailsActivity = activity
        override fun run() {
            activity.dismissProgressDialog()
        }
    }

    /**
     * Posted through runOnUiThread when a statement tap starts a load; it calls
     * showProgressDialog(false).
     */
    private class ProgressRunnable(
            activity: RecentClaimDetailsActivity) : Runnable {
        private val activity: RecentClaimDetailsActivity = activity
        override fun run() {
            activity.showProgressDialog(false)
        }
    }
}

/*
 * Drives a claim detail screen: bindClaim stores a claim and its status, bindDetails pushes
 * headings, amounts, dates and flags to the attached view using titles chosen by that status, and
 * loadDocument fetches a statement. Depending on the claim's ocs flag that statement is an OCS
 * summary or an EOB, which is decoded from Base64 into the app's files directory and handed to the
 * view to open. loadDocument runs in coroutines on the main dispatcher under one Job, which detach
 * cancels while dropping the view. The nested DebugLog builds log text prefixed with process ids
 * or a context label.
 */
package app.core

import android.os.Process
import android.text.TextUtils
import android.util.Base64
import com.teldelor.mobile.gb.models.RecentClaims.ApiCallResult
import com.teldelor.mobile.gb.models.RecentClaims.Claim
import com.teldelor.mobile.gb.models.RecentClaims.ClaimStatement
import com.teldelor.mobile.gb.models.RecentClaims.Ocs
import java.io.File
import java.io.IOException
import java.util.IllegalFormatException
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

/**
 * bindClaim must run before bindDetails, which unwraps claim with !!, and bindDetails must run
 * before getStatusLabel, which unwraps statusLabel.
 */
class RecentClaimPresenter(
    view: ClaimDetailView?,
    private val dataSource: ClaimDataSource,
    val lang: String,
    dateUtils: AmountFormatter,
    recentClaimsUseCases: RecentClaimsUseCases.ClaimLabels
) : ClaimDetailContract, CoroutineScope {

    /**
     * Cancelling the Job is final: coroutines launched later in this scope start out already
     * cancelled.
     */
    override fun detach() {
        view = null
        job.cancel()
    }

    override fun bindClaim(claim: Claim) {
        this.claim = claim

        this.claim?.let {
            // Status is replaced only when the claim carries a status code; a claim without one
            // keeps whatever status was set before.
            it.statusCode?.let { status = ClaimStatus.valueOf(it) }
        }
    }

    override fun updateStatus(statusCode: String) {
        // Updates both the bound claim, if any, and the cached status, so later bindDetails and
        // getAdjustmentType calls see the new code.
        claim?.statusCode = statusCode

        status = ClaimStatus.valueOf(statusCode)
    }

    override fun getStatus(): ClaimStatus? {
        return status
    }

    override fun getStatusLabel(): String {
        return statusLabel!!
    }

    override fun loadDocument() {
        launch {
            // With no bound claim the coroutine ends without touching the view.
            claim?.let { claim ->
                if (claim.ocs == true) { // ocs
                    // The reference goes through toInt() and back to text, so a textual 00123, for
                    // instance, is sent and used in the file name as 123.
                    val ocsReferenceNumber = claim.ocsReferenceNumber.toInt().toString()

                    val result: ApiCallResult<Ocs> = dataSource.fetchOcs(ocsReferenceNumber)
                    if (result.value != null) {
                        val ocs = result.value!!
                        // A response without summary text is treated as an error, not as an
                        // archived statement as in the EOB branch.
                        if (ocs.ocsSummary.summary == null) {
                            view?.showErrorDialog()
                            return@launch
                        }

                        UserContext.getInstance().let {context ->
                            val name: String = context.emptyText + "_" + context.footerText + "_" + ocsReferenceNumber + "_" + lang + ".pdf"
                            val downloadFile = File(SurveyApplication.getAppContext().filesDir, name)

                            try {
                                val data = Base64.decode(ocs.ocsSummary.summary, Base64.DEFAULT)
                                data?.let {
                                    downloadFile.writeBytes(data)
                                }
                                view?.openStatementPdf(downloadFile)
                            } catch (ex: IOException) {
                                view?.showErrorDialog()
                                ex.localizedMessage
                            }
                        }
                    } else {
                        view?.showErrorDialog()
                    }
                } else {
                    // Strips leading and trailing characters at or below a space, control
                    // characters included, so " 4567\n" becomes 4567. The trimmed number goes both
                    // into the request and into the file name.
                    val claimNumber = claim.id.trim { it <= ' ' }
                    val result: ApiCallResult<ClaimStatement> = dataSource.fetchEob(
                            claim.planNumber,
                            claim.certificateNumber,
                            claimNumber,
                            claim.idCombo
                    )
                    if (result.value != null) {
                        val claimStatement = result.value!!
                        val eob = claimStatement.eob
                        // A missing EOB body means the statement is archived, which gets its own
                        // view message instead of the error dialog.
                        if (eob.eob == null) { // No EOB
                            view?.showStatementArchived()
                        } else { // EOB
                            UserContext.getInstance().let { context ->
                                val name: String = context.emptyText + "_" + context.footerText + "_" + claimNumber + "_" + lang + ".pdf"
                                val downloadFile = File(SurveyApplication.getAppContext().filesDir, name)

                                try {
                                    val data = Base64.decode(eob.eob, Base64.DEFAULT)
                                    data?.let {
                                        downloadFile.writeBytes(data)
                                    }
                                    view?.openStatementPdf(downloadFile)
                                } catch (ex: IOException) {
                                    view?.showErrorDialog()
                                    ex.localizedMessage
                                }
                            }
                        }
                    } else {
                        view?.showErrorDialog()
                    }
                }
            }
        }
    }

    /**
     * A null status also gives 0.
     */
    override fun getAdjustmentType(): Int {
        if (status == ClaimStatus.HISTORY_CORRECTION || status == ClaimStatus.ADJUSTMENT) {
            return 1
        } else {
            return 0
        }
    }

    override fun bindDetails(recentClaimDetailTitlesFactory: RecentClaimDetailTitlesFactory) {

        // Titles depend on status, so bindClaim or updateStatus should come first; the cast
        // requires the factory to return a RecentClaimDetailTitles.
        detailTitles = recentClaimDetailTitlesFactory.titlesFor(status) as RecentClaimDetailTitles

        view?.setClaimStatus(detailTitles!!.heading)

        view?.setSubmittedAmount(AmountFormatter.formatCurrency(claim!!.detail.submittedAmount))

        view?.setEligibleTitle(detailTitles!!.lineItemsTitle)
        view?.setPaidTitle(detailTitles!!.amountTitle)

        // Submitted claims have no eligible or paid amount yet, so both are shown as not
        // applicable.
        if (status == ClaimStatus.SUBMITTED || status == ClaimStatus.SUBMITTED_FR) {
            view?.setEligibleAmountNotApplicable()
            view?.setPaidAmountNotApplicable()
        } else {
            view?.setEligibleAmount(AmountFormatter.formatCurrency(claim!!.detail.eligibleAmount))
            view?.setPaidAmount(AmountFormatter.formatCurrency(claim!!.detail.paidAmount))
        }

        // The visibility field doubles as text: when it is anything other than visible, that same
        // string is shown as the paid text, and the date label replaces the dates.
        if (detailTitles!!.visibility == "visible") {
            view?.setPaidText(claim!!.statusDescription)
            view?.setPaidDate(AmountFormatter.toDisplayDateTime(claim!!.issueDate), AmountFormatter.toDisplayDate(claim!!.issueDate))
        } else {
            view?.setPaidText(detailTitles!!.visibility)
            view?.setPaidDate(detailTitles!!.dateLabel, "")
        }
        statusLabel = detailTitles!!.statusLabel
        view?.setClaimInfo(statusLabel!!)

        // Either the ECS indicator or the ocs flag reveals the download action; when both hold,
        // the view is told twice.
        if (true == claim!!.detail.ecsIndicator) {
            view?.showStatementDownload()
        }
        if (claim!!.ocs) view?.showStatementDownload()

        claim?.let {
            // This is a substring match, so any status code containing PAID counts as paid.
            view?.setPaidStatus(it.statusCode.contains("PAID"))
        }

        claim?.let {
            // Audit dates appear only for an active audit on a claim past the submitted stage.
            if (it.activeAuditEvent && (status != ClaimStatus.SUBMITTED && status != ClaimStatus.SUBMITTED_FR)) {
                view?.setAuditDates(AmountFormatter.toDisplayDate(it.auditDueDate), AmountFormatter.toDisplayDate(it.auditEventDate))
            }
        }

        claim?.let { view?.showServiceLines(claim!!.detail.lineItems, claim!!.statusCode, claim!!.ocs) }
    }

    /**
     * For uid 10123, pid 4567 and context Load, message becomes "UID: [10123]  PID: [4567] Load";
     * with a null or empty context the trailing label is left off.
     */
    class DebugLog private constructor() {

        /**
         * The formatted log message.
         */
        @JvmField
        var message: String? = null

        constructor(context: String?) : this() {
            val uid = Process.myUid()
            val pid = Process.myPid()

            // 39 is only the starting capacity; the builder grows for longer ids or labels.
            val sb = StringBuilder(39)
                    .append("UID: [").append(uid).append("]  ")
                    .append("PID: [").append(pid).append("] ")

            message = if (!context.isNullOrEmpty()) {
                sb.append(context).toString()
            } else {
                sb.toString()
            }
        }

        companion object {

            /**
             * Formats a log message.
             *
             * @param context A label put in front of the message.
             * @param format The format of the text, as per [String.format].
             * @param args The args referenced by the format specifiers in [format].
             *
             * @return The formatted log message.
             */
            @JvmStatic
            fun format(context: String?, format: String?, vararg args: Any?): String {
                // With no args the text is kept verbatim, so a stray % never reaches
                // String.format.
                var formatted = format
                if (args.isNotEmpty()) {
                    try {
                        // Locale.US fixes number formatting, so %.2f with 1.5 gives 1.50 whatever
                        // the device locale.
                        formatted = String.format(Locale.US, formatted!!, *args)
                    } catch (ex: IllegalFormatException) {
                        // On a bad pattern the raw format is kept and the args are appended, e.g.
                        // Total %d with x gives Total %d [x].
                        val regx = ", "
                        val argList = TextUtils.join(regx, args)

                        val sb = StringBuilder(1024)
                        sb.append(formatted).append(" [").append(argList).append("]")
                        formatted = sb.toString()
                    }

                }

                // A null context or null format is appended as the text null; format("Net", "Got
                // %d", 3) returns Net : Got 3.
                formatted = StringBuilder()
                        .append(context)
                        .append(" : ")
                        .append(formatted)
                        .toString()

                return formatted
            }
        }
    }

    /**
     * This is a getter rather than a stored value, so it reads job only when a coroutine is
     * launched, after job below has been initialized.
     */
    override val coroutineContext: CoroutineContext get() = Dispatchers.Main + job

    private val job: Job = Job()

    /**
     * detach nulls this, so a download that finishes later reaches no view.
     */
    private var view: ClaimDetailView? = view
    private var claim: Claim? = null
    private var status: ClaimStatus? = null
    private var statusLabel: String? = null
    private var detailTitles: RecentClaimDetailTitles? = null
}

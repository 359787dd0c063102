/*
 * Fetches recent claims through dataSource off the main thread, then on the main dispatcher splits
 * them into standalone claims and combo claims grouped by idCombo with their parsed start and end
 * dates, and reports the outcome to the view. groupClaims then moves one representative claim per
 * combo into the standalone list and sorts it with ClaimComparator. The four collections are
 * cleared and rebuilt on each load. onRefresh widens rangeDays before reloading, and onDestroy
 * drops the view and cancels the job.
 */
package app.core

import android.annotation.SuppressLint
import android.os.Build
import android.os.IBinder
import android.os.RemoteException
import android.util.Log
import com.teldelor.mobile.gb.models.RecentClaims.Claim
import com.teldelor.mobile.gb.models.RecentClaims.ClaimComparator
import java.math.BigDecimal
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class RecentClaimsPresenter(
    private var view: ClaimsCallback?,
    private val dataSource: ClaimDataSource
) : ClaimsMoreController, CoroutineScope {

    private val regularClaims = ArrayList<Claim>()
    /**
     * Keyed by idCombo; each list keeps that combo's claims in arrival order, and the two date
     * maps below are filled for the same keys.
     */
    private val superClaims = HashMap<String, ArrayList<Claim>?>()
    private val superClaimsStartDates = HashMap<String, ArrayList<Date>?>()
    private val superClaimsEndDates = HashMap<String, ArrayList<Date>?>()

    /**
     * Day window passed to fetchRecentClaims; only onRefresh changes it.
     */
    override var rangeDays = 7
        private set

    private val job = Job()
    /**
     * Coroutines launched here run on Main and are cancelled together by onDestroy through job.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    override fun loadClaims(refresh: Boolean) {
        launch {
            // Only the fetch runs on dataSource.context; everything after it resumes on Main, so
            // view calls happen there.
            val result = withContext(dataSource.context) {
                dataSource.fetchRecentClaims(refresh, rangeDays)
            }

            // Clearing before the result is checked means a failed fetch also discards previously
            // loaded claims.
            regularClaims.clear()
            superClaims.clear()
            superClaimsStartDates.clear()
            superClaimsEndDates.clear()

            if (result.value != null) {
                regularClaims.clear()
                superClaims.clear()
                val claims = result.value!!.claims

                // An empty result reports showEmptyState instead of onClaimsLoaded.
                if (claims.isEmpty()) {
                    view?.showEmptyState()
                } else {

                    for (i in claims.indices) {

                        // When there's no detail available under a claim, skip that claim
                        if (claims[i].detail == null) {
                            continue
                        }

                        val claim = claims[i]

                        // Deal with combo claims
                        if (claim.combo) {
                            @SuppressLint("SimpleDateFormat") val sdf =
                                SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS")
                            // The three lists for a combo are created together on its first claim,
                            // so the later !! lookups find them.
                            if (superClaims[claim.idCombo] == null) {
                                superClaims[claim.idCombo] = ArrayList()
                                superClaimsStartDates[claim.idCombo] = ArrayList()
                                superClaimsEndDates[claim.idCombo] = ArrayList()
                            }
                            superClaims[claim.idCombo]!!.add(claim)
                            try {
                                // If the start date fails to parse, the end date is skipped,
                                // though the claim is already added, so date lists can be shorter
                                // than the claim list.
                                superClaimsStartDates[claim.idCombo]!!.add(sdf.parse(claim.startDate))
                                superClaimsEndDates[claim.idCombo]!!.add(sdf.parse(claim.endDate))
                            } catch (px: ParseException) {
                                px.localizedMessage
                            }
                        } else {
                            // A standalone claim without an id gets "XX" plus its index in both id
                            // and idCombo, e.g. index 3 gives "XX3".
                            if (claim.id== null) {
                                claim.id="XX$i"
                                claim.idCombo="XX$i"
                            }

                            regularClaims.add(claim)
                        }
                    }

                    if (!groupClaims()) {
                        view?.showServerError()
                    } else {
                        view?.onClaimsLoaded(
                            regularClaims,
                            superClaims,
                            superClaimsStartDates,
                            superClaimsEndDates
                        )
                    }
                }
            } else {
                view?.showConnectionError()
            }
        }
    }

    override fun onRefresh() {
        view?.onRetry()
        // Successive refreshes give windows of 7, 30, 100, 170 days and so on.
        rangeDays = if (rangeDays == 7) 30 else rangeDays + 70
        loadClaims(false)
    }

    private fun groupClaims(): Boolean {
        for ((_, value) in superClaims) {
            // If the first claim's total is null or zero, it becomes the sum of the group's
            // submittedAmount values, e.g. 10.5 and 4.5 give 15.0.
            if (value!![0].detail!!.totalSubmittedAmount == null ||
                BigDecimal.valueOf(value[0].detail!!.totalSubmittedAmount.toDouble()) == BigDecimal.valueOf(0.0)
            ) {

                value[0].detail!!.totalSubmittedAmount =
                    value.sumOf { c -> c.submittedAmount.toDouble() }
            }

            // Only the first claim of each combo represents it in the sorted list.
            regularClaims.add(value[0])
        }

        regularClaims.sortWith<Claim>(ClaimComparator())
        // False only when no claim had detail, so nothing survived the filtering.
        return if (regularClaims.isEmpty() && superClaims.isEmpty()) {
            false
        } else {
            // Only the combo of the top claim after sorting gets its date lists sorted.
            val claim = regularClaims[0]
            if (superClaims.containsKey(claim.idCombo)) {
                val dates = superClaimsStartDates[claim.idCombo]!!
                val dates2 = superClaimsEndDates[claim.idCombo]!!
                dates.sort()
                dates2.sort()
            }
            true
        }
    }

    override fun onDestroy() {
        // With the view null, any later results are dropped by the null-safe view calls.
        view = null
        job.cancel()
    }
}

/*
 * Lists a service's balances, one row each, and binds each row from one HealthServiceBalance. The
 * constructor checks the whole list once and calls the listener when no balance is usable. A row
 * is still created for every balance, invalid ones included.
 */
package app.core

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ca.teldelor.MobileGBRS.R
import com.teldelor.mobile.gb.services.model.HealthServiceBalance

/**
 * One row per balance of a paramedical or vision service: what is left, and the benefit period.
 * With no balance, or only invalid ones, the listener shows the no-coverage error instead.
 */
class ServiceDetailAdapter(private val balances: List<HealthServiceBalance>, listener: Listener) :
    RecyclerView.Adapter<ServiceDetailAdapter.BalanceHolder>() {

    interface Listener {
        fun showNoCoverageError(isOHC: Boolean)
    }

    init {
        // all is true for an empty list, so having no balances also reports no coverage. The false
        // argument is passed as isOHC.
        if (balances.all { it.invalid }) {
            listener.showNoCoverageError(false)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BalanceHolder {
        return BalanceHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_health_service_balance, parent, false))
    }

    override fun onBindViewHolder(holder: BalanceHolder, position: Int) {
        val balance = balances[position]
        holder.bind(balance.unlimited, balance.maximumOccurrence, balance.availableOccurrence, balance.maximumBalance,
            balance.availableBalance, balance.benefitPeriodStartDate, balance.benefitPeriodEndDate)
    }

    override fun getItemCount(): Int = balances.size

    class BalanceHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(unlimited: Boolean, maximumOccurrence: Long?, availableOccurrence: Long, maximumBalance: Double?,
                 availableBalance: Double, periodStart: String?, periodEnd: String?) {
            val context = itemView.context
            // Uses the first case that applies. An unlimited balance shows the unlimited text. A
            // positive maximum count shows claims left, for example 2 of 5 shows the label then ":
            // 2 / 5". Otherwise the available amount is shown over the maximum amount, with a
            // missing maximum shown as zero.
            itemView.findViewById<TextView>(R.id.tv_balance_value).text = when {
                unlimited -> context.getString(R.string.UNLIMIT)
                (maximumOccurrence ?: 0L) > 0L -> "${context.getString(R.string.REMAINING_CLAIMS)}: $availableOccurrence / $maximumOccurrence"
                else -> "${AmountFormatter.formatCurrency(availableBalance)} / ${AmountFormatter.formatCurrency(maximumBalance ?: 0.0)}"
            }
            // The period appears only when both dates are present, as "start - end". Otherwise the
            // footer is cleared, so a reused row does not keep old dates.
            itemView.findViewById<TextView>(R.id.tv_balance_period_footer).text =
                if (!periodStart.isNullOrEmpty() && !periodEnd.isNullOrEmpty()) "$periodStart - $periodEnd" else ""
        }
    }
}

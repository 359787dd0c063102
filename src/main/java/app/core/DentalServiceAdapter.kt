package app.core

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ca.teldelor.MobileGBRS.R
import com.teldelor.mobile.gb.services.model.DentalServiceBalance

/**
 * One row per balance of the dental service named serviceDescription, as ServiceDetailAdapter shows
 * health balances. With no balance, or only invalid ones, the listener shows the no-coverage error.
 */
class DentalServiceAdapter(
    private val balances: List<DentalServiceBalance>,
    private val serviceDescription: String,
    listener: ServiceDetailAdapter.Listener
) : RecyclerView.Adapter<ServiceDetailAdapter.BalanceHolder>() {

    init {
        if (balances.all { it.invalid }) {
            listener.showNoCoverageError(false)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ServiceDetailAdapter.BalanceHolder {
        return ServiceDetailAdapter.BalanceHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_health_service_balance, parent, false))
    }

    override fun onBindViewHolder(holder: ServiceDetailAdapter.BalanceHolder, position: Int) {
        val balance = balances[position]
        holder.bind(balance.unlimited, balance.maximumOccurrence, balance.availableOccurrence, balance.maximumBalance,
            balance.availableBalance, balance.benefitPeriodStartDate, balance.benefitPeriodEndDate)
        holder.itemView.contentDescription = serviceDescription
    }

    override fun getItemCount(): Int = balances.size
}

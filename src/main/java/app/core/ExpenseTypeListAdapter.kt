/*
 * Shows one row per expense type, labelled with its resultValue. A tap on the row passes that type
 * to onSelect.
 */
package app.core

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ca.teldelor.MobileGBRS.R
import com.teldelor.mobile.gb.models.submitclaim.ExpenseType

/**
 * One row per expense type of a vision expense section; a tap hands that type to onSelect.
 */
class ExpenseTypeListAdapter(
    private val items: List<ExpenseType>?,
    private val onSelect: (ExpenseType) -> Unit
) : RecyclerView.Adapter<ExpenseTypeListAdapter.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.expense_item_name)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_expense_type, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // getItemCount reports 0 when items is null, so RecyclerView asks for no position and this
        // !! is never reached on null.
        val item = items!![position]
        holder.name.text = item.resultValue
        // The listener is set again on each bind, so a recycled row reports the item it now shows.
        holder.itemView.setOnClickListener { onSelect(item) }
    }

    override fun getItemCount(): Int = items?.size ?: 0
}

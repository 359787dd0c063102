/*
 * Shows services in a RecyclerView as section rows and normal rows, with text filtering. The
 * caller's list is what the adapter displays and is changed in place when filtering. A sorted copy
 * taken at construction is what each filter pass searches. The filter stores the lowercased query
 * in filterText, and each bind bolds the first case-insensitive match of that query in the
 * description and sends row clicks to the click listener.
 */
package app.core

import kotlin.jvm.functions.Function1

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ca.teldelor.MobileGBRS.R
import com.teldelor.mobile.gb.services.model.ServiceModel
import java.util.Comparator
import java.util.Locale

public class ServiceListAdapter2 constructor(
    private val serviceList: ArrayList<ServiceModel>, clickListener: Function1<ServiceModel, Unit>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), Filterable {
    /**
     * Section rows use view type 0 and every other row uses 1, both here and in getItemViewType.
     */
    private val sectionViewType: Int = 0

    /**
     * This is set only by a non-empty query, so after the query is cleared it keeps the last
     * non-empty value.
     */
    private var filterText: String? = null

    // Every service sorted by description; the filter searches this list.
    private final var filteredServices: List<ServiceModel> = ArrayList(serviceList).sortedWith(
        Comparator { first: ServiceModel, other: ServiceModel ->
                val thisName: String? = first.serviceDescription
                val otherName: String? = other.serviceDescription
                var comparison: Int

                // Null descriptions sort first and the same reference counts as equal. For
                // example, null against "Dental" gives -1, and "Dental" against "Vision" uses
                // String.compareTo, which is case-sensitive.
                if (thisName === otherName) {
                    comparison = 0
                } else if (thisName == null) {
                    comparison = -1
                } else if (otherName == null) {
                    comparison = 1
                } else {
                    comparison = thisName.compareTo(otherName)
                }

                comparison
            }
    )

    /**
     * The viewType comes from getItemViewType, so a section row gets the section layout and its
     * holder. This must match the cast in onBindViewHolder.
     */
    public override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == sectionViewType) {
            val itemView: View = LayoutInflater.from(parent.context).inflate(R.layout.item_member_section, parent, false)
            return HeaderViewHolder(itemView)
        }
        val itemView: View = LayoutInflater.from(parent.context).inflate(R.layout.item_member, parent, false)
        return NormalViewHolder(itemView)
    }

    public override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The view type is worked out again from the same row as getItemViewType, so the holder
        // cast matches the holder that onCreateViewHolder built.
        var viewType: Int = if (serviceList.get(position).isSection) sectionViewType else 1
        if (viewType == sectionViewType) {
            val service: ServiceModel = serviceList.get(position)
            val filterText = filterText
            val clickListener = clickListener
            (holder as ServiceListAdapter2.HeaderViewHolder).bind(service, filterText, clickListener)
        } else {
            val member: ServiceModel = serviceList.get(position)
            val filterText = filterText
            val clickListener = clickListener
            (holder as ServiceListAdapter2.NormalViewHolder).bind(member, filterText, clickListener)
        }
    }

    public override fun getItemCount(): Int {
        return serviceList.size
    }

    public override fun getItemViewType(position: Int): Int {
        return if (serviceList.get(position).isSection) sectionViewType else 1
    }

    private val clickListener = clickListener

    public override fun getFilter(): Filter {
        return filter
    }

    /**
     * This runs on the sorted copy, never on the shown list, so narrowing the query again still
     * searches every service.
     */
    private val filter: Filter = object : Filter() {
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            val filteredList: ArrayList<ServiceModel> = ArrayList()

            // A null query leaves the result empty, so publishResults clears every row. An empty
            // query restores every service in description order.
            if (constraint != null) {
                if (constraint.toString().length == 0) {
                    filteredList.addAll(filteredServices)
                } else {
                    // Matching is a lowercase substring test after trimming, so "  CARE" matches
                    // "Vision Care".
                    val filteredR1: String = constraint.toString().lowercase(Locale.getDefault()).trim().toString()
                    this@ServiceListAdapter2.filterText = filteredR1
                    for (s: ServiceModel? in filteredServices) {
                        val desc: String = s!!.serviceDescription
                        val descLower: String = desc.lowercase(Locale.getDefault())

                        if (descLower.contains(filteredR1)) {
                            filteredList.add(s)
                        }
                    }
                }
            }

            val filterResults: FilterResults = FilterResults()

            filterResults.values = filteredList

            return filterResults
        }

        // Replaces the shown list with the filtered services.
        override fun publishResults(constraint: CharSequence?, results: FilterResults) {
            // This mutates the list passed to the constructor, so the caller's list changes too.
            serviceList.clear()

            serviceList.addAll(results.values as ArrayList<ServiceModel>)

            this@ServiceListAdapter2.notifyDataSetChanged()
        }
    }

    class HeaderViewHolder constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val memberNameTextView: TextView = itemView.findViewById(R.id.tv_member_name)

        private val memberNameHeaderTextView: TextView = itemView.findViewById(R.id.tv_header)

        fun bind(service: ServiceModel, filterText: String?, clickListener: Function1<ServiceModel, Unit>) {
            if (filterText != null) {
                // For example, with description "Vision Care" and filter "care", the
                // case-insensitive index is 7, so characters 7 to 11 are bolded.
                val index: Int = service.serviceDescription.indexOf(filterText, 0, true)
                if (index >= 0) {
                    val spannable: Spannable = SpannableStringBuilder(service.serviceDescription)

                    spannable.setSpan(StyleSpan(Typeface.BOLD), index, index + filterText.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)

                    memberNameTextView.setText(spannable)
                } else {
                    memberNameTextView.setText(service.serviceDescription)
                }
            } else {
                memberNameTextView.setText(service.serviceDescription)
            }

            // The header shows only the first character of the description.
            val headerChar: String = service.serviceDescription.get(0).toString()
            memberNameHeaderTextView.setText(headerChar)

            itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    clickListener.invoke(service)
                }
            })
        }
    }

    /**
     * This binds like HeaderViewHolder, highlighting the same way, but uses the normal layout's
     * text view and has no header letter.
     */
    class NormalViewHolder constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val memberNameTextView: TextView = itemView.findViewById(R.id.tv_member_name_normal)

        fun bind(service: ServiceModel, filterText: String?, clickListener: Function1<ServiceModel, Unit>) {
            if (filterText != null) {
                val index: Int = service.serviceDescription.indexOf(filterText, 0, true)
                if (index >= 0) {
                    val spannable: Spannable = SpannableStringBuilder(service.serviceDescription)

                    spannable.setSpan(StyleSpan(Typeface.BOLD), index, index + filterText.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)

                    memberNameTextView.setText(spannable)
                } else {
                    memberNameTextView.setText(service.serviceDescription)
                }
            } else {
                memberNameTextView.setText(service.serviceDescription)
            }

            itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    clickListener.invoke(service)
                }
            })
        }
    }
}

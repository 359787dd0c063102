/*
 * Shows each string in the list as a service row with a name and an icon on a circle tinted with
 * the user's primary color. onCreateViewHolder inflates the row layout, getItemCount sets how many
 * rows exist, and onBindViewHolder turns the string at a position into text, icon and a click
 * callback.
 */
package app.core


import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ca.teldelor.MobileGBRS.R

/**
 * clickListener receives a fixed code per service (0 DENTAL, 1 PARAMEDICAL, 2 VISION), not the row
 * position.
 */
class ServiceAdapter(
    private val memberRoleList: List<String>, private val ctx: Context,
    private val clickListener: (Int) -> Unit
) :
    RecyclerView.Adapter<ServiceAdapter.ServiceViewHolder>() {

    private var context: Context = ctx

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ServiceViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.list_item_service, parent, false)
        return ServiceViewHolder(view)
    }

    override fun onBindViewHolder(holder: ServiceViewHolder, position: Int) {
        val service = memberRoleList[position]

        val context = context
        val clickListener = clickListener

        // The cast throws if service_head's background is not a GradientDrawable; the tint is
        // applied before the string is matched.
        val drawableCircle = holder.itemView.findViewById<ImageView>(R.id.service_head).background as GradientDrawable
        drawableCircle.setColor(UserContext.getInstance().primaryColor)

        // A string matching no branch leaves text, icon and click listener as inflated or as left
        // by the row's earlier binding.
        when (service) {

            "DENTAL" -> {
                val dentalText = holder.itemView.findViewById<TextView>(R.id.service_name)
                dentalText.text = context.resources.getString(R.string.service_name_dental)
                holder.itemView.findViewById<ImageView>(R.id.service_head).setImageResource(R.drawable.ic_dental)
                // Example: for the list ["VISION", "DENTAL"], tapping row 1 calls
                // clickListener(0).
                holder.itemView.setOnClickListener { clickListener(0) }
            }

            "PARAMEDICAL" -> {
                val paramedicalText = holder.itemView.findViewById<TextView>(R.id.service_name)
                paramedicalText.text = context.resources.getString(R.string.service_name_paramedical)
                holder.itemView.findViewById<ImageView>(R.id.service_head).setImageResource(R.drawable.ic_paramedical)
                holder.itemView.setOnClickListener { clickListener(1) }
            }

            "VISION" -> {
                val visionText = holder.itemView.findViewById<TextView>(R.id.service_name)
                visionText.text = context.resources.getString(R.string.service_name_vision)
                holder.itemView.findViewById<ImageView>(R.id.service_head).setImageResource(R.drawable.ic_vision)
                holder.itemView.setOnClickListener { clickListener(2) }
            }
        }
    }

    /**
     * Strings that match no branch still count as rows.
     */
    override fun getItemCount(): Int {
        return memberRoleList.size
    }

    class ServiceViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}

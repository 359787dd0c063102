package app.core

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ca.teldelor.MobileGBRS.R

/**
 * The claim's attachments as ClaimSession keeps them (file name shown, file path, is a PDF): each
 * row shows the file name, and a tap hands the row's attachment to onItemTap.
 */
class AttachmentListAdapter(
    private val attachments: List<*>,
    private val onItemTap: ((Triple<String, String, Boolean>) -> Unit)? = null
) : RecyclerView.Adapter<AttachmentListAdapter.ViewHolder>() {

    class ViewHolder(val name: TextView) : RecyclerView.ViewHolder(name)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_attachment, parent, false) as TextView)

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        @Suppress("UNCHECKED_CAST")
        val attachment = attachments[position] as Triple<String, String, Boolean>
        holder.name.text = attachment.first
        holder.name.setOnClickListener { onItemTap?.invoke(attachment) }
    }

    override fun getItemCount(): Int = attachments.size
}

/*
 * Binds a non-clickable title row by casting the item to ModelObject and showing its label, or
 * empty text when the label is null.
 */
package app.core

import android.content.Context
import android.view.View
import android.widget.TextView
import ca.teldelor.MobileGBRS.R

class TitleViewHolder (itemView: View) : BaseViewHolder(itemView) {

    private val titleView: TextView = itemView.findViewById<View>(R.id.itemText) as TextView

    override fun <T : ParcelableItem> bind(item: T, context: Context) {

        val title: String = (item as ModelObject).label ?: ""
        titleView.text = title
        itemView.isClickable = false

    }
}

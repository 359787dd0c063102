package app.core

import android.view.View
import android.widget.TextView
import ca.teldelor.MobileGBRS.R

class TitleViewHolder (itemView: View) : BaseViewHolder<String>(itemView) {

    /**
     * Throws ClassCastException unless itemText is a TextView.
     */
    private val titleView: TextView = itemView.findViewById<View>(R.id.itemText) as TextView

    override fun bind(value: String) {

        val title: String = value
        titleView.text = title
        // Title rows never respond to taps.
        itemView.isClickable = false

    }
}

/*
 * Fills a list row from one NotificationItem (icon, title and message) and hides the row's arrow
 * icon.
 */
package app.core

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import ca.teldelor.MobileGBRS.R

class NotificationDetailViewHolder(view: View?) : BaseViewHolder(view) {
    /**
     * Each lookup is cast to a non-null view, so a null view or a layout without one of these ids
     * fails when the holder is built.
     */
    private val iconImage: ImageView = view?.findViewById<ImageView>(R.id.icon_notif_detail) as ImageView
    private val titleView: TextView = view?.findViewById<TextView>(R.id.tvNotifDetailTitle) as TextView
    private val messageView: TextView = view?.findViewById<TextView>(R.id.tvNotifDetailMessage) as TextView
    private val arrowIcon: ImageView = view?.findViewById<ImageView>(R.id.icon_notif_arrow) as ImageView

    init {
        // The arrow is hidden once, at construction, so every row bound by this holder shows
        // without it.
        arrowIcon.visibility = View.GONE
    }

    override fun<T : ParcelableItem> bind(item: T?, context: Context?) {
        // bind accepts any ParcelableItem, but this cast requires a NotificationItem.
        val item = item as NotificationItem
        // An icon of 0 skips setting the drawable, which leaves the image view unchanged.
        if (item.icon != 0) {
            iconImage.setImageDrawable(context?.getDrawable(item.icon!!))
        }
        titleView.text = item.title
        messageView.text = item.message
    }
}

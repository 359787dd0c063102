/*
 * Supplies the rows of a list view from a list of AccountInfo items, and each row shows an item's
 * title, description and image. getCount and getItem read the backing list by position. getView
 * inflates a row layout only when no recycled view is passed in, and it stores the looked-up child
 * views in a holder on the view's tag, so recycled rows skip those lookups.
 */
package app.core

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import ca.teldelor.MobileGBRS.R

class AccountInfoAdapter(private val context: Context, private val dataSource: ArrayList<AccountInfo>) : BaseAdapter() {

    private val inflater: LayoutInflater
            = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val view: View
        val holder: ViewHolder

        // A recycled row already carries its ViewHolder in its tag, so only a new row needs its
        // layout inflated and its children looked up.
        if (convertView == null) {
            view = inflater.inflate(2131493080, parent, false)

            holder = ViewHolder()
            holder.titleTextView = view.findViewById(R.id.title_textview) as TextView
            holder.descriptionTextView = view.findViewById(R.id.description_textview) as TextView
            holder.lobImageView = view.findViewById(R.id.lob_image) as ImageView
            view.tag = holder
        } else {
            view = convertView
            holder = convertView.tag as ViewHolder
        }

        val item = getItem(position) as AccountInfo

        // Apply the data to all views in the layout
        holder.titleTextView.text = item.title
        holder.descriptionTextView.text = item.description
        holder.lobImageView.setImageResource(item.lobImage)

        return view

    }

    override fun getItem(position: Int): Any {
        return dataSource[position]
    }

    /**
     * The id is the position itself, so an item's id changes whenever its position in the list
     * changes.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getCount(): Int {
        return dataSource.size
    }

    private class ViewHolder {
        lateinit var titleTextView: TextView
        lateinit var descriptionTextView: TextView
        lateinit var lobImageView: ImageView
    }
}

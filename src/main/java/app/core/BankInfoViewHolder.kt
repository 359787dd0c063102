package app.core

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * One bank account row of the banking info list; BankInfoAdapter binds its views.
 */
class BankInfoViewHolder(val view: View) : RecyclerView.ViewHolder(view)

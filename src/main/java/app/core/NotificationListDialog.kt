/*
 * Shows a list of NotificationItem values in a RecyclerView backed by NotificationAdapter,
 * together with a close button. onCreateView reads the list from the fragment arguments under
 * "notifList", wires the close button and sets up the RecyclerView. onCreateDialog removes the
 * window title and sets showsDialog to false. onResume hides the soft keyboard each time the
 * fragment comes back to the foreground.
 */
package app.core

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ca.teldelor.MobileGBRS.R

class NotificationListDialog : BaseFragment() {
    private lateinit var recyclerView: RecyclerView
    private lateinit var linearLayoutManager: RecyclerView.LayoutManager
    private lateinit var notificationList: List<NotificationItem>

    companion object {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_notif_list, container, false)

        val args = this.arguments
        // A missing arguments bundle and a missing "notifList" entry both give an empty list, so
        // the adapter always receives a non-null list.
        notificationList = if (args != null) {
            val param = args.getParcelableArrayList<NotificationItem>("notifList")
            param ?: listOf()
        } else {
            listOf()
        }

        /*set close button listener*/
        view.findViewById<View>(R.id.button_close)!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val frag = fragmentManager
                frag?.let{
                    // POP_BACK_STACK_INCLUSIVE removes the entry named "DIALOG-NOTIFICATIONS"
                    // itself as well as every entry above it. If no entry has that name, nothing
                    // is popped.
                    frag.popBackStack("DIALOG-NOTIFICATIONS", FragmentManager.POP_BACK_STACK_INCLUSIVE)
                }
                // Runs after the pop, whether or not a fragment manager was available.
                dismiss()
            }
        })

        // loading populated list into the recycler View
        recyclerView = view.findViewById<RecyclerView>(R.id.notifRecyclerView)!!
        linearLayoutManager = LinearLayoutManager(context)
        recyclerView.let {
            // Tells RecyclerView that changes to its items do not change its own size, so item
            // updates skip re-measuring the list.
            it.setHasFixedSize(true)
            it.layoutManager = linearLayoutManager
            it.itemAnimator = DefaultItemAnimator()
            // context!! relies on the fragment being attached, which holds while onCreateView
            // runs.
            it.adapter = NotificationAdapter(notificationList, context!!)
        }

        return view
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        showsDialog = false
        return dialog
    }

    override fun onResume() {
        super.onResume()
        // The cast to Activity needs the fragment to be attached, which is the case during
        // onResume.
        AppUtils.hideKeyboard(view, activity as Activity)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}

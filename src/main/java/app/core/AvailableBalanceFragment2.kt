/*
 * Shows the spending-account balances or an error panel, using data from the host activity's
 * balanceModelLazy. A failure event or a "NoBalanceException" message makes the error panel
 * visible. A response with both messages and accounts fills the list, and its first message
 * becomes the footer. Both handlers dismiss the progress dialog that onViewCreated opens, so it
 * stays up if neither one runs.
 */
package app.core

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import ca.teldelor.MobileGBRS.R
import com.teldelor.mobile.gb.services.model.SpendingAccountBalanceBase
import com.teldelor.mobile.gb.services.model.SpendingAccounts

class AvailableBalanceFragment2 : BaseFragment2() {

    private lateinit var recyclerView: RecyclerView
    private lateinit var footerTextView: TextView

    /**
     * Set in onAttach before any view exists, and used by both display paths to manage the
     * progress dialog.
     */
    private lateinit var ac: SpendingAccountTabActivity


    /**
     * Observers use the view lifecycle owner, so they deliver only once it is started,
     * after onViewCreated has set the views, and again for each recreated view.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        ac = activity as SpendingAccountTabActivity

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_available_balance, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView = requireView().findViewById(R.id.recycle_view_hsca_accnts)
        footerTextView = requireView().findViewById(R.id.spending_footer)
        ac.showProgressDialog(false)

        (activity as SpendingAccountTabActivity).balanceModelLazy.failureEvent

            .observe(viewLifecycleOwner) {
                // Passing false shows the panel but keeps whatever error text the layout already
                // holds.
                showNoBalanceError(this, false)
            }

        (activity as SpendingAccountTabActivity).balanceModelLazy.spendingAccountBalance
            .observe(
                viewLifecycleOwner,
                Observer<SpendingAccountBalanceBase?> {
                    if (it != null) {
                        // Only the first message is checked. The next test is separate, so one
                        // response can show both the error and the list.
                        if (it.messages.isNotEmpty() && it.messages[0].code == "NoBalanceException") {
                            showNoBalanceError(this, true)
                        }
                        // Accounts that arrive with an empty message list are never shown, since
                        // the footer text comes from messages[0].
                        if (it.messages.isNotEmpty() && it.spendingAccounts.isNotEmpty()) {
                            showAccounts(it.spendingAccounts, it.messages[0].description)
                        }
                    }
                })
    }

    private fun showAccounts(spendingAccounts: List<SpendingAccounts>?, s: String?) {
        ac.dismissProgressDialog()
        if (isAdded) {
            footerTextView.visibility = View.VISIBLE
            footerTextView.text = s
            recyclerView.visibility = View.VISIBLE
            // Every emission replaces the adapter with a new one built from the latest list.
            recyclerView.adapter = SpendingAccountAdapter(spendingAccounts)
            val divider = ContextCompat.getDrawable(SurveyApplication.getAppContext(), R.drawable.divider)!!
            recyclerView.addItemDecoration(ServiceDetailActivity.DividerDecoration(divider))
        }
    }

    companion object {
        /**
         * The fragment is passed in explicitly because this lives in the companion. The dialog is
         * dismissed before the isAdded check, so it closes even after detach.
         */
        private fun showNoBalanceError(
            fragment: AvailableBalanceFragment2,
            show: Boolean
        ) {

            fragment.ac.dismissProgressDialog()
            if (fragment.isAdded) {
                if (show) {
                    fragment.requireView().findViewById<View>(R.id.spending_accounts_error)
                        .findViewById<TextView>(R.id.error_small_web_mssj).text =
                        SurveyApplication.getAppContext().resources.getString(R.string.spendingAccounts_error_message)
                }
                fragment.requireView().findViewById<View>(R.id.spending_accounts_error).visibility =
                    View.VISIBLE
                // Reads the current error text out loud through accessibility services. That text
                // is either the layout default or the string set above.
                fragment.requireView().findViewById<View>(R.id.spending_accounts_error)
                    .findViewById<TextView>(R.id.error_small_web_mssj).announceForAccessibility(
                        fragment.requireView().findViewById<TextView>(R.id.error_small_web_mssj).text
                    )
            }
        }
    }
}

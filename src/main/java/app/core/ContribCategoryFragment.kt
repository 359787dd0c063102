/*
 * Shows the contribution categories of an AccountItem, passed as the "ACCOUNT_ITEM" argument, in a
 * vertical RecyclerView. The host activity is cast to MainNavActivity when the view is created.
 * onResume expands the host toolbar, locks the drawer closed and enables scroll flags; onPause
 * puts the host back into collapsed mode. onCreateView clears the base fragment's messages, then
 * onStart fills them from the member session. Analytics is tracked on resume only when the session
 * statusLabel is "MPS" and analytics is enabled.
 */
package app.core

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ca.teldelor.MobileGBRS.R

class ContribCategoryFragment : BaseFragment4() {
    companion object {
        fun getTag(): String {
            return TAG
        }
        /**
         * The Bundle starts empty, so the caller must put the "ACCOUNT_ITEM" parcelable into it
         * before the view is created, or onCreateView throws.
         */
        fun newInstance(): ContribCategoryFragment {
            val fragment = ContribCategoryFragment()
            val bundle = Bundle()
            fragment.arguments = bundle
            return fragment
        }

        private val TAG = ContribCategoryFragment::class.java.simpleName
    }


    private var navigator: MainNavActivity? = null


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_fund_categories, container, false)
        super.setMessages(null)
        // A host that is not a MainNavActivity throws ClassCastException here; a null activity
        // leaves navigator null, and the resume and pause calls are then skipped.
        navigator = activity as MainNavActivity?
        var item : AccountItem? = null
        val arguments = arguments
        if (arguments != null)
            item = arguments.getParcelable(
                    "ACCOUNT_ITEM")

        // Missing arguments and a missing item both end here with a TypeCastException.
        if (item == null)
            throw TypeCastException("null cannot be cast to non-null type app.core.AccountItem")

        val categories = item.contribCatAssets
        val recyclerView = view.findViewById<View>(R.id.recyclerView_contribution_categories) as RecyclerView
        val context = recyclerView.context
        val mLayoutManager = LinearLayoutManager(context)
        recyclerView.layoutManager = mLayoutManager
        recyclerView.adapter = AssetListAdapter(categories)
        return view
    }


    override fun onResume() {
        super.onResume()
        // track this page in analytics
        if (UserContext.MemberSession.instance == null) {
            UserContext.MemberSession.instance = UserContext.MemberSession()
        }
        val session = UserContext.MemberSession.instance!!
        if (session.statusLabel == "MPS") {

            val analyticsConfig = AnalyticsConfig.getInstance()
            val event = getString(R.string.contrib_tab)
            val params = AnalyticsConfig.getInstance().params
            if (analyticsConfig.enabled) {
                Analytics.track(event, params)
            }
        }
        val nav = navigator
        if (nav != null) {
            nav.collapsedMode = false
            // The navigation drawer stays locked closed while this screen is resumed.
            nav.drawerHelper.adapter.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
            nav.setScrollFlags(true)
        }

    }

    override fun onPause() {
        super.onPause()

        navigator?.enterCollapsedMode()

    }

    override fun onStart() {
        super.onStart()
        if (UserContext.MemberSession.instance == null) {
            UserContext.MemberSession.instance = UserContext.MemberSession()
        }
        val session = UserContext.MemberSession.instance!!
        super.setMessages(session.messages)
    }

    override fun onDestroy() {
        super.onDestroy()
    }


}

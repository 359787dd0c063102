/*
 * Shows the spending-account screen: a toolbar over either two tabs sharing one frame or a single
 * balance fragment, chosen by the member's roles. onCreate starts a balance fetch when
 * GB_SA_BALANCE is held, then calls setupTabs either with an empty list or each time
 * ClaimSession's selected-ids LiveData emits a non-null list. The selected tab position is saved
 * under "TabId" and handed back to setupTabs after recreation. Fetch failures and balance results
 * are passed on to ClaimSession as ApiResult values. A nested callback, StaleFileCleaner, deletes
 * stored files by name and version.
 */
package app.core

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.lifecycleScope
import ca.teldelor.MobileGBRS.R
import com.google.android.material.tabs.TabLayout
import com.teldelor.mobile.gb.models.MemberRole
import kotlinx.coroutines.launch
import java.io.File

class SpendingAccountTabActivity : BaseActivity2() {

    /**
     * Assigned in onCreate before every setupTabs call, which reads it to pick a layout.
     */
    private lateinit var serviceTypesOfMember: List<String>
    private lateinit var tabLayout: TabLayout
    /**
     * Built on first use in onCreate; its failureEvent and spendingAccountBalance are observed
     * here and in setupTabs.
     */
    val balanceModelLazy by lazy { GBCoverageRepository() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(R.anim.activity_open_enter, R.anim.activity_open_exit)
        setContentView(R.layout.activity_simple_tab)
        val toolbar: Toolbar = findViewById(R.id.main_toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_back)
        val title = findViewById<TextView>(R.id.toolbar_title)
        title.text = getString(R.string.title_spending_account)
        title.contentDescription =
            getString(R.string.title_spending_account) + " " + getString(R.string.button_heading)
        setBackEnabled(false)
        val layout = findViewById<View>(R.id.simpleFrameLayout)
        tabLayout = findViewById(R.id.simpleTabLayout)
        // -1 on a fresh start, so setupTabs neither reselects a tab nor treats the fragments as
        // restored.
        val tabId = savedInstanceState?.getInt("TabId") ?: -1
        // Any fetch failure posts Error(false), kept apart from the Error(true) posted for a
        // NoBalanceException message in setupTabs.
        balanceModelLazy.failureEvent.observe(this) {
            ClaimSession.postOtherResult(ApiResult.Error(false))
        }
        val userContext = UserContext.getInstance()
        if (userContext.memberRoles.contains(MemberRole.GB_SA_BALANCE)) {
            // Runs in lifecycleScope, so the fetch ends with the activity; its result arrives
            // through the spendingAccountBalance observer set up in setupTabs.
            lifecycleScope.launch {
                balanceModelLazy.fetchSpendingAccountBalances()
            }
        }
        if (userContext.memberRoles.contains(MemberRole.AVAILABLE_BALANCE)) {
            // Every non-null emission rebuilds the tabs with the same restored tabId.
            ClaimSession.getSelectedIdsLiveData().observe(this) {
                if (it != null) {
                    serviceTypesOfMember = it
                    setupTabs(tabId)
                }
            }
        } else {
            // With an empty list only the GB_SA_BALANCE branch of setupTabs can show a fragment;
            // without that role nothing is placed in the frame.
            serviceTypesOfMember = ArrayList()
            setupTabs(tabId)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Single-fragment layouts have no tabs, so nothing is saved and the next onCreate reads
        // -1.
        if (tabLayout.tabCount > 0) {
            outState.putInt("TabId", tabLayout.selectedTabPosition)
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.activity_close_enter, R.anim.activity_close_exit)
    }

    // Takes away the tabs and their listener that an earlier setupTabs added.
    private fun resetTabs() {
        tabLayout.clearOnTabSelectedListeners()
        tabLayout.removeAllTabs()
    }

    /**
     * Picks one of three layouts: both roles plus a non-empty id list gives two tabs;
     * AVAILABLE_BALANCE with ids gives AvailableBalanceFragment alone; otherwise GB_SA_BALANCE
     * gives AvailableBalanceFragment2 alone.
     */
    private fun setupTabs(tabId: Int) {
        resetTabs()
        if (UserContext.getInstance().memberRoles.contains(MemberRole.GB_SA_BALANCE) &&
            UserContext.getInstance().memberRoles.contains(MemberRole.AVAILABLE_BALANCE) &&
            !serviceTypesOfMember.isNullOrEmpty()
        ) {
            // setupTabs can run once per id emission, so old observers are dropped first to keep a
            // single one active.
            balanceModelLazy.spendingAccountBalance.removeObservers(this)
            balanceModelLazy.spendingAccountBalance.observe(this) {
                if (it != null) {
                    if (it.spendingAccounts.isNotEmpty()) {
                        // Accounts with balances 0 and 0 give none = true and switch to tab 1; a
                        // single balance of 5 leaves the selection alone.
                        val none = it.spendingAccounts.none { spendingAccount ->
                            spendingAccount.balance > 0
                        }
                        // The tabCount guard skips the switch while the second tab does not exist.
                        if (none && tabLayout.tabCount > 1) {
                            tabLayout.getTabAt(1)?.select()
                        }
                    }
                    // Only the first message is checked for this code.
                    if (it.messages.isNotEmpty() && it.messages[0].code == "NoBalanceException") {
                        ClaimSession.postOtherResult(ApiResult.Error(true))
                    }
                    if (it.spendingAccounts.isNotEmpty()) {
                        ClaimSession.postOtherResult(ApiResult.Success(it.spendingAccounts))
                    }
                }
            }
            // Index 0 belongs to tab 0 and index 1 to tab 1; the listener and both show helpers
            // rely on that order.
            val fragments = arrayListOf<Fragment>(
                AvailableBalanceFragment2(),
                AvailableBalanceFragment()
            )
            tabLayout.visibility = View.VISIBLE
            tabLayout.setSelectedTabIndicatorColor(UserContext.getInstance().primaryColor.toInt())
            val fm = supportFragmentManager
            val fragmentTransaction = fm.beginTransaction()
            // For tabId 0 or -1 the first fragment replaces whatever is in the frame; for tabId 1
            // the fragment manager already holds the restored fragments, so they are looked up and
            // swapped into the list to let hide and show act on the attached instances.
            if (tabId != 1) {
                fragmentTransaction.replace(R.id.simpleFrameLayout, fragments[0])
                fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                fragmentTransaction.commit()
            } else {
                for (restored in fm.fragments) {
                    if (restored is AvailableBalanceFragment2) fragments[0] = restored
                    else if (restored is AvailableBalanceFragment) fragments[1] = restored
                }
            }
            val sendingTab: TabLayout.Tab = tabLayout.newTab()
            sendingTab.text = getString(R.string.sending_balance)
            sendingTab.contentDescription =
                getString(R.string.sending_balance) + " " +
                        getString(R.string.message_in_progress)
            tabLayout.addTab(sendingTab)
            val notSendingTab: TabLayout.Tab = tabLayout.newTab()
            notSendingTab.text = getString(R.string.not_sending_balance)
            notSendingTab.contentDescription =
                getString(R.string.not_sending_balance) + " " +
                        getString(R.string.message_maintenance)
            tabLayout.addTab(notSendingTab)
            // This selection happens before the listener is added, so it runs no fragment
            // transaction.
            if (tabId == 0) {
                val tab1 = tabLayout.getTabAt(tabId)
                tab1?.select()
            } else if (tabId == 1) {
                val tab2 = tabLayout.getTabAt(tabId)
                tab2?.select()
            }
            // Each tab change builds a new transaction, because the show helpers commit the one
            // they are given.
            tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    val fm2 = supportFragmentManager
                    val fragmentTransaction1 = fm2.beginTransaction()
                    when (tab.position) {
                        0 -> showFirstFragment(fragmentTransaction1, fragments, fragments[0])
                        1 -> showSecondFragment(fragmentTransaction1, fragments, fragments[1])
                    }
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {}

                override fun onTabReselected(tab: TabLayout.Tab) {}
            })
        }else if(UserContext.getInstance().memberRoles.contains(MemberRole.AVAILABLE_BALANCE) && !serviceTypesOfMember.isNullOrEmpty()){
            tabLayout.visibility = View.GONE
            val fm2 = supportFragmentManager
            val fragmentTransaction = fm2.beginTransaction()
            fragmentTransaction.replace(R.id.simpleFrameLayout, AvailableBalanceFragment())
            fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
            fragmentTransaction.commit()
        } else if (UserContext.getInstance().memberRoles.contains(MemberRole.GB_SA_BALANCE)){
            tabLayout.visibility = View.GONE
            val fm = supportFragmentManager
            val fragmentTransaction = fm.beginTransaction()
            fragmentTransaction.replace(R.id.simpleFrameLayout, AvailableBalanceFragment2())
            fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
            fragmentTransaction.commit()
        }
    }

    companion object {
        /**
         * Hides the first fragment if attached, then shows the second if it is already added or
         * adds it to the frame otherwise, and commits the given transaction.
         */
        private fun showSecondFragment(
            fragmentTransaction1: FragmentTransaction,
            fragments: ArrayList<Fragment>,
            fragment: Fragment
        ) {
            if (fragments[1].isAdded) {
                if (fragments[0].isAdded) {
                    fragmentTransaction1.hide(fragments[0])
                }
                fragmentTransaction1.show(fragment)
            } else {
                if (fragments[0].isAdded) {
                    fragmentTransaction1.hide(fragments[0])
                }
                fragmentTransaction1.add(R.id.simpleFrameLayout, fragment)
            }
            fragmentTransaction1.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
            fragmentTransaction1.commit()
        }

        private fun showFirstFragment(
            fragmentTransaction1: FragmentTransaction,
            fragments: ArrayList<Fragment>,
            fragment: Fragment
        ) {
            // Only when both fragments are attached is the second hidden and the first shown; in
            // the other two cases the first is added to the frame.
            if (fragments[0].isAdded) {
                if (fragments[1].isAdded) {
                    fragmentTransaction1.hide(fragments[1])
                    fragmentTransaction1.show(fragment)
                } else {
                    fragmentTransaction1.add(R.id.simpleFrameLayout, fragment)
                }
            } else {
                fragmentTransaction1.add(R.id.simpleFrameLayout, fragment)
            }
            fragmentTransaction1.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
            fragmentTransaction1.commit()
        }
    }

    // Deletes stored files that are not named in the result and are not of the current version.
    class StaleFileCleaner(private val fileStore: FileStore) : ResultCallback<Any?> {
        override fun onResult(result: Any?) {
            // A null or non-list result makes this cast throw; element types are not checked here.
            val names = result as List<String>
            val currentVersion = fileStore.versionSource.currentVersion()
            val files: List<File> = fileStore.listFiles()
            for (file in files) {
                // A file is kept if the result names it or if it matches the current version; for
                // example, a file named in the list but of an old version stays.
                if (!names.contains(file.name) && FileStore.versionOf(file) != currentVersion) {
                    FileStore.deleteFile(file)
                }
            }
        }
    }
}

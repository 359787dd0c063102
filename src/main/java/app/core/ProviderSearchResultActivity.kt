/*
 * Lists the providers found by a search and lets the user pick one or report that none fits.
 * onCreate reads the search criteria from the launching intent, asks ProviderViewModel to search,
 * and observes two LiveData streams: the provider list fills the adapter, and the error flag swaps
 * the list for a message. Tapping a row stores that provider in the companion field and opens
 * ProviderDetailActivity for a result. An OK result from it closes this screen with OK as well.
 * The not-found path clears the session provider, and for dental or vision claims with expenses it
 * first asks for confirmation.
 */
package app.core

import androidx.lifecycle.LiveData

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import ca.teldelor.MobileGBRS.R
import com.teldelor.mobile.gb.models.submitclaim.Provider
import com.teldelor.mobile.gb.models.submitclaim.Providers
import com.teldelor.mobile.gb.submitclaim.viewmodels.ProviderViewModel

class ProviderSearchResultActivity : TimeoutActivity() {

    /**
     * Holds the list last delivered by the view model. showProviderDetail indexes it by adapter
     * position, so it must stay the same list given to adapter.providers.
     */
    private var recyclerItemList: ArrayList<Provider> = arrayListOf()

    companion object {
        // Lives in the companion, so it is shared across instances. It is set just before the
        // detail screen is started.
        var selectedProvider: Provider? = null
    }

    private lateinit var searchString: String
    private lateinit var resultTitle: String
    private lateinit var province: String
    private lateinit var phoneNumber: String
    private lateinit var postalCode: String
    private lateinit var serviceCode: String
    private lateinit var adapter: ProviderListAdapter
    private lateinit var recyclerView: RecyclerView
    private val viewModel: ProviderViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_provider_search_result)
        supportActionBar?.setHomeButtonEnabled(true)
        val bundle = intent
        searchString = bundle.getStringExtra("searchString")
        phoneNumber = bundle.getStringExtra("phoneNumber")
        province = bundle.getStringExtra("province")
        postalCode = bundle.getStringExtra("postalcode")
        // Extra keys are case-sensitive, so "ServiceCode" here and "serviceCode" on the next line
        // are two different extras. The first drives the search and the error text, and the second
        // only sets the title.
        serviceCode = bundle.getStringExtra("ServiceCode")
        resultTitle = bundle.getStringExtra("serviceCode")

        setSupportActionBar(findViewById(R.id.main_toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        findViewById<Toolbar>(R.id.main_toolbar).findViewById<TextView>(R.id.toolbar_title).text = resultTitle
        val contentDescription = resultTitle + " " + resources.getString(R.string.heading)
        findViewById<Toolbar>(R.id.main_toolbar).findViewById<TextView>(R.id.toolbar_title).setContentDescription(contentDescription)

        // An empty search string falls back to the postal code as the query. For example, "" with
        // postal code "A1A1A1" searches "A1A1A1".
        viewModel.searchProvider(province, phoneNumber, if (searchString == "")  postalCode else searchString, serviceCode)

        recyclerView = findViewById<RecyclerView>(R.id.address_search_result)
        // Only a non-null, non-empty result is handled. An empty list leaves the current views and
        // loading state unchanged unless the error observer fires.
        viewModel.providers.observe(this, Observer<Providers> { result ->
            if (result != null && result.registeredProviders.isNotEmpty()) {
                hideLoading()
                findViewById<LinearLayout>(R.id.errorMessageLayout).visibility = View.GONE
                findViewById<RecyclerView>(R.id.address_search_result).visibility = View.VISIBLE
                // The cast requires the view model to supply an ArrayList. Any other List type
                // throws here.
                recyclerItemList = result.registeredProviders as ArrayList<Provider>
                // adapter is assigned further down in onCreate, yet this is reached safely.
                // LiveData delivers only once the activity is at least started, which happens
                // after onCreate returns.
                adapter.providers = recyclerItemList
                adapter.notifyDataSetChanged()
            }
        })

        viewModel.getProvidersError().observe(this, Observer<Boolean> { error ->
            hideLoading()
            if (error) {
                // Any code other than "DENTAL" gets the children/therapies wording.
                if(serviceCode != "DENTAL"){
                    (findViewById<TextView>(R.id.errorMessage)).setText(getString(R.string.no_provider_label_children_therapies))
                }else{
                    (findViewById<TextView>(R.id.errorMessage)).setText(getString(R.string.no_provider_label))
                }
                findViewById<LinearLayout>(R.id.errorMessageLayout).visibility = View.VISIBLE
                findViewById<RecyclerView>(R.id.address_search_result).visibility = View.GONE
            }
        })

        adapter = ProviderListAdapter(SurveyApplication.getAppContext(), true)
        adapter.onItemClick = ::showProviderDetail

        recyclerView.setAdapter(adapter)

        val divider = DividerItemDecoration(this, LinearLayout.VERTICAL)
        ContextCompat.getDrawable(this, R.drawable.recyclerview_separator)?.let {
            divider.setDrawable(it)
        }
        recyclerView.addItemDecoration(divider)
    }

    override fun onResume() {
        super.onResume()
        if (AnalyticsConfig.getInstance().enabled)
            Analytics.trackState("GB SAC Recent Provider Search Result", null)
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    /**
     * The request code is not checked. Any OK result, such as a provider confirmed on the detail
     * screen, is passed back and closes this screen, and other results leave it open.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    /**
     * The view parameter is unused. It only gives this method the signature of a View click
     * handler.
     */
    fun providerNotFound(@Suppress("UNUSED_PARAMETER") view: View) {
        val serviceCode = ClaimFormActivity.claimTypeCode
        // Dental and vision claims ask before the entered expenses are cleared
        when(serviceCode) {
            "DENTAL",
            "VISION" -> showCancelDialog()
            else -> clearAndFinish()
        }
    }

    /**
     * Clears the chosen provider, marks the claim as submitting and returns OK, so the caller
     * carries on without a provider.
     */
    private fun clearAndFinish() {
        ClaimSession.setProvider(null)
        ClaimSession.setSubmitting(true)
        setResult(Activity.RESULT_OK)
        if (AnalyticsConfig.getInstance().enabled)
            Analytics.trackEvent("gb.submit.claim.form.provider.not.found", null)
        finish()
    }

    private fun showCancelDialog() {
        val applyPlacementToExpenses = ClaimSession.applyPlacementToExpenses()
        // The confirmation appears only when there are expenses to lose. With none, the claim goes
        // straight to clearAndFinish.
        if (applyPlacementToExpenses.size > 0) {
            val builder = AlertDialog.Builder(this, R.style.AlertDialogPurgeExpenses)
            builder.setTitle(getString(R.string.cancel_claim_label))
            builder.setMessage(getString(R.string.delete_expenses_and_providers_message))
            // Back and outside touches cannot dismiss it, so the user must answer yes or no.
            builder.setCancelable(false)
            builder.setPositiveButton(getString(R.string.yes_label)) { dialog, _ ->
                ClaimSession.clearExpenses()
                dialog.dismiss()
                clearAndFinish()
            }
            builder.setNegativeButton(getString(R.string.no_label), CancelClickListener)
            val cancelDialog = builder.create()
            cancelDialog.show()
        }
        else {
            clearAndFinish()
        }
    }

    /**
     * "No" only cancels the dialog, which keeps the expenses and stays on this screen.
     */
    private object CancelClickListener : DialogInterface.OnClickListener {
        override fun onClick(di: DialogInterface, i: Int) {
            di.cancel()
        }
    }

    private fun showProviderDetail(position: Int) {
        // position comes from the adapter, which shows recyclerItemList.
        selectedProvider = recyclerItemList[position]
        val intent = Intent(this, ProviderDetailActivity::class.java)
        ViewUtils.putExtras(intent)
        startActivityForResult(intent, 1)
    }
}

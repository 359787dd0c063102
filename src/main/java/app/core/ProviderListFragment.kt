/*
 * Shows the user's previously used providers, taken from the activity-scoped SharedViewModel, and
 * lets them pick one or go add a new one. onViewCreated reads the arguments, wires the two add
 * buttons and captures the frame layout. onActivityCreated then observes the provider list, builds
 * the adapter and inflates the recycler into that frame, so it depends on onViewCreated having run
 * first. Picking a provider passes it either to ClaimFormActivity or to the shared view model
 * depending on the claim type. Both picking and adding dismiss the fragment.
 */
package app.core

import androidx.core.content.ContextCompat
import com.google.android.material.button.MaterialButton

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import ca.teldelor.MobileGBRS.R
import com.teldelor.mobile.gb.models.submitclaim.Provider
import com.teldelor.mobile.gb.submitclaim.viewmodels.SharedViewModel
import org.jetbrains.anko.startActivity

/**
 * Represents a screen used to show providers associated to a user
 */
class ProviderListFragment : BaseFragment() {
    /**
     * Latest list from the view model; item-click positions index into it, so it must stay the
     * same list the adapter shows.
     */
    private var providers: ArrayList<Provider>? = null
    lateinit var adapter: ProviderListAdapter
    private lateinit var ac: FragmentActivity
    private lateinit var mainLayout: FrameLayout
    private val sharedViewModel: SharedViewModel by activityViewModels()
    /**
     * Read from arguments in onViewCreated and forwarded to the province search screen.
     */
    private var paramedicalTitle: String = ""
    private var serviceCode: String = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.providers_list_dialog, container)
        return view
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        val analyticsSettings = AnalyticsConfig.getInstance()
        val screenName = getString(R.string.screen_providers_list)
        // The screen view is tracked only when analytics are enabled.
        if (analyticsSettings.enabled) {
            Analytics.trackState(screenName, null)
        }
    }

    // Runs after onViewCreated, so mainLayout is already set
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        ac = activity as FragmentActivity
        providers = arrayListOf<Provider>()
        // A null result leaves the progress bar showing; a non-empty list hides the message and
        // shows the frame; an empty list shows the noProviders message instead. The observer uses
        // adapter, which is assigned below; LiveData delivers only once this fragment is started,
        // which happens after this method returns.
        sharedViewModel.previousProviders.observe(this, Observer { result ->
            if (result != null) {
                requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
                if (result.isNotEmpty()) {
                    requireView().findViewById<View>(R.id.div_bottom).visibility = View.GONE
                    requireView().findViewById<TextView>(R.id.errorMessage).visibility = View.GONE
                    requireView().findViewById<FrameLayout>(R.id.frame).visibility = View.VISIBLE
                    // Replacing the field keeps click positions aligned with what the adapter
                    // displays.
                    providers = result as ArrayList<Provider>?
                    adapter.providers = providers!!
                    adapter.notifyDataSetChanged()
                } else {
                    requireView().findViewById<TextView>(R.id.errorMessage).text = activity?.getString(R.string.noProviders)
                    requireView().findViewById<TextView>(R.id.errorMessage).visibility = View.VISIBLE
                    requireView().findViewById<View>(R.id.div_bottom).visibility = View.VISIBLE
                    requireView().findViewById<FrameLayout>(R.id.frame).visibility = View.GONE
                }
            }
        })

        adapter = ProviderListAdapter(SurveyApplication.getAppContext(), false)
        // With attachToRoot true, inflate returns mainLayout itself, so the recycler is looked up
        // inside that frame.
        val view = ac.layoutInflater.inflate(R.layout.list, mainLayout, true)
        val list = view.findViewById<RecyclerView>(R.id.recycler)
        // it is the tapped position. For DENTAL and VISION claims the provider goes straight to
        // ClaimFormActivity; for every other type it is stored in the shared view model.
        adapter.onItemClick = {
            when (ClaimFormActivity.claimTypeCode) {
                "DENTAL", "VISION" -> {
                    (activity as ClaimFormActivity).selectProvider(providers?.get(it))
                }
                else -> {
                    sharedViewModel.setSelectedProvider(providers?.get(it))
                }
            }

            dismiss()
        }

        list.adapter = adapter
        val dividerItemDecoration = DividerItemDecoration(activity, DividerItemDecoration.VERTICAL)
        // The custom divider is applied only if the drawable resolves; otherwise the default
        // divider is kept.
        ContextCompat.getDrawable(ac, R.drawable.divider)?.let {
            dividerItemDecoration.setDrawable(it)
        }
        list.addItemDecoration(dividerItemDecoration)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A missing argument becomes the literal string "null", because toString is called on the
        // nullable result.
        paramedicalTitle = (arguments?.getString("paramedicalTitle")).toString()
        serviceCode = (arguments?.getString("serviceCode")).toString()
        requireView().findViewById<ClaimTotalView>(R.id.addLayout).setOnClickListener {
            openAddForm()
        }
        requireView().findViewById<MaterialButton>(R.id.addProviderButton).setOnClickListener {
            openAddForm()
        }
        // Must be set here because onActivityCreated inflates the list into this frame.
        mainLayout = view.findViewById<View>(R.id.frame) as FrameLayout

        requireView().findViewById<View>(R.id.list_header).requestFocus()
    }

    fun openAddForm() {
        // Assumes the host is ClaimFormActivity. PARAMEDICAL, VISION and DENTAL open the province
        // search with the title and service code. WELLNESS opens AddProviderActivity without
        // extras. Any other claim type launches nothing, but the dialog is still dismissed.
        val activity = activity as ClaimFormActivity
        when (ClaimFormActivity.claimTypeCode) {
            "PARAMEDICAL", "VISION" -> {
                activity.startActivity(Intent(activity, ProvinceSearchActivity::class.java)
                        .putExtra("paramedicalTitle", paramedicalTitle)
                        .putExtra("serviceCode", serviceCode))
            }
            "DENTAL" -> {
                activity.startActivity(Intent(activity, ProvinceSearchActivity::class.java)
                        .putExtra("paramedicalTitle", paramedicalTitle)
                        .putExtra("serviceCode", serviceCode))
            }
            "WELLNESS" -> {
                activity.startActivity<AddProviderActivity>()
            }
        }

        dismiss()
    }
}

/*
 * Shows the covered persons of a plan as a radio group and, for the selected person, a list of
 * service types that open a detail screen. In onActivityCreated, the fragment observes the attach
 * result in ClaimSession. A successful result goes to showCoveredPersons, and an error, loading or
 * null state asks the presenter to load the persons. showCoveredPersons builds the buttons and
 * then either requests service types from the server or uses cached ones, which leads to
 * onDataReady and the list adapter. The person picked in the group is shared through
 * UserContext.selectedPerson.
 */
package app.core

import androidx.appcompat.widget.AppCompatRadioButton
import androidx.core.content.ContextCompat

import android.annotation.SuppressLint
import android.content.Intent
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Typeface
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import ca.teldelor.MobileGBRS.R
import com.teldelor.mobile.gb.services.model.CoveredPersons

/**
 * Serves as the presenter's view, so the presenter calls back into showCoveredPersons,
 * onDataReady, showLoading and updateViews.
 */
class AvailableBalanceFragment : BaseFragment2(), CoveredPersonsPresenter.CoveredPersonsView {
    private lateinit var availableLandingPagePresenter: CoveredPersonsPresenter

    private lateinit var rolesAdapter: ServiceAdapter
    /**
     * Assigned in onActivityCreated, so any callback that reaches this field before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var ac: SpendingAccountTabActivity

    /**
     * Set to true once any person besides the main member is shown, and never set back to false
     * here; openHeader passes it on as "multiple_members".
     */
    private var hasMultipleMembers = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_available_balance_cda, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as BasePromoActivity).showProgressDialog(false)

        // accessibility descriptions
        val context = SurveyApplication.getAppContext()
        val resources = context.resources
        val accesibility_welcome = resources.getString(R.string.title_welcome)
        val accesibility_text : String = resources.getString(R.string.help_text)
        // The spoken description joins the title and the help text with one space.
        view.findViewById<TextView>(R.id.tv_member).contentDescription = accesibility_welcome + " " + accesibility_text

        val accesibility_broken_link = resources.getString(R.string.broken_link)
        val accesibility_text2 : String = resources.getString(R.string.help_text)
        view.findViewById<TextView>(R.id.tv_service).contentDescription = accesibility_broken_link + " " + accesibility_text2
    }

    override fun onResume() {
        super.onResume()
        val analyticsSettings = AnalyticsConfig.getInstance()
        val screenName = getString(R.string.cover_landing)
        if (analyticsSettings.enabled) {
            Analytics.trackEvent(screenName, null)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        ac = this.activity as SpendingAccountTabActivity
        availableLandingPagePresenter = CoveredPersonsPresenter(this)

        // Bound to the view lifecycle, so results stop arriving once the view is destroyed.
        ClaimSession.getAttachResultLiveData().observe(viewLifecycleOwner, Observer { cpResult ->
            when (cpResult) {
                is ApiResult.Success -> {
                    ac.dismissProgressDialog()
                    // filterIsInstance drops any element that is not a CoveredPersons, so mixed
                    // data does not reach the buttons.
                    val coveredPersons = (cpResult.data as List<*>?)
                            ?.filterIsInstance<CoveredPersons>() as List<CoveredPersons>
                    // The first person is the main member and the rest are others; for [A, B, C],
                    // member is A and list is [B, C].
                    showCoveredPersons(coveredPersons.drop(1), coveredPersons[0])

                    // Hides the small error view and shows the balance widgets.
                    updateViews(false, false)
                }
                is ApiResult.Error -> {
                    availableLandingPagePresenter.loadCoveredPersons()
                }
                is ApiResult.Loading, null -> {
                    availableLandingPagePresenter.loadCoveredPersons()
                }
            }
        })
    }

    override fun showCoveredPersons(list: List<CoveredPersons>, member: CoveredPersons) {
        if (list.isNotEmpty()) {
            hasMultipleMembers = true
        }

        // The main member's button gets id 0 and the others get 1, 2, …; createMemberButton adds
        // 100 to each, giving 100, 101, 102.
        var count = 0
        list.size.plus(1)
        // Checking this button before the listener is installed means no change callback fires for
        // the initial selection, so selectedPerson is set directly.
        createMemberButton(member, 0).apply {
            isChecked = true
            UserContext.getInstance().selectedPerson = member
            view!!.findViewById<RadioGroup>(R.id.rg_member_list).addView(this)
        }

        for (coveredPerson in list) {
            createMemberButton(coveredPerson, ++count).apply {
                view!!.findViewById<RadioGroup>(R.id.rg_member_list).addView(this)
            }
        }

        view!!.findViewById<RadioGroup>(R.id.rg_member_list).setOnCheckedChangeListener(MemberCheckedListener(this, member, list))

        val presenter = availableLandingPagePresenter
        // a member without cached service types loads them from the server
        if (member.relationshipCode == ClaimConstants.Relationship.MEMBER.name) {
            val cachedServices: Collection<String>? = ClaimSession.getCoveredPersonsIds(member)
            // A null or empty cache both count as "not loaded".
            if (cachedServices.isNullOrEmpty()) {
                presenter.view?.showLoading()
                val service = Endpoints.baseUrl.value as ApiService
                val url = ApiConfig.BenefitUrls.getCoverageServiceTypesUrl() + '/' + member.personId
                val authorization = "Bearer " + UserContext.getInstance().accessToken
                val idAuthorization = "Bearer " + UserContext.getInstance().idToken
                service.getServiceTypes(url, authorization, idAuthorization, DeviceInfo.getDeviceId(),
                        DeviceInfo.osVersion, DeviceInfo.appVersion,
                        SurveyApplication.getAppContext().getString(R.string.api_language))
                        .enqueue(ServiceTypesCallback(presenter))
                // Returns early so onDataReady is not called yet; the request's completion is
                // handled through ServiceTypesCallback, which holds the presenter.
                return
            }
        }
        val services = ClaimSession.getCoveredPersonsIds(member)
        // A missing cache entry becomes an empty list, so the adapter shows no rows instead of
        // failing.
        CoveredPersonsPresenter.setServiceTypes(services ?: ArrayList())
        presenter.view?.onDataReady()
    }

    override fun onDataReady() {
        ac.dismissProgressDialog()
        // The progress dialog is dismissed before this check, so it closes even when the view is
        // already gone.
        if (view == null) return
        view!!.findViewById<ClaimTotalView>(R.id.balance_success_view).visibility = View.VISIBLE
        val services = CoveredPersonsPresenter.getServiceTypes()

        // A tap on a row passes that row's Int to openHeader.
        rolesAdapter = ServiceAdapter(services, requireActivity()) { openHeader(it) }
        view!!.findViewById<RecyclerView>(R.id.recycle_view_roles).adapter = rolesAdapter
    }

    override fun showLoading() {
        ac.showProgressDialog(false)
    }

    @SuppressLint("RestrictedApi")
    private fun createMemberButton(member: CoveredPersons, id: Int): RadioButton {
        val context = SurveyApplication.getAppContext()
        val resources = context.resources
        // Converts 48 dp to pixels, so at density 2.0 each button is 96 px tall.
        val height = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48F, resources.displayMetrics).toInt()
        val rb = AppCompatRadioButton(requireActivity())

        val rbLayoutParam = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                height
        )

        // ColorStateList uses the first state set that matches, so an unchecked button takes the
        // first colour (gray) and a checked one takes the second (blue).
        val checkedState = arrayOf(
                intArrayOf(-android.R.attr.state_checked),
                intArrayOf(android.R.attr.state_checked)
        )

        val checkedColor = IntArray(2)
        checkedColor[0] = ContextCompat.getColor(requireActivity(), R.color.colorHeaderGray2)
        checkedColor[1] = ContextCompat.getColor(requireContext(), R.color.colorTeldelorBlue)

        val myCLBlack = ColorStateList(checkedState, checkedColor)

        rb.layoutParams = rbLayoutParam
        rb.typeface = Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL)
        rb.text = member.name
        rb.setTextColor(ContextCompat.getColor(rb.context, android.R.color.black))
        rb.textSize = 16f
        // The offset of 100 keeps button ids clear of 0; MemberCheckedListener depends on 100
        // being the main member.
        rb.id = id + 100

        val density = Resources.getSystem().displayMetrics.density
        // Rounds dp to pixels with the system density: at 3.0, 23 * 3 + 0.5 = 69.5, which becomes
        // 69 px.
        val paddingDp = (23 * density + 0.5f).toInt()
        rb.setPadding(paddingDp, 0, 0, 0);
        rb.supportButtonTintList = myCLBlack
        return rb
    }

    /**
     * Updates UserContext.selectedPerson whenever the radio selection changes.
     */
    class MemberCheckedListener(private val fragment: AvailableBalanceFragment,
                                private val member: CoveredPersons,
                                private val members: List<CoveredPersons>) : RadioGroup.OnCheckedChangeListener {

        override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
            val radioButton: RadioButton? = fragment.view?.findViewById(checkedId)
            UserContext.getInstance().selectedPerson =
                    if (checkedId == 100)
                        member
                    else
                        members.first { element -> element.name == radioButton?.text.toString() }
        }

    }

    /**
     * When success is true, this shows the small web error view and hides the balance widgets;
     * when it is false, it does the reverse.
     */
    override fun updateViews(success: Boolean, smallWebErrorView: Boolean) {
        ac.dismissProgressDialog()
        if (view == null) return
        if (success) {
            if (smallWebErrorView) {
                // The message text is replaced only when smallWebErrorView is true; otherwise the
                // error view keeps its current text.
                view!!.findViewById<View>(R.id.small_web_down_error).findViewById<TextView>(R.id.error_small_web_mssj).text = requireContext().getString(R.string.small_web_error_msj)
            }
            view!!.findViewById<ClaimTotalView>(R.id.balance_widgets).visibility = View.GONE
            view!!.findViewById<View>(R.id.small_web_down_error).visibility = View.VISIBLE

            //accesibility
            view!!.findViewById<View>(R.id.small_web_down_error).findViewById<TextView>(R.id.error_small_web_mssj).announceForAccessibility(view!!.findViewById<TextView>(R.id.error_small_web_mssj).text)

        } else if (!success) {
            view!!.findViewById<View>(R.id.small_web_down_error).visibility = View.GONE
            view!!.findViewById<ClaimTotalView>(R.id.balance_widgets).visibility = View.VISIBLE
        }
    }

    private fun openHeader(header: Int) {
        val intent = Intent(context, ServiceListActivity2::class.java)
        // The receiving activity gets the tapped row's value under "Header" and the
        // multiple-member flag under "multiple_members".
        intent.putExtra("Header", header)
        intent.putExtra("multiple_members", hasMultipleMembers)
        startActivity(intent)
    }

    override fun onDestroy() {
        // Clearing the presenter's view means later calls made through presenter.view?. are
        // skipped once the fragment is destroyed.
        availableLandingPagePresenter.view = null
        super.onDestroy()
    }
}

/*
 * Shows the claim landing screen, where the user picks a claim category, and keeps shared claim
 * state in step with it. onCreate inflates the layout and binds each category row. It also watches
 * three LiveData streams. Balance responses are posted to ClaimSession. The claim-type list
 * decides which rows are visible and is split into filtered lists for ClaimSession and
 * ClaimTypesHolder. Error emissions switch between the error widget and the options. The companion
 * helpers take the activity as a parameter so they can reach its private state; setClaimTypes must
 * run before updateItemVisibility because claimTypes is lateinit. onResume reloads a saved claim
 * draft from shared preferences and drops it when it no longer matches the current UserContext.
 */
package app.core

import androidx.lifecycle.LiveData

import android.content.Context
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ca.teldelor.MobileGBRS.R
import com.google.gson.Gson
import com.teldelor.mobile.gb.models.submitclaim.ClaimType
import com.teldelor.mobile.gb.models.submitclaim.ClaimTypes
import com.teldelor.mobile.gb.models.submitclaim.ClaimsTypes
import com.teldelor.mobile.gb.models.submitclaim.SavedClaim
import com.teldelor.mobile.gb.submitclaim.viewmodels.ClaimTypesViewModel

class SubmitClaimLandingActivity : BaseActivity2() {

    /**
     * Each helper takes the activity explicitly, which lets callers outside the instance read or
     * change the private landingViewModel and claimTypes.
     */
    companion object {
        fun getLandingViewModel(activity: SubmitClaimLandingActivity): SpendingAccountViewModel {
            return activity.landingViewModel
        }

        fun setClaimTypes(activity: SubmitClaimLandingActivity, value: List<ClaimType>) {
            activity.claimTypes = value
        }

        /**
         * A row is visible when any claim type matches its rule. For example, a list holding only
         * categoryCode "HEALTH" with serviceCode "VISION" shows the vision row but hides the
         * health row, because the health rule excludes VISION. An empty list hides all six rows.
         * Calling this before setClaimTypes throws UninitializedPropertyAccessException.
         */
        fun updateItemVisibility(activity: SubmitClaimLandingActivity) {
            activity.findViewById<View>(R.id.item_paramedical).visibility =
                if (activity.claimTypes.any { it.categoryCode == "PARAMEDICAL" })
                    View.VISIBLE else View.GONE
            activity.findViewById<View>(R.id.item_vision).visibility =
                if (activity.claimTypes.any { it.serviceCode == "VISION" })
                    View.VISIBLE else View.GONE
            activity.findViewById<View>(R.id.item_wellness).visibility =
                if (activity.claimTypes.any { it.serviceCode == "TSA" })
                    View.VISIBLE else View.GONE
            activity.findViewById<View>(R.id.item_health).visibility =
                if (activity.claimTypes.any { it.categoryCode == "HEALTH" && it.serviceCode != "VISION" })
                    View.VISIBLE else View.GONE
            activity.findViewById<View>(R.id.item_dental).visibility =
                if (activity.claimTypes.any { it.categoryCode == "DENTAL" })
                    View.VISIBLE else View.GONE
            activity.findViewById<View>(R.id.item_other_native).visibility =
                if (activity.claimTypes.any { it.categoryCode == "OTHER" })
                    View.VISIBLE else View.GONE
        }

        /**
         * true shows the error widget and hides the audit info and the claim options, and false
         * does the reverse. The failure message text is set in both cases.
         */
        fun setErrorState(activity: SubmitClaimLandingActivity, value: Boolean) {
            activity.findViewById<View>(R.id.error_widget_landing_page).visibility =
                if (value) View.VISIBLE else View.GONE
            val message = activity.findViewById<View>(R.id.error_widget_landing_page)
                .findViewById<TextView>(R.id.error_small_web_mssj)
            message.text = activity.getString(R.string.claims_failure_message)
            activity.findViewById<View>(R.id.audit_claim_info).visibility =
                if (value) View.GONE else View.VISIBLE
            activity.findViewById<View>(R.id.claim_options).visibility =
                if (value) View.GONE else View.VISIBLE
        }

        /**
         * OTHER opens the same HealthClaimActivity as HEALTH, and NONE starts nothing. The "other"
         * row in onCreate does not come through here; it opens OtherClaimPickerActivity instead.
         */
        fun openClaimType(activity: SubmitClaimLandingActivity, claimType: ClaimTypes) {
            when (claimType) {
                ClaimTypes.HEALTH -> {
                    val intent = Intent(activity, HealthClaimActivity::class.java)
                    ViewUtils.putExtras(intent, *emptyArray())
                    activity.startActivity(intent)
                }
                ClaimTypes.DENTAL -> {
                    val intent = Intent(activity, DentalClaimActivity::class.java)
                    ViewUtils.putExtras(intent, *emptyArray())
                    activity.startActivity(intent)
                }
                ClaimTypes.VISION -> {
                    val intent = Intent(activity, VisionClaimActivity::class.java)
                    ViewUtils.putExtras(intent, *emptyArray())
                    activity.startActivity(intent)
                }
                ClaimTypes.PARAMEDICAL -> {
                    val intent = Intent(activity, ParamedicalClaimActivity::class.java)
                    ViewUtils.putExtras(intent, *emptyArray())
                    activity.startActivity(intent)
                }
                ClaimTypes.WELLNESS -> {
                    val intent = Intent(activity, WellnessClaimActivity::class.java)
                    ViewUtils.putExtras(intent, *emptyArray())
                    activity.startActivity(intent)
                }
                ClaimTypes.OTHER -> {
                    val intent = Intent(activity, HealthClaimActivity::class.java)
                    ViewUtils.putExtras(intent, *emptyArray())
                    activity.startActivity(intent)
                }
                ClaimTypes.NONE -> {}
            }
        }
    }

    /**
     * Draft claim read in onResume; it is null when the preference is missing or fails the user
     * checks there.
     */
    private var savedClaim: SavedClaim? = null

    /**
     * Assigned only through setClaimTypes from the options observer, so reading it before the
     * first emission throws.
     */
    private lateinit var claimTypes: List<ClaimType>

    /**
     * Both view models are created lazily with the factory providers below and are scoped to this
     * activity, so they survive configuration changes.
     */
    private val landingViewModel by viewModels<SpendingAccountViewModel>(SubmitClaimViewModelProvider)

    private val claimTypesViewModel by viewModels<ClaimTypesViewModel>(ClaimTypesFactoryProvider)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(R.anim.gblib_fragment_slide_from_right, R.anim.gblib_fragment_no_anim)
        setContentView(R.layout.activity_claims_landing)
        // A 2xx response with a body can post twice: Error(true) when the first message code is
        // "NoBalanceException", then Success when spendingAccounts is non-empty. A 2xx response
        // with a null body posts nothing. Any other code posts Error(false), and a null response
        // is ignored.
        landingViewModel.balanceData.observe(this, Observer { apiResponse ->
            apiResponse?.let {
                if (it.code() in 200..299) {
                    it.body()?.let { ba ->
                        ba.messages?.let { message ->
                            if (message.isNotEmpty() &&
                                message.first().code == "NoBalanceException") {
                                ClaimSession.postOtherResult(ApiResult.Error(true))
                            }
                        }
                        ba.spendingAccounts?.let {
                            if (it.isNotEmpty()) {
                                ClaimSession.postOtherResult(ApiResult.Success(ba.spendingAccounts))
                            }
                        }
                    }
                } else {
                    ClaimSession.postOtherResult(ApiResult.Error(false))
                }
            }
        })
        ClaimSession.clearResponse()

        val toolbarView = findViewById<View>(R.id.submit_land_toolbar)
        val toolbar = toolbarView.findViewById<Toolbar>(R.id.main_toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        toolbarView.findViewById<TextView>(R.id.toolbar_title).apply {
            text = resources.getString(R.string.general_submit_a_claim)
            // The heading string is appended so accessibility services announce the title as a
            // heading.
            contentDescription = "${resources.getString(R.string.general_submit_a_claim)} ${resources.getString(R.string.heading)}"
        }

        // Rows are filled before the claim types arrive; their visibility is set later by
        // updateItemVisibility.
        bindItemContent()

        findViewById<View>(R.id.item_health).setOnClickListener {
            openClaimType(this, ClaimTypes.HEALTH)
        }
        findViewById<View>(R.id.item_paramedical).setOnClickListener {
            openClaimType(this, ClaimTypes.PARAMEDICAL)
        }
        findViewById<View>(R.id.item_vision).setOnClickListener {
            openClaimType(this, ClaimTypes.VISION)
        }
        findViewById<View>(R.id.item_wellness).setOnClickListener {
            openClaimType(this, ClaimTypes.WELLNESS)
        }
        findViewById<View>(R.id.item_dental).setOnClickListener {
            openClaimType(this, ClaimTypes.DENTAL)
        }
        // Unlike the other rows, this one goes to a picker screen instead of a specific claim
        // form.
        findViewById<View>(R.id.item_other_native).setOnClickListener {
            val intent = Intent(this, OtherClaimPickerActivity::class.java)
            ViewUtils.putExtras(intent, *emptyArray())
            startActivity(intent)
        }

        // In the code shown, only the error observer dismisses this dialog; an options emission
        // alone leaves it showing.
        showProgressDialog(true)

        // Sample split: with types [PARAMEDICAL/x, HEALTH/VISION, OTHER/y], the holder gets the
        // PARAMEDICAL entry plus an empty first list. Set A is empty because VISION is excluded,
        // set C is empty, and set B gets OTHER/y. A null emission is skipped.
        claimTypesViewModel.options.observe(this, Observer { model ->
            model?.let {
                setClaimTypes(this, it)
                updateItemVisibility(this)
                ClaimTypesHolder.claimsTypes =
                    ClaimsTypes(
                        emptyList(),
                        it.filter { ct -> ct.categoryCode == "PARAMEDICAL" }
                    )
                ClaimSession.setClaimTypesA(
                    it.filter { ct -> ct.categoryCode == "HEALTH" && ct.serviceCode != "VISION" }
                )
                ClaimSession.setClaimTypesC(
                    it.filter { ct -> ct.categoryCode == "MEDICALEQUIPMENT" }
                )
                ClaimSession.setClaimTypesB(
                    it.filter { ct -> ct.categoryCode == "OTHER" }
                )
            }
        })

        // false hides the error widget and restores the options, so the same observer handles both
        // recovery and failure.
        claimTypesViewModel.error.observe(this, Observer { isError ->
            dismissProgressDialog()
            setErrorState(this, isError)
        })
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        // The draft preference is removed only when the extra is present and true; a false value
        // or a missing extra leaves it in place.
        if (intent.hasExtra("clearSavedClaim")) {
            intent.extras?.getBoolean("clearSavedClaim")?.let { clearSavedClaim ->
                if (clearSavedClaim)
                    PreferencesHelper2.PrefsWriter.remove("savedClaim")
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The double-bang throws if the application context is null.
        val context = SurveyApplication.getAppContext()!!
        val sharedPreferences = context.getSharedPreferences(PreferencesHelper2.getPrefsName(), Context.MODE_PRIVATE)
        // A missing key yields the empty-string default, which Gson parses to null, so savedClaim
        // becomes null.
        savedClaim = Gson().fromJson(
            sharedPreferences.getString("savedClaim", ""),
            SavedClaim::class.java
        )

        // The contract check and the certificate check run separately, so a mismatch in either one
        // clears the draft. When savedClaim is already null, the safe call yields null; any
        // non-null context value then compares unequal, so the removal runs again without harm.
        if (savedClaim?.userContract != UserContext.getInstance().footerText) {
            PreferencesHelper2.PrefsWriter.remove("savedClaim")
            savedClaim = null
        }

        if (savedClaim?.userCertificate != UserContext.getInstance().emptyText) {
            PreferencesHelper2.PrefsWriter.remove("savedClaim")
            savedClaim = null
        }

        // The event is sent on every resume, not only the first, while analytics is enabled.
        if (AnalyticsConfig.getInstance().enabled) {
            Analytics.trackEvent("GB Submit A Claim", null)
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        // Routing Up through onBackPressed gives it the same slide-out transition as the back key.
        onBackPressed()
        return true
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // The transition is set after super so it applies to the finish that super started.
        overridePendingTransition(
            R.anim.gblib_fragment_no_anim,
            R.anim.gblib_fragment_slide_to_right
        )
    }

    /**
     * Every icon background tinted here must be a GradientDrawable, or the cast throws
     * ClassCastException.
     */
    private fun bindItemContent() {
        // The activity-level search tints whichever img_item it finds first; each row then tints
        // its own icon again below.
        findViewById<ImageView>(R.id.img_item)
            .background
            .apply { (this as GradientDrawable).setColor(UserContext.getInstance().primaryColor) }

        findViewById<View>(R.id.item_health).apply {
            findViewById<ImageView>(R.id.img_item).setImageResource(R.drawable.ic_product)
            findViewById<ImageView>(R.id.img_item)
                .background
                .apply { (this as GradientDrawable).setColor(UserContext.getInstance().primaryColor) }
            findViewById<TextView>(R.id.lbl_h1).text = getString(R.string.claims_health)
            findViewById<TextView>(R.id.lbl_h2).text = getString(R.string.claims_landing_default_message)
        }

        findViewById<View>(R.id.item_vision).apply {
            findViewById<ImageView>(R.id.img_item).setImageResource(R.drawable.ic_vision)
            findViewById<ImageView>(R.id.img_item)
                .background
                .apply { (this as GradientDrawable).setColor(UserContext.getInstance().primaryColor) }
            findViewById<TextView>(R.id.lbl_h1).text = getString(R.string.claims_vision)
            findViewById<TextView>(R.id.lbl_h2).text = getString(R.string.claims_vision_default_message)
        }

        // The wellness title comes from the first contract whose benefitCode is "TSA", and the
        // same name is stored in ClaimConstants. Without such a contract, the title keeps its
        // layout text and the stored code is left unchanged.
        UserContext.getInstance().profile.contracts.find { it.benefitCode == "TSA" }?.benefitName?.let { tsaCode ->
            findViewById<View>(R.id.item_wellness).findViewById<TextView>(R.id.lbl_h1).text = tsaCode

            ClaimConstants.setTsaCode(tsaCode)
        }

        findViewById<View>(R.id.item_wellness).apply {
            findViewById<ImageView>(R.id.img_item).setImageResource(R.drawable.ic_holistic_health)
            findViewById<ImageView>(R.id.img_item)
                .background
                .apply { (this as GradientDrawable).setColor(UserContext.getInstance().primaryColor) }
            findViewById<TextView>(R.id.lbl_h2).text = getString(R.string.claims_tsa_default_message)
        }

        findViewById<View>(R.id.item_dental).apply {
            findViewById<ImageView>(R.id.img_item).setImageResource(R.drawable.ic_dental)
            findViewById<ImageView>(R.id.img_item)
                .background
                .apply { (this as GradientDrawable).setColor(UserContext.getInstance().primaryColor) }
            findViewById<TextView>(R.id.lbl_h1).text = getString(R.string.claims_dental)
            findViewById<TextView>(R.id.lbl_h2).text = getString(R.string.claims_dental_default_message)
        }

        // This row uses img_item_other, so only its background is tinted and no image or labels
        // are set.
        findViewById<View>(R.id.item_other_native).apply {
            findViewById<ImageView>(R.id.img_item_other)
                .background
                .apply { (this as GradientDrawable).setColor(UserContext.getInstance().primaryColor) }
        }
    }

    /**
     * Passed to viewModels as the factory producer. It always builds a SpendingAccountViewModel
     * backed by a new GBCoverageRepository, whatever class is requested, and casts the result to T
     * unchecked.
     */
    private object SubmitClaimViewModelProvider : () -> ViewModelProvider.Factory {
        override fun invoke(): ViewModelProvider.Factory {
            return object : ViewModelProvider.Factory {
                override fun <T : ViewModel> create(aClass: Class<T>): T {
                    @Suppress("UNCHECKED_CAST")
                    return SpendingAccountViewModel(
                        GBCoverageRepository()
                    ) as T
                }
            }
        }
    }

    /**
     * Builds a ClaimTypesViewModel with the fixed argument "all", whatever class is requested,
     * using the same unchecked cast as above.
     */
    private object ClaimTypesFactoryProvider : () -> ViewModelProvider.Factory {
        override fun invoke(): ViewModelProvider.Factory {
            return object : ViewModelProvider.Factory {
                override fun <T : ViewModel> create(aClass: Class<T>): T {
                    @Suppress("UNCHECKED_CAST")
                    return ClaimTypesViewModel(
                        "all"
                    ) as T
                }
            }
        }
    }
}

/*
 * Shows the balances of one service, chosen by its description, for the selected person.
 * createIntent packs the description and a type code into the Intent. onCreate reads them, fills
 * the toolbar, and picks a list adapter by type over the shared ClaimTypesHolder.servicesResponse.
 * onResume looks up the matching service code again to send an analytics event. The adapter's
 * Listener callback replaces the list with a no-coverage message.
 */
package app.core

import android.content.Context
import android.content.Intent
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import ca.teldelor.MobileGBRS.R
import com.teldelor.mobile.gb.services.model.ServiceModel

class ServiceDetailActivity : BaseActivity2(), ServiceDetailAdapter.Listener {

    /**
     * Type code from the "Header" extra: 0 selects dental, 1 paramedical and 2 vision balances. A
     * missing extra gives -1, which matches no branch.
     */
    private var serviceType: Int? = null
    companion object {
        /**
         * Kept in the companion, so it is shared by every instance and overwritten by whichever
         * activity last ran onCreate.
         */
        private lateinit var serviceDescription: String

        /**
         * Only the description and type are passed; the screen finds its entries again by
         * description equality.
         */
        fun createIntent(context: Context, serviceItem : ServiceModel, type: Int): Intent {
            val intent = Intent(context, ServiceDetailActivity::class.java)
            intent.putExtra("SERVICE_DESC", serviceItem.serviceDescription)
            intent.putExtra("Header", type)
            return intent
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_service_detail)
        val intent = intent
        // The !! throws if SERVICE_DESC is absent, so the intent must come from createIntent.
        serviceDescription = intent.getStringExtra("SERVICE_DESC")!!
        serviceType = intent.getIntExtra("Header", -1);


        val toolbarDetail = findViewById<View>(R.id.avlbl_blnc_detail_toolbar)
        setSupportActionBar(toolbarDetail.findViewById(R.id.main_toolbar))

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_arrow_back_black_24dp)

        // set service details to custom toolbar
        val toolbarTitle = findViewById<TextView>(R.id.toolbar_title)
        toolbarTitle.text = serviceDescription
        toolbarTitle.setTextColor(ContextCompat.getColor(applicationContext, android.R.color.black))
        toolbarTitle.contentDescription = "$serviceDescription ${toolbarTitle.resources.getString(R.string.details)}"
        findViewById<Toolbar>(R.id.main_toolbar).background = ContextCompat.getDrawable(applicationContext, R.color.colorTeldelorInfoMessageLightGray)
        // Requires UserContext to already hold a selected person.
        findViewById<TextView>(R.id.lbl_patient_name).text = UserContext.getInstance().selectedPerson.name.trim()
        // Reads the name back from the view just set and prefixes the for_comma string for screen
        // readers.
        findViewById<TextView>(R.id.lbl_patient_name).contentDescription = "${getString(R.string.for_comma)} ${findViewById<TextView>(R.id.lbl_patient_name).getText()} "

        // No else branch, so an unknown type leaves the list without an adapter.
        when (serviceType) {
            0 -> {
                // The bottom label text is set only for dental.
                findViewById<TextView>(R.id.tv_lbl_fixed_detail_bottom).text = getString(R.string.for_each_tooth)
                // Dental maps each matching entry to one dentalServiceBalance. The other types use
                // flatMap, so two matching entries holding 3 and 2 healthServiceBalances give 5
                // rows.
                findViewById<RecyclerView>(R.id.list_sub_service_detail).adapter =
                    DentalServiceAdapter(
                        ClaimTypesHolder.servicesResponse!!.dentalBalances
                            .filter { item -> item.serviceDescription == serviceDescription }
                            .map { item -> item.dentalServiceBalance },
                        serviceDescription,
                        this
                    )
            }
            1 -> {
                findViewById<RecyclerView>(R.id.list_sub_service_detail).adapter = ServiceDetailAdapter(
                    ClaimTypesHolder.servicesResponse!!.paramedicalBalances
                        .filter { item -> item.serviceDescription == serviceDescription }
                        .flatMap { item -> item.healthServiceBalances }, this)
            }
            2 -> {
                findViewById<RecyclerView>(R.id.list_sub_service_detail).adapter = ServiceDetailAdapter(
                    ClaimTypesHolder.servicesResponse!!.visionBalances
                        .filter { item -> item.serviceDescription == serviceDescription }
                        .flatMap { item -> item.healthServiceBalances }, this)
            }
        }

        // The !! requires the divider drawable to resolve.
        val dividerDecoration = DividerDecoration(
            ContextCompat.getDrawable(
                this,
                R.drawable.avlbl_list_divider
            )!!)
        findViewById<RecyclerView>(R.id.list_sub_service_detail).addItemDecoration(dividerDecoration)
    }

    override fun onResume() {
        super.onResume()
        // Holds a single code from the first matching entry. first() throws if no entry has this
        // description, and an unknown type gives an empty string.
        val serviceCodesList = when (serviceType) {
            0 -> {
                ClaimTypesHolder.servicesResponse!!.dentalBalances
                    .filter { item -> item.serviceDescription == serviceDescription }
                    .map { item -> item.serviceCode }
                    .first()
            }
            1 -> {
                ClaimTypesHolder.servicesResponse!!.paramedicalBalances
                    .filter { item -> item.serviceDescription == serviceDescription }
                    .map { item -> item.serviceCode }
                    .first()
            }
            2 -> {
                ClaimTypesHolder.servicesResponse!!.visionBalances
                    .filter { item -> item.serviceDescription == serviceDescription }
                    .map { item -> item.serviceCode }
                    .first()
            }
            else -> { "" }
        }

            val analyticsConfig = AnalyticsConfig.getInstance()
            // The parameters are built every time, but the event is sent only when analytics is
            // enabled.
            val eventParams = mapOf("gb.balances.service.code" to serviceCodesList)
            if (analyticsConfig.enabled) {
                Analytics.track("GB Balances Details", eventParams)
            }
    }


    /**
     * The up arrow acts like back, returning to the previous screen.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    /**
     * Draws a line under each visible child, spanning from the parent's left padding to its width
     * minus its right padding.
     */
    class DividerDecoration(private val divider: Drawable) : RecyclerView.ItemDecoration() {
        override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            val left = parent.paddingLeft
            val right = parent.width - parent.paddingRight
            val childCount = parent.childCount
            for (i in 0 until childCount) {
                val child = parent.getChildAt(i)
                val params = child.layoutParams as RecyclerView.LayoutParams
                // The line starts below the child's bottom margin and is as tall as the drawable's
                // intrinsic height; a child bottom of 200, margin 8 and height 2 give bounds 208
                // to 210.
                val top = child.bottom + params.bottomMargin
                val bottom = top + divider.intrinsicHeight
                divider.setBounds(left, top, right, bottom)
                divider.draw(canvas)
            }
        }
    }

    /**
     * Adapter callback: hides the list and its footer, and takes the scroll container out of
     * accessibility so focus goes to the error widget. The message is then chosen by isOHC.
     */
    override fun showNoCoverageError(isOHC: Boolean) {
        findViewById<View>(R.id.service_detail_end_divider).visibility = View.GONE
        findViewById<View>(R.id.tv_lbl_fixed_detail_bottom).visibility = View.GONE
        findViewById<RecyclerView>(R.id.list_sub_service_detail).visibility = View.GONE
        findViewById<NestedScrollView>(R.id.scroll_parent_service_detail).importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
        findViewById<NestedScrollView>(R.id.scroll_parent_service_detail).isFocusable = false
        findViewById<View>(R.id.no_coverage_error_widget).visibility = View.VISIBLE
        findViewById<TextView>(R.id.error_small_web_mssj).text = if(isOHC) resources.getString(R.string.no_coverage_mssj_ohc) else resources.getString(R.string.no_coverage_mssj_gb)
        // Announced explicitly so screen-reader users hear the message when the widget appears.
        findViewById<TextView>(R.id.error_small_web_mssj).announceForAccessibility((findViewById<TextView>(R.id.error_small_web_mssj)).text)
    }


}

/*
 * Shows vision expense types in three sections (exam and training, eye surgery, glasses and
 * contacts) and returns the chosen type's result value and code to the calling screen. onCreate
 * first builds coverageCodes from the session provider, then observes the session's service code
 * mappings and routes each entry by its key to showExpenseSection. showExpenseSection filters each
 * list against coverageCodes and then either populates or hides that section. A tap in a list ends
 * the screen through returnSelectedType. The search menu item opens ServiceListActivity2 with the
 * combined lists in lastSelectedExpenses and passes its OK result back. A null or empty mapping
 * list calls showErrorState, and that flag also hides the menu items.
 */
package app.core

import androidx.lifecycle.LiveData


import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import ca.teldelor.MobileGBRS.R
import com.teldelor.mobile.gb.models.submitclaim.ExpenseType
import com.teldelor.mobile.gb.models.submitclaim.ExpenseTypeToCoverageCode

class VisionExpenseActivity : TimeoutActivity() {
    /**
     * Set only by showErrorState, which then invalidates the options menu so onCreateOptionsMenu
     * rebuilds it with every item hidden.
     */
    private var errorShown = false
    /**
     * These three lists start empty and are replaced by showExpenseSection, so the search action
     * can always combine them, even for sections that never received data.
     */
    private var glassesTypes: List<ExpenseType> = ArrayList()
    private var eyeSurgeryTypes: List<ExpenseType> = ArrayList()
    private var examTrainingTypes: List<ExpenseType> = ArrayList()
    /**
     * Both parents are assigned in onCreate before the observer is registered, because the eye
     * surgery branch of showExpenseSection reads their dividers.
     */
    private lateinit var contactsLayoutParent: ConstraintLayout
    private lateinit var glassesLayoutParent: ConstraintLayout

    /**
     * Stays empty when the session has no provider, and then every filter in showExpenseSection
     * keeps nothing, so all sections are hidden.
     */
    private var coverageCodes: List<ExpenseTypeToCoverageCode> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_vision_expense)
        glassesLayoutParent = findViewById(R.id.component_glasses)
        contactsLayoutParent = findViewById(R.id.component_exam_training)
        val providerTypeCodes = ClaimSession.getProvider()?.providerTypeCodes
        // A mapping is kept when its provider type codes share at least one code with the
        // provider's: provider [A, B] and mapping [B, C] intersect to {B}, so it is kept; a
        // mapping with only [C] is dropped.
        ClaimSession.getProvider()?.let { provider ->
            // Keep only the mappings that share a provider type code with the current provider
            coverageCodes = ClaimSession.getMappings().filter { it.providerTypeCodes.intersect(provider.providerTypeCodes).any() }
            coverageCodes.map { it.coverageCode }
        }
        // The dialog is dismissed either when a non-null mapping list arrives or by
        // showErrorState.
        showProgressDialog(false)
        val serviceCodeMappings = ClaimSession.getServiceCodeMappingsLiveData().value
        serviceCodeMappings?.size
        // The observer runs again on every new value while the activity is active, refilling the
        // sections and replacing their adapters.
        ClaimSession.getServiceCodeMappingsLiveData().observe(this, Observer<ArrayList<Triple<String, String, List<ExpenseType>>>?> {
            it?.let {
                dismissProgressDialog()
                // An empty list goes to the error state and the success widget stays as laid out.
                if (it.isEmpty()) {
                    showErrorState(this)
                    return@Observer
                }
                findViewById<ConstraintLayout>(R.id.success_widget_vision_expenses).visibility = View.VISIBLE
                // Each triple holds a section key, the header title and the expense types. Unknown
                // keys are ignored, and a key with a null or empty list leaves its section
                // untouched instead of hiding it.
                it.forEach {
                    when (it.first) {
                        "EyeExam_VisionTraining" -> if (!it.third.isNullOrEmpty()) showExpenseSection(findViewById(R.id.component_exam_training), it.second, it.third)
                        "EyeSurgery" -> if (!it.third.isNullOrEmpty()) showExpenseSection(findViewById(R.id.component_eye_surgery), it.second, it.third)
                        "Glasses_ContactLens" -> if (!it.third.isNullOrEmpty()) showExpenseSection(findViewById(R.id.component_glasses), it.second, it.third)
                    }
                }
            } ?: run {
                // A null value hides both the success widget and the scroll view before the error
                // widget is shown.
                findViewById<ConstraintLayout>(R.id.success_widget_vision_expenses).visibility = View.GONE
                findViewById<NestedScrollView>(R.id.vision_expense_scroll).visibility = View.GONE
                showErrorState(this)
            }
        })
        val toolbar = this.findViewById<View>(R.id.vision_expense_toolbar)
        setSupportActionBar(toolbar.findViewById(R.id.main_toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.back_arrow_white)
        val tvTitle = this.findViewById<View>(R.id.vision_expense_toolbar).findViewById<TextView>(R.id.toolbar_title)
        tvTitle.text = "Expense type"
        // The spoken label adds the go-back hint string to the title text.
        tvTitle.contentDescription = "Expense type ${tvTitle.resources.getString(R.string.a11y_goes_back)}"
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Any non-OK result leaves this screen open. On OK with null data, the screen finishes
        // without setting a result here. The request code is not checked.
        if (resultCode == RESULT_OK) {
            data?.run {
                val result = getStringExtra("ActivityResult")
                val resultExpenseCode = getStringExtra("ActivityResultExpenseCode")
                val returnIntent = Intent()
                returnIntent.putExtra("ActivityResult", result)
                returnIntent.putExtra("ActivityResultExpenseCode", resultExpenseCode)
                setResult(RESULT_OK, returnIntent)
            }
            finish()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val menuInflater = menuInflater
        menuInflater.inflate(R.menu.menu_toolbar_close, menu)

        // Once the error state is shown, every inflated item is hidden, including the search
        // action.
        if (errorShown) {
            (0 until menu.size()).forEach {
                menu.getItem(it).isVisible = false
            }
        }

        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_search_open -> {
                // Stored in the companion so the search screen can read it; the order is exam and
                // training, then glasses, then surgery.
                lastSelectedExpenses = (examTrainingTypes + glassesTypes + eyeSurgeryTypes)
                val params = arrayOf(Pair("Header", 8))
                val searchExpenseIntent = Intent(this@VisionExpenseActivity, ServiceListActivity2::class.java)
                searchExpenseIntent.putExtras(*params)
                startActivityForResult(searchExpenseIntent, 1)
            }
        }

        // The search case does not consume the event; the return value always comes from super.
        return super.onOptionsItemSelected(item)
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    /**
     * The parent is matched by equality against the three component views, and any other view does
     * nothing. Filter example: mapping codes [E1, E3] and items E1 and E2 keep only E1. A null
     * items list becomes an empty list, so the section is hidden.
     */
    fun showExpenseSection(parent: View, sectionTitle: String?, items: List<ExpenseType>?) {
        when (parent) {

            findViewById<View>(R.id.component_exam_training) -> {
                // Keep only expense types present in the coverage code mappings
                examTrainingTypes = items?.filter {
                    coverageCodes.map { it.expenseTypeCode }.contains(it.code)
                } ?: ArrayList()

                if (examTrainingTypes.isNotEmpty()) populateSection(findViewById<View>(R.id.component_exam_training), examTrainingTypes, sectionTitle)
                else hideSection(findViewById<View>(R.id.component_exam_training))
            }

            findViewById<View>(R.id.component_glasses) -> {
                // Keep only expense types present in the coverage code mappings
                glassesTypes = items?.filter {
                    coverageCodes.map { it.expenseTypeCode }.contains(it.code)
                } ?: ArrayList()

                if (glassesTypes.isNotEmpty()) populateSection(findViewById<View>(R.id.component_glasses), glassesTypes, sectionTitle)
                else hideSection(findViewById<View>(R.id.component_glasses))
            }

            findViewById<View>(R.id.component_eye_surgery) -> {
                // Keep only expense types present in the coverage code mappings
                eyeSurgeryTypes = items?.filter {
                    coverageCodes.map { it.expenseTypeCode }.contains(it.code)
                } ?: ArrayList()

                if (eyeSurgeryTypes.isNotEmpty()) populateSection(findViewById<View>(R.id.component_eye_surgery), eyeSurgeryTypes, sectionTitle)
                else {
                    // Hide the divider line above eye surgery section
                    val glassesDiv = (glassesLayoutParent.findViewById<View>(R.id.div_expense_section) as ConstraintLayout).findViewById<View>(R.id.item_div)
                    // The exam and training divider is hidden when either the glasses divider or
                    // its divider container is not visible. The glasses divider is then hidden in
                    // every case, so no line is left under the last visible section.
                    if (glassesDiv.visibility != View.VISIBLE || glassesLayoutParent.findViewById<View>(R.id.div_expense_section).visibility != View.VISIBLE) {
                        val contactsDiv = (contactsLayoutParent.findViewById<View>(R.id.div_expense_section) as ConstraintLayout).findViewById<View>(R.id.item_div)
                        contactsDiv.visibility = View.GONE
                    }

                    glassesDiv.visibility = View.GONE
                    hideSection(findViewById<View>(R.id.component_eye_surgery))
                }
            }
        }
    }

    /**
     * Each call creates a new adapter whose click callback ends this activity with the tapped
     * type.
     */
    private fun populateSection(
        parent: View,
        items: List<ExpenseType>?,
        sectionTitle: String?
    ) {
        val canadahippoRecycler =
            parent.findViewById<RecyclerView>(R.id.list_expenses_types)
        val canadaHippoAdapter = ExpenseTypeListAdapter(
            items,
            { expenseItem: ExpenseType ->
                returnSelectedType(
                    this@VisionExpenseActivity,
                    expenseItem
                )
            }
        )
        canadahippoRecycler.adapter = canadaHippoAdapter
        parent.findViewById<TextView>(R.id.expense_section_header).text = sectionTitle
        // The divider, header and list are made visible again because an earlier update may have
        // hidden them through hideSection.
        parent.findViewById<View>(R.id.div_expense_section).visibility = View.VISIBLE
        parent.findViewById<TextView>(R.id.expense_section_header).visibility = View.VISIBLE
        parent.findViewById<RecyclerView>(R.id.list_expenses_types).visibility = View.VISIBLE
    }

    /**
     * Hides the same three views that populateSection shows, so a section can switch between
     * states on later updates.
     */
    private fun hideSection(parent: View) {
        parent.findViewById<View>(R.id.div_expense_section).visibility = View.GONE
        parent.findViewById<TextView>(R.id.expense_section_header).visibility = View.GONE
        parent.findViewById<RecyclerView>(R.id.list_expenses_types).visibility = View.GONE
    }

    companion object {
        /**
         * Kept in the companion object, so it outlives this activity instance and is overwritten
         * on each search.
         */
        var lastSelectedExpenses: List<ExpenseType>? = null

        /**
         * Dismisses the progress dialog itself, so it works for both the empty-list path and the
         * null-value path.
         */
        fun showErrorState(activity: VisionExpenseActivity) {
            activity.errorShown = true
            activity.invalidateOptionsMenu()
            activity.dismissProgressDialog()
            activity.findViewById<NestedScrollView>(R.id.vision_expense_scroll).visibility = View.GONE
            activity.findViewById<View>(R.id.error_widget_vision_expenses).visibility = View.VISIBLE
            activity.findViewById<View>(R.id.error_widget_vision_expenses).findViewById<TextView>(R.id.error_small_web_mssj).text = activity.getString(R.string.prev_screen_failed)
        }

        /**
         * Uses the same two extra keys as the relay in onActivityResult, so the caller reads one
         * format whether the type was tapped here or found by search.
         */
        private fun returnSelectedType(activity: VisionExpenseActivity, expenseItem: ExpenseType) {
            val result = expenseItem.resultValue
            val resultExpenseCode = expenseItem.code
            val returnIntent = Intent()
            returnIntent.putExtra("ActivityResult", result)
            returnIntent.putExtra("ActivityResultExpenseCode", resultExpenseCode)
            activity.setResult(RESULT_OK, returnIntent)
            activity.finish()
        }
    }
}

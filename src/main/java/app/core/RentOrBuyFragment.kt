/*
 * Shows a rent-or-buy choice as two radio buttons and writes the pick into the activity-scoped
 * AddExpenseViewModel, so other screens of the same activity can read it. The caller sets the
 * preselection mode through the companion before the view is created, and onViewCreated reads it
 * to check a button. Tapping either button stores "R" or "B" and dismisses at once. An analytics
 * event is sent on attach when analytics are enabled.
 */
package app.core

import android.content.Context
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import ca.teldelor.MobileGBRS.R
import com.teldelor.mobile.gb.submitclaim.viewmodels.AddExpenseViewModel

class RentOrBuyFragment : BaseFragment() {

    private val viewModel: AddExpenseViewModel by activityViewModels()

    companion object {

        // -1: nothing preselected, 0: rent, 1: buy
        private var rentOrBuyMode: Int = -1

        fun setRentOrBuyMode(rentOrBuyMode: Int) {
            Companion.rentOrBuyMode = rentOrBuyMode
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // With a non-null container the layout is attached to it and the container itself is
        // returned.
        return inflater.inflate(R.layout.rent_or_buy_dialog, container)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val analyticsConfig = AnalyticsConfig.getInstance()
        val screenName = getString(R.string.analytics_rent_or_buy)
        if (analyticsConfig.enabled) {
            Analytics.trackEvent(screenName, null)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // fails fast when the fragment has no host activity
        activity as FragmentActivity
    }



    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<TextView>(R.id.header_text).text =
            getString(R.string.rent_or_buy)


        requireView().findViewById<View>(R.id.list_header).requestFocus()
        requireView().findViewById<RadioButton>(R.id.rent).setOnClickListener {
            viewModel.setRentOrBuy("R")
            dismiss()
        }
        requireView().findViewById<RadioButton>(R.id.buy).setOnClickListener {
            viewModel.setRentOrBuy("B")
            dismiss()
        }

        // Order matters because the first matching state wins: unchecked buttons get the gray
        // tint, checked ones the blue.
        val states = arrayOf(
            intArrayOf(-android.R.attr.state_checked),
            intArrayOf(android.R.attr.state_checked)
        )
        val colors = intArrayOf(
            ContextCompat.getColor(
                SurveyApplication.getAppContext(),
                R.color.colorHeaderGray2
            ),
            ContextCompat.getColor(
                SurveyApplication.getAppContext(),
                R.color.colorTeldelorBlue
            )
        )

        val colorStateList = ColorStateList(states, colors)

        requireView().findViewById<RadioButton>(R.id.rent).buttonTintList = colorStateList
        requireView().findViewById<RadioButton>(R.id.buy).buttonTintList = colorStateList


        // Setting isChecked in code fires no click listener, so preselection neither stores a
        // value nor dismisses; modes other than 0 or 1 leave both buttons unchecked.
        if (rentOrBuyMode == 0) {
            requireView().findViewById<RadioButton>(R.id.rent).isChecked = true
        }
        if (rentOrBuyMode == 1) {
            requireView().findViewById<RadioButton>(R.id.buy).isChecked = true
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }



}

/*
 * Goes through each observed list of Questions and acts on three codes. The province-paid code
 * labels the switch and enables other coverage. The other two set the number-of hint and the
 * rent-or-buy hint. Other codes are ignored, and a null list skips everything.
 */
package app.core

import androidx.lifecycle.Observer
import com.google.android.material.textfield.TextInputLayout

import android.widget.Switch
import ca.teldelor.MobileGBRS.R
import com.teldelor.mobile.gb.models.submitclaim.Questions

class QuestionsObserver<T:List<Questions>>(private val owner:AddExpenseActivity):Observer<T>{
    override fun onChanged(o: T) {
        if (o == null) return
        // If a code appears more than once, the last matching question's description is the one
        // left on the view.
        o.forEach {
            if (it.code == "paramedicalClaimLines.lastPaidByProv") {
                owner.findViewById<Switch>(R.id.other_coverage_province_paid).text = it.description
                owner.enableOtherCoverage()
            } else if (it.code == "paramedicalClaimLines.noOfItems") {
                owner.findViewById<TextInputLayout>(R.id.number_of_layout).setHint(it.description)
            } else if (it.code == "paramedicalClaimLines.purchaseOption") {
                owner.findViewById<TextInputLayout>(R.id.select_health_rent_buy_layout).setHint(it.description)
            }
        }
        // This runs once after the loop, even for an empty list, so it follows any
        // enableOtherCoverage call made above.
        owner.updateOtherCoverageVisibility()
    }

}

/*
 * Applies each non-null option code to the form. The field shows owner.rentOrBuyTexts for that
 * code. "R" shows only the date-range view, "B" shows only the single-date view, and any other
 * code hides both.
 */
package app.core

import androidx.lifecycle.Observer

import androidx.appcompat.widget.AppCompatEditText

import android.view.View
import ca.teldelor.MobileGBRS.R

class PurchaseOptionObserver<T:String>(private val owner:AddExpenseActivity):Observer<T>{
    override fun onChanged(o: T) {
        o?.let {
            owner.findViewById<AppCompatEditText>(R.id.select_health_rent_buy_input).setText(
                owner.rentOrBuyTexts[it])
            owner.findViewById<DateRangeField>(R.id.rangedate_view).visibility =
                if (it == "R") View.VISIBLE else View.GONE
            owner.findViewById<DateInputView>(R.id.date_view).visibility =
                if (it == "B") View.VISIBLE else View.GONE
        }
    }
}

/*
 * On click, turns the current text of select_health_rent_buy_input into a mode number. It sets
 * that mode on RentOrBuyFragment, then shows a new fragment through the given FragmentManager.
 */
package app.core

import androidx.appcompat.widget.AppCompatEditText
import androidx.fragment.app.FragmentManager

import android.view.View
import ca.teldelor.MobileGBRS.R

class PurchaseOptionClickListener(private val owner:AddExpenseActivity,private val callback: FragmentManager):View.OnClickListener{
    override fun onClick(v: View?) {
        // Empty text, or text matching neither looked-up string, gives -1. The first string gives
        // 0 and the second gives 1.
        val mode = when(owner.findViewById<AppCompatEditText>(R.id.select_health_rent_buy_input).text.toString()){
            ""->-1
            owner.getString(2131821935)->0
            owner.getString(2131820957)->1
            else->-1
        }
        // The mode is set at class level before the new instance is created and shown.
        RentOrBuyFragment.setRentOrBuyMode(mode)
        RentOrBuyFragment().ˏ(callback,"")
    }
}

/*
 * Looks up each observed index in values and passes that string to owner.setLengthOfVisit. An
 * index outside the array throws.
 */
package app.core

import androidx.lifecycle.Observer

class ItemSelectionObserver<T:Int>(private val owner:AddExpenseActivity,private val values:Array<String>):Observer<T>{
    override fun onChanged(o: T) {
        o ?: return
        owner.setLengthOfVisit(values[o])
    }

}

/*
 * Forwards each observed string to owner.setLengthOfVisit. Only null or empty strings are skipped,
 * so "  " is still passed on.
 */
package app.core

import androidx.lifecycle.Observer

class NonBlankStringObserver<T:String>(private val owner:AddExpenseActivity):Observer<T> {
    override fun onChanged(o: T) {
        if(o == null || (o.isEmpty() && o.isBlank())) return
        owner.setLengthOfVisit(o)
    }

}

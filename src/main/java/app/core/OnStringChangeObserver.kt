/*
 * Stores each non-null observed string as the activity's shared last service code and ignores
 * null.
 */
package app.core

import androidx.lifecycle.Observer

object OnStringChangeObserver : Observer<Any?> {

        override fun onChanged(o: Any?) {

            val code = o as String?
            code?.let { ClaimFormActivity.lastServiceCode = it }
        }

}

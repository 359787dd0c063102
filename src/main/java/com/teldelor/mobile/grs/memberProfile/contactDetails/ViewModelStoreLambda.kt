/*
 * Returns the given activity's ViewModelStore on each invocation, wrapped as a no-argument
 * function.
 */
package com.teldelor.mobile.grs.memberProfile.contactDetails

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreLambda(private val owner: ComponentActivity) : Function0<ViewModelStore> {
  override fun invoke(): ViewModelStore = owner.viewModelStore
}

/*
 * Supplies the given activity's default ViewModel factory each time it is invoked, as a
 * no-argument function.
 */
package com.teldelor.mobile.grs.memberProfile.contactDetails

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ViewModelFactoryLambda(private val owner: ComponentActivity) : Function0<ViewModelProvider.Factory> {
  override fun invoke(): ViewModelProvider.Factory = owner.defaultViewModelProviderFactory
}

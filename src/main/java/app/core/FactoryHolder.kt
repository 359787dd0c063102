/*
 * Lets a ViewModelProvider create a view model by calling a supplied lambda, casting its result
 * unchecked to the requested class.
 */
package app.core

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class FactoryHolder {
    companion object {
        internal class LambdaFactory(private val initializer: () -> ViewModel) : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(aClass: Class<T>): T {
                return initializer() as T
            }
        }
    }
}

/*
 * Supplies the activity's default ViewModelProvider.Factory, reading it again on each invoke
 * instead of capturing it at construction.
 */
package app.core

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.internal.Lambda

class ViewModelFactoryLambda(
    private val source: ComponentActivity
) : Lambda<ViewModelProvider.Factory>(0), Function0<ViewModelProvider.Factory> {

    override fun invoke(): ViewModelProvider.Factory {
        val factory = source.defaultViewModelProviderFactory
        return factory
    }
}

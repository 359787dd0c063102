/*
 * Returns the activity's ViewModelStore on each invoke; ComponentActivity throws
 * IllegalStateException if it is read before the activity is attached to its Application.
 */
package app.core

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.internal.Lambda

class ViewModelStoreLambda(
    private val source: ComponentActivity
) : Lambda<ViewModelStore>(0), Function0<ViewModelStore> {

    override fun invoke(): ViewModelStore {
        val store = source.viewModelStore
        return store
    }
}

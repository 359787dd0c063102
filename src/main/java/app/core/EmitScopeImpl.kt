/*
 * Lets a CoroutineLiveData block publish to its target on the main thread. Both plain values and
 * whole LiveData sources are delivered there.
 */
package app.core

import androidx.lifecycle.LiveData
import androidx.lifecycle.LiveDataScope
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * What a CoroutineLiveData block emits through: values and sources land on the target on the main
 * thread.
 */
internal class EmitScopeImpl<T>(
    private val target: CoroutineLiveData<T>,
    context: CoroutineContext
) : LiveDataScope<T> {
    /**
     * Dispatchers.Main.immediate runs the write at once when the caller is already on the main
     * thread, so setting value never happens off it.
     */
    private val coroutineContext = context + Dispatchers.Main.immediate

    override val latestValue: T?
        get() = target.value

    override suspend fun emit(value: T) = withContext(coroutineContext) {
        target.value = value
    }

    override suspend fun emitSource(source: LiveData<T>): DisposableHandle = withContext(coroutineContext) {
        target.addSource(source) { target.value = it }
        // The returned handle detaches the source from the target, after which later values from
        // that source stop reaching it.
        DisposableHandle { target.removeSource(source) }
    }
}

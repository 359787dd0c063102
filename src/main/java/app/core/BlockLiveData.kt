package app.core

import androidx.lifecycle.LiveDataScope
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

internal class BlockLiveData<T>(
    private val liveData: CoroutineLiveData<T>,
    private val block: suspend LiveDataScope<T>.() -> Unit,
    internal val scope: CoroutineScope,
    private val onDone: () -> Unit
) {
    internal var blockJob: Job? = null
    internal var cancellationJob: Job? = null

    private val timeoutMs: Long = 5000

    // Runs the block against a scope emitting into liveData, then reports completion
    internal suspend fun runBlock() {
        val liveDataScope = EmitScopeImpl(liveData, coroutineContext)
        block(liveDataScope)
        // onDone runs only if the block returns normally. It is not called when the block throws
        // or is cancelled.
        onDone()
    }

    // Once the timeout has passed, cancels the running block if liveData has no active observers
    internal suspend fun awaitTimeout() {
        if (timeoutMs > 0) {
            delay(timeoutMs)
        }
        // The block is stopped only if nothing observes liveData once the delay ends.
        if (!liveData.hasActiveObservers()) {
            blockJob?.cancel()
            blockJob = null
        }
    }
}

package app.core

import androidx.lifecycle.LiveDataScope
import androidx.lifecycle.MediatorLiveData
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * A [LiveData] that runs a coroutine [block] while it has active observers.
 *
 * @param context
 * The context in which the [block] is being executed.
 * @param block
 * The block to run when [LiveData] has active observers.
 */
internal class CoroutineLiveData<T>(
        context: CoroutineContext,
        block: suspend LiveDataScope<T>.() -> Unit
) : MediatorLiveData<T>() {
    private var blockRunner: BlockLiveData<T>?

    init {
        // The job is a child of any Job in context, so cancelling that parent cancels the block.
        // Being a supervisor, one failing child does not cancel the others.
        val supervisorJob = SupervisorJob(context[Job])
        // Main.immediate comes first, so a dispatcher in context replaces it.
        val scope = CoroutineScope(Dispatchers.Main.immediate + context + supervisorJob)
        // The callback clears blockRunner; once cleared, onActive and onInactive do nothing.
        blockRunner = BlockLiveData(this, block, scope) { blockRunner = null }
    }

    // Completes immediately without suspending.
    suspend fun suspendUntilDone() {}

    /**
     * Starts the block execution if it hasn't executed before.
     */
    override fun onActive() {
        super.onActive()

        blockRunner?.let {
            // Becoming active again cancels a pending timeout, so a running block keeps going.
            it.cancellationJob?.cancel()
            it.cancellationJob = null
            // The block is launched at most once per runner.
            if (it.blockJob == null) {
                it.blockJob = it.scope.launch {
                    it.runBlock()
                }
            }
        }
    }

    /**
     * Starts a cancellation job on the main dispatcher once the [LiveData] becomes inactive.
     */
    override fun onInactive() {
        super.onInactive()
        blockRunner?.let {
            // Fails if onInactive runs twice without an onActive in between.
            check(it.cancellationJob == null) {
                "Cancel call cannot happen without a maybeRun"
            }
            it.cancellationJob = it.scope.launch(Dispatchers.Main.immediate) {
                it.awaitTimeout()
            }
        }
    }

}

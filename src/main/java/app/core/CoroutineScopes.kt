package app.core

import kotlinx.coroutines.CoroutineDispatcher

/**
 * The dispatchers the repositories run their loads on.
 */
object CoroutineScopes {

    class Background(@JvmField val dispatcher: CoroutineDispatcher)
}

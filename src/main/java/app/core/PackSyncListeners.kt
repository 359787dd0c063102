package app.core

import com.google.android.play.core.tasks.OnSuccessListener

/**
 * The outcome of a pack sync: the packs the store no longer knows are removed.
 */
object PackSyncListeners {

    class OnSuccess(private val storage: PackStorage) : OnSuccessListener<List<String>> {
        override fun onSuccess(result: List<String>) {
            storage.removePacks(result)
        }
    }
}

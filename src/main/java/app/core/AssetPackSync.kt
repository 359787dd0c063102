package app.core

import com.google.android.play.core.tasks.Task
import java.util.concurrent.Executor

/**
 * What a sync of the installed asset packs with the store needs (ClaimTypesHolder.View.PackSyncTask).
 */
object AssetPackSync {

    /**
     * The store's asset-pack service: given the installed version of each pack, it answers the
     * names of the packs that are no longer current.
     */
    interface PackService {
        fun syncPacks(packVersions: Map<String, Long>): Task<List<String>>
    }

    class Request(
        @JvmField val serviceProvider: Provider2<PackService>,
        @JvmField val storage: PackStorage,
        @JvmField val executorProvider: Provider2<Executor>
    )
}

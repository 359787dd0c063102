package app.core

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor

/**
 * Play Core's asset-pack session (moved out of MockAssetInterceptor, which never used it): queues the
 * asset size task when it becomes active.
 */
class AssetPackSession(
    var listener: AppConfig,
    var statusProvider: Provider2<RemoteFileService>,
    private var state: AnalyticsTracker,
    var executorProvider: Provider2<Executor>
) {

    init {
        Handler(Looper.getMainLooper())
    }

    /**
     * The task is queued only on a false-to-true change, so repeated setActive(true) calls do
     * not queue it again.
     */
    fun setActive(isActive: Boolean) {
        val wasActive = this.state.isActive()
        this.state.setActive(isActive)
        if (isActive && !wasActive) this.executorProvider.get()
            .execute(ServiceTypesPresenter.View2.AssetSizeTask(this))
    }

    companion object {
        val TAG = RecentClaimPresenter.DebugLog("AssetPackManager")
    }
}

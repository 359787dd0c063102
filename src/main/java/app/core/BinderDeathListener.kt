package app.core

import android.os.Build
import android.os.IBinder
import android.os.RemoteException
import android.util.Log

/**
 * Play Core's binder death recipient: when the bound service dies it fails and clears the pending
 * calls of its BinderDeathTask. It stood nested in RecentClaimsPresenter, which never used it.
 */
class BinderDeathListener private constructor() : IBinder.DeathRecipient {
    private lateinit var owner: BinderDeathTask

    constructor(owner: BinderDeathTask) : this() {
        this.owner = owner
    }

    /**
     * Pending callbacks are failed and cleared here only when the activity reference is gone.
     * Otherwise the activity is told through onBinderDied. RemoteException with a message needs API 15.
     */
    override fun binderDied() {
        owner.run {
            if (Log.isLoggable("PlayCore", Log.INFO)) {
                PlayLog.Logger.format(debugLog.tag, "reportBinderDeath", arrayOf<Any?>())
            }
            if (activity.get() == null) {
                if (Log.isLoggable("PlayCore", Log.INFO)) {
                    PlayLog.Logger.format(debugLog.tag, "%s : Binder has died.", arrayOf<Any?>(binderName))
                }
                val size = callbacks.size
                for (i in 0 until size) {
                    val holder = callbacks[i].callback
                    if (holder != null) {
                        holder.source.setException(
                            if (Build.VERSION.SDK_INT < 15) RemoteException()
                            else RemoteException(
                                "$binderName : Binder has died."
                            )
                        )
                    }
                }
                callbacks.clear()
            } else {
                if (Log.isLoggable("PlayCore", Log.INFO)) {
                    PlayLog.Logger.format(debugLog.tag, "calling onBinderDied", arrayOf<Any?>())
                }
                activity.get()?.onBinderDied()
            }
        }
    }
}

package com.brabelia.mobilesurveysdk.sync.service

import com.brabelia.mobilesurveysdk.sync.SyncManager

/**
 * Base of the sync services: gives them the configured sync context (its client holds the request
 * provider).
 */
open class SyncBase {
    fun getSyncContext(): SyncManager = SyncManager.getInstance()
}

package com.brabelia.mobilesurveysdk.sync.service

import com.brabelia.mobilesurveysdk.sync.request.ApiResponse

/**
 * The outcome of one sync call: the server's response it ended with.
 */
class SyncTask(val response: ApiResponse)

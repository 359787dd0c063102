/*
 * Fetches bank information over the network and hands it out through a LiveData that starts the
 * request only when it becomes active. fetchBankInfo stores a new job in the shared currentJob and
 * returns a new BankInfoLiveData. onActive launches the request tied to that job, and each outcome
 * (IO failure, success or error body) posts a BankingInfoResult and then completes the job.
 * cancelCurrentJob cancels the job, which also cancels the launched request.
 */
package app.core

import androidx.lifecycle.LiveData
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import com.teldelor.mobile.grs.domain.GRS_ERROR_RESPONSE
import com.teldelor.mobile.grs.domain.GrsErrorResponse
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.IOException

object BankInfoRepository {

    var TAG = "BankingInfoRepository"

    // Completed once a result has been delivered, cancelled through cancelCurrentJob()
    private var currentJob: CompletableJob? = null

    @JvmStatic
    fun fetchBankInfo(
        authenticationHelper: AuthenticationHelper,
        language: String,
        forceRefresh: Boolean
    ): LiveData<BankingInfoResult> {
        // Each call replaces the shared job. A LiveData reads currentJob only in onActive, so it
        // picks up whichever job is current at that moment.
        currentJob = Job()
        return BankInfoLiveData(language, forceRefresh)
    }

    @JvmStatic
    fun cancelCurrentJob() {
        // Cancelling ends the job with a cause, which runs the completion handler set in onActive
        // and cancels the request.
        currentJob?.cancel()
    }

    class BankInfoLiveData(
        private val language: String,
        private val forceRefresh: Boolean
    ) : LiveData<BankingInfoResult>() {

        companion object {
            /**
             * postValue is used because results are delivered from both the main and IO
             * dispatchers.
             */
            fun deliverResult(liveData: BankInfoLiveData, result: BankingInfoResult) {
                liveData.postValue(result)
            }
        }

        /**
         * This runs each time the LiveData gains an active observer. If currentJob is null,
         * nothing is requested.
         */
        override fun onActive() {
            super.onActive()
            currentJob?.let { job ->
                val request = GlobalScope.launch(Dispatchers.Main) {
                    val targetApiService = ApiClient.bankingApi.get()
                    // Without a connection no response comes back; the empty result shows the
                    // unknown state.
                    val response = try {
                        targetApiService.getBankingInfo(
                            "/v1/mobile/group_retirement/ca/member/bank-info",
                            language,
                            forceRefresh
                        )
                    } catch (exception: IOException) {
                        deliverResult(this@BankInfoLiveData, BankingInfoResult(null))
                        job.complete()
                        return@launch
                    }

                    // checkSuccess takes a list, so the single response is wrapped in a
                    // one-element list.
                    val isSuccess = AuthenticationHelper.checkSuccess(
                        arrayListOf(response)
                    )
                    if (isSuccess) {
                        withContext(Dispatchers.IO) {
                            deliverResult(this@BankInfoLiveData, BankingInfoResult(response))
                            job.complete()
                        }
                    } else {
                        // A JsonParseException is replaced by an error object that carries the
                        // parser message and the UNKNOWN_ERROR code.
                        val errorResponse = try {
                            GsonInstrumentation.fromJson(
                                Gson(),
                                response.errorBody()?.string(),
                                GrsErrorResponse::class.java
                            )
                        } catch (exception: JsonParseException) {
                            GrsErrorResponse(
                                "",
                                "",
                                exception.message.toString(),
                                GRS_ERROR_RESPONSE.UNKNOWN_ERROR.toString(),
                                "",
                                "",
                                "",
                                "",
                                ""
                            )
                        }
                        deliverResult(this@BankInfoLiveData, BankingInfoResult(response, errorResponse))
                        job.complete()
                    }

                }
                // The request is launched in GlobalScope, not as a child of the job, so this
                // handler links the two. Normal completion passes a null cause and leaves the
                // request alone; cancellation cancels it.
                job.invokeOnCompletion { cause -> if (cause != null) request.cancel() }
            }
        }

    }

}

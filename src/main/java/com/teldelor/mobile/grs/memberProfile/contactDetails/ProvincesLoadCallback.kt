/*
 * Receives the result of a province list request for the member profile edit screen. On success it
 * stores a copy of the returned list in the country/province view model and selects the member's
 * province code. When the response fails or has no data, it hands the response to the activity's
 * request-failure handling. onError hides the save menu, resets the province search and reports
 * the stack trace, while onComplete hides loading. The firstLoad flag makes the first successful
 * load clear the province selection, while later loads call onSaveFailure.
 */
package com.teldelor.mobile.grs.memberProfile.contactDetails

import app.core.ApiResponse
import app.core.AuthenticationHelper
import app.core.ClaimEditText
import app.core.CollectionUtils
import app.core.ContactAction
import app.core.ErrorReporter
import app.core.RequestHandle
import app.core.ResultCallback
import ca.teldelor.MobileGBRS.R
import app.core.u4cfu406

class ProvincesLoadCallback internal constructor(private val activity: MemberProfileEditActivity) : ResultCallback<ApiResponse> {

    /**
     * Becomes false after the first successful load with data and is never set back to true.
     */
    private var firstLoad = true

    override fun onResult(d: RequestHandle) {
        // nothing to do
    }

    override fun onSuccess(provincesResponse: ApiResponse) {

        // Runs before the response is checked, so a failed response also leaves the province state
        // reset.
        activity.resetProvinceState()

        val allSucceeded = AuthenticationHelper.allSucceeded(arrayListOf(provincesResponse)) // Make sure all calls went through fine

        // A null result from allSucceeded counts as failure, the same as false.
        if (allSucceeded == null || !allSucceeded) {
            activity.onRequestFailed(provincesResponse, ContactAction.LOAD_PROVINCES)
        } else { // all requests went through fine

            // Null data takes the else branch below and is reported as a load failure.
            val provinces = provincesResponse.data as List<*>?

            if (provinces != null) {

                val sortedProvinces = CollectionUtils.copyOf(provinces)

                // Notify view model of ws response data

                activity.countryProvinceViewModel.getProvinces().value = sortedProvinces

                // Select the member's province in the view model

                activity.countryProvinceViewModel.selectProvince(activity.memberProfileEditViewModel.member.provinceCode)

                // On the first load, the selection made just above is cleared again, which leaves
                // the province search blank; later loads call the activity's onSaveFailure
                // instead.
                if (firstLoad) {

                    activity.countryProvinceViewModel.selectedProvinceIndex = u4cfu406<Int>()

                    activity.findViewById<ClaimEditText>(R.id.province_search_button).setText("")

                    firstLoad = false

                } else
                    activity.onSaveFailure()

            } else
                activity.onRequestFailed(provincesResponse, ContactAction.LOAD_PROVINCES)

        }

    }

    override fun onError(throwable: Throwable) {

        activity.setSaveMenuVisible(false) // reset save affordance


        activity.resetProvinceSearch()

        // The trace is taken from the received throwable.
        val eTrace = throwable.stackTrace

        ErrorReporter.reportMessage(eTrace, "loadProvincesInfo -> Error, possible unknown url issue")

        MemberProfileEditActivity.trackEditError(ContactAction.LOAD_PROVINCES)

    }

    override fun onComplete() {

        activity.hideLoading()

    }
}

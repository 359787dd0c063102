/*
 * Receives the result of saving contact details and updates the edit screen from it. Valid
 * credentials with a true status trigger the activity's success handling and an info message. A
 * status that is not true shows the profile messages. Invalid credentials or a missing body are
 * reported as a save error. A failed stream instead re-enables saving and restores the edit state.
 */
package com.teldelor.mobile.grs.memberProfile.contactDetails

import app.core.ContactAction
import app.core.ErrorReporter
import app.core.AuthenticationHelper
import retrofit2.Response
import com.teldelor.mobile.grs.domain.MemberProfileResponse
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class SaveResultCallback(private val activity: MemberProfileEditActivity)
    : Observer<Response<MemberProfileResponse>> {

    override fun onSubscribe(d: Disposable) {
        MemberProfileEditActivity.getLogTag(activity)
    }

    override fun onNext(response: Response<MemberProfileResponse>) {
        MemberProfileEditActivity.getLogTag(activity)
        MemberProfileEditActivity.clearErrors(activity)

        // Comparing with true treats a null result the same as invalid credentials.
        val validCredentials = AuthenticationHelper.checkResponses(arrayListOf(response))

        MemberProfileEditActivity.hideLoading(activity)

        if (validCredentials == true) {
            MemberProfileEditActivity.getLogTag(activity)

            if (response.body() != null) {
                val body = response.body()!!

                // A null status counts as not true and goes to showProfileMessages.
                if (body.status == true) {
                    MemberProfileEditActivity.onSaveSuccess(activity)

                    MemberProfileEditActivity.showInfoMessage(activity)
                } else {
                    MemberProfileEditActivity.showProfileMessages(activity, response)
                }
            } else {
                MemberProfileEditActivity.reportSaveError(activity, response, ContactAction.SAVE_CONTACT_INFO)
            }
        } else {
            MemberProfileEditActivity.reportSaveError(activity, response, ContactAction.SAVE_CONTACT_INFO)
        }
    }

    override fun onError(t: Throwable) {
        MemberProfileEditActivity.getLogTag(activity)

        MemberProfileEditActivity.setSaveEnabled(activity, true)

        MemberProfileEditActivity.hideLoading(activity)

        MemberProfileEditActivity.restoreEditState(activity)

        // The stack trace comes from a new Throwable made here, not from t.
        ErrorReporter.reportMessage(Throwable().stackTrace, "Unknown url issue");

        MemberProfileEditActivity.trackEditError(ContactAction.SAVE_CONTACT_INFO)
    }

    override fun onComplete() {
        MemberProfileEditActivity.getLogTag(activity)
    }
}

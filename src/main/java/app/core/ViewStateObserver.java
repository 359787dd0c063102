/*
 * Contract for a view that watches three LiveData response streams and switches a busy indicator.
 */
package app.core;

import androidx.lifecycle.LiveData;

public interface ViewStateObserver {
    void observeClaimState(LiveData<MfaOtpVerifyResponseHolder> liveData);

    void observeMemberState(LiveData<MfaOtpSendResponseHolder> liveData);

    void observeSessionState(LiveData<ContactPhones.MfaResponses> liveData);

    void setBusy(boolean busy);
}

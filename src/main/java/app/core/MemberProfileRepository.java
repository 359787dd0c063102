/*
 * Fetches the member's personal info and publishes loading, success and error states into one
 * MutableLiveData. loadMemberProfile sets LOADING, runs the request on the IO scheduler and
 * delivers the response on the main scheduler. The observer turns a response that passes
 * checkResponses into SUCCESS with the member, and any other outcome into ERROR with a message,
 * reporting each failure through ErrorReporter.
 */
package app.core;

import androidx.lifecycle.MutableLiveData;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.operators.observable.ObservableObserveOn;
import io.reactivex.internal.operators.observable.ObservableSubscribeOn;
import retrofit2.Response;

import com.teldelor.mobile.grs.domain.Member;
import com.teldelor.mobile.grs.domain.MemberResponse;

import java.util.ArrayList;
import java.util.Arrays;

public final class MemberProfileRepository {
    private final GrsApiClient observableUserInfoClient;
    /**
     * Holds the class's simple name and is read only through getTag.
     */
    private final String tag;
    /**
     * One LiveData shared by every loadMemberProfile call; each call overwrites its value, so
     * observers see whichever request updated it last.
     */
    final MutableLiveData<GenericResult<Member>> profileLiveData;

    public MemberProfileRepository(AuthenticationHelper authenticationHelper, GrsApiClient observableUserInfoClient) {
        this.observableUserInfoClient = observableUserInfoClient;
        tag = MemberProfileRepository.class.getSimpleName();
        profileLiveData = new MutableLiveData<>();
    }

    /**
     * refresh and language go straight to getPersonalInfo. The LiveData is returned at once,
     * before the request finishes, so callers must observe it to get the result.
     */
    public final MutableLiveData<GenericResult<Member>> loadMemberProfile(Boolean refresh, String language) {
      MemberProfileRepository repository = this;
        MutableLiveData liveData = profileLiveData;
        // LOADING is set synchronously on the calling thread, and MutableLiveData.setValue must
        // run on the main thread, so this method has to be called from there.
        liveData.setValue(new GenericResult<>(GenericResult.ResultStatus.LOADING, null, null));
        Observable source = observableUserInfoClient.service.getPersonalInfo(ApiConfig.getPersonalInfoPath(), language, refresh);
        // subscribe on a background scheduler, deliver results on the main thread
        Scheduler scheduler = io.reactivex.schedulers.Schedulers.io();
        ObjectHelper.requireNonNull(scheduler, "scheduler is null");
        ObservableSubscribeOn subscribeOn = new ObservableSubscribeOn<>(source, scheduler);
        Scheduler mainScheduler = Schedulers.getMainThreadScheduler();
        int bufferSize = Observable.bufferSize();
        ObjectHelper.requireNonNull(mainScheduler, "scheduler is null");
        ObjectHelper.verifyPositive(bufferSize, "bufferSize");
        // With delayError false, an error is passed on to the main thread without waiting for
        // items that are still queued.
        Observable observable = new ObservableObserveOn<>(subscribeOn, mainScheduler, false, bufferSize);
        observable.subscribe((Observer) (new Observer<Object>() {
            @Override
            public final void onSubscribe(Disposable d) {
                MemberProfileRepository.getTag(repository);
            }

            @Override
            public final void onNext(Object t) {
                Response personalInfoResponse = (Response)t;
                MemberProfileRepository.getTag(repository);
                // checkResponses gets a one-element list; only true leads to SUCCESS, while false
                // and null both lead to ERROR.
                Boolean result = AuthenticationHelper.checkResponses(new ArrayList(Arrays.asList(personalInfoResponse)));
                if (result != null) {
                    if (result.booleanValue()) {
                        MemberProfileRepository.getTag(repository);
                        MutableLiveData target = repository.profileLiveData;
                        // A response without a body still counts as SUCCESS, carrying a null
                        // member.
                        target.setValue(new GenericResult<>(GenericResult.ResultStatus.SUCCESS, personalInfoResponse.body() != null ? ((MemberResponse)personalInfoResponse.body()).getMember() : null, null));
                    } else {
                        MutableLiveData target = repository.profileLiveData;
                        // Message example: status "Bad request" plus a summary gives "Bad
                        // request\n<summary>".
                        target.setValue(new GenericResult<>(GenericResult.ResultStatus.ERROR, null, personalInfoResponse.message() + "\n" + ErrorConverter.buildErrorSummary(personalInfoResponse.errorBody())));
                      AppTracker.getInstance();
                        // A new Throwable captures the current stack, so the report shows where
                        // the failure was handled.
                        StackTraceElement[] stackTrace = (new Throwable()).getStackTrace();
                        ErrorReporter.reportResponse(stackTrace, personalInfoResponse);
                    }
                } else {
                    // Same ERROR message and report as the false branch above.
                    MutableLiveData target = repository.profileLiveData;
                    target.setValue(new GenericResult<>(GenericResult.ResultStatus.ERROR, null, personalInfoResponse.message() + "\n" + ErrorConverter.buildErrorSummary(personalInfoResponse.errorBody())));
                  AppTracker.getInstance();
                    StackTraceElement[] stackTrace = (new Throwable()).getStackTrace();
                    ErrorReporter.reportResponse(stackTrace, personalInfoResponse);
                }

            }

            @Override
            public final void onError(Throwable throwable) {
                MemberProfileRepository.getTag(repository);
                MutableLiveData target = repository.profileLiveData;
                // Failures before any response arrive here instead of in onNext; the message is
                // the throwable's toString, and the report sends fixed text instead of a response.
                target.setValue(new GenericResult<>(GenericResult.ResultStatus.ERROR, null, throwable.toString()));
              AppTracker.getInstance();
                StackTraceElement[] stackTrace = (new Throwable()).getStackTrace();
                ErrorReporter.reportMessage(stackTrace, "Unknown url issue");
            }

            @Override
            public final void onComplete() {
                MemberProfileRepository.getTag(repository);
            }
        }));
        return profileLiveData;
    }

    /**
     * Static accessor for the tag; the observer callbacks call it and discard the result.
     */
    public static final String getTag(MemberProfileRepository repository) {
        return repository.tag;
    }
}

package app.core;

import androidx.lifecycle.LiveData;

import com.teldelor.mobile.grs.domain.Member;
import com.teldelor.mobile.grs.domain.MemberResponse;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Owns one LiveData that every loadMemberProfile call reuses, so observers see the results of all
 * later loads.
 */
public final class MemberProfileRepository {
    private final GrsApiClient observableUserInfoClient;
    private final String tag;
    final SettableLiveData<GenericResult<Member>> profileLiveData;

    public MemberProfileRepository(AuthenticationHelper authenticationHelper, GrsApiClient observableUserInfoClient) {
        this.observableUserInfoClient = observableUserInfoClient;
        tag = MemberProfileRepository.class.getSimpleName();
        profileLiveData = new SettableLiveData<>();
    }

    /**
     * Posts LOADING, then exactly one SUCCESS or ERROR once the request ends; refresh is passed to
     * the API.
     */
    public final SettableLiveData<GenericResult<Member>> loadMemberProfile(Boolean refresh, String language) {
      MemberProfileRepository repository = this;
        LiveData liveData = profileLiveData;
        liveData.ˋ(new GenericResult<>(GenericResult.Status.LOADING, null, null));
        // The request runs on the background scheduler and callbacks arrive on the main thread, so
        // LiveData is only updated there.
        Observable source = observableUserInfoClient.service.getPersonalInfo(ApiConfig.getPersonalInfoPath(), language, refresh).ˏ(RxUtils.identity());
        // subscribe on a background scheduler, deliver results on the main thread
        Scheduler scheduler = SchedulerProvider.background();
        ObjectHelper.requireNonNull(scheduler, "scheduler is null");
        ObservableSubscribeOn subscribeOn = new ObservableSubscribeOn<>(source, scheduler);
        Scheduler mainScheduler = AndroidSchedulers.mainThread();
        // The default Rx buffer size; it must be positive for observeOn.
        int bufferSize = Observable.bufferSize();
        ObjectHelper.requireNonNull(mainScheduler, "scheduler is null");
        ObjectHelper.verifyPositive(bufferSize, "bufferSize");
        Observable observable = new ObservableObserveOn<>(subscribeOn, mainScheduler, bufferSize);
        observable.subscribe((ResultCallback2) (new ResultCallback2<Object>() {
            @Override
            public final void onSubscribe(Disposable d) {
                MemberProfileRepository.getTag(repository);
            }

            @Override
            public final void onNext(Object t) {
                ApiResponse personalInfoResponse = (ApiResponse)t;
                MemberProfileRepository.getTag(repository);
                // A null result is treated the same as false: both post ERROR and report the
                // response.
                Boolean result = AuthenticationHelper.checkResponses(new ArrayList(Arrays.asList(personalInfoResponse)));
                if (result != null) {
                    if (result.booleanValue()) {
                        MemberProfileRepository.getTag(repository);
                        LiveData target = repository.profileLiveData;
                        // On success a missing result body still yields SUCCESS, but with a null
                        // member.
                        target.ˋ(new GenericResult<>(GenericResult.Status.SUCCESS, personalInfoResponse.result != null ? ((MemberResponse)personalInfoResponse.result).getMember() : null, null));
                    } else {
                        LiveData target = repository.profileLiveData;
                        // Message example: status "Bad request" plus a summary gives "Bad
                        // request\n<summary>".
                        target.ˋ(new GenericResult<>(GenericResult.Status.ERROR, null, personalInfoResponse.status.message + "\n" + ErrorConverter.buildErrorSummary(personalInfoResponse.errors)));
                      Navigation.getInstance();
                        // A fresh Throwable captures the current call stack, so the report points
                        // at this callback.
                        StackTraceElement[] stackTrace = (new Throwable()).getStackTrace();
                        ErrorReporter.reportResponse(stackTrace, personalInfoResponse);
                    }
                } else {
                    LiveData target = repository.profileLiveData;
                    target.ˋ(new GenericResult<>(GenericResult.Status.ERROR, null, personalInfoResponse.status.message + "\n" + ErrorConverter.buildErrorSummary(personalInfoResponse.errors)));
                  Navigation.getInstance();
                    StackTraceElement[] stackTrace = (new Throwable()).getStackTrace();
                    ErrorReporter.reportResponse(stackTrace, personalInfoResponse);
                }

            }

            @Override
            public final void onError(Throwable throwable) {
                MemberProfileRepository.getTag(repository);
                LiveData target = repository.profileLiveData;
                // Transport failures carry only throwable.toString(), not server error details.
                target.ˋ(new GenericResult<>(GenericResult.Status.ERROR, null, throwable.toString()));
              Navigation.getInstance();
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

    public static final String getTag(MemberProfileRepository repository) {
        return repository.tag;
    }
}

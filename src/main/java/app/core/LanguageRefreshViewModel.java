package app.core;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * ViewModel that loads banking info for a language through {@link BankInfoRepository}
 * each time {@code refreshTrigger} receives a value.
 */
public final class LanguageRefreshViewModel extends ViewModel {

    /**
     * Language code passed to the repository.
     */
    private final String language;

    /**
     * Authentication helper passed to the repository.
     */
    private final AuthenticationHelper authHelper;

    /**
     * Trigger LiveData used to initiate data refresh.
     * <p>
     * Its value (true when unset) is passed to the repository.
     * </p>
     */
    final MutableLiveData<Boolean> refreshTrigger = new MutableLiveData<>();

    /**
     * Result of the latest repository fetch.
     */
    final LiveData<BankingInfoResult> refreshState;

    /**
     * Creates a new LanguageRefreshViewModel with the specified authentication helper and language.
     *
     * @param authHelper authentication helper passed to the repository
     * @param language language code passed to the repository
     */
    @SuppressWarnings("unchecked")
    public LanguageRefreshViewModel(AuthenticationHelper authHelper, String language) {
        // switchMap starts a new repository fetch for each trigger value and drops the previous
        // source, so refreshState reflects only the latest fetch. A null trigger is sent as true.
        // Nothing is fetched until refreshTrigger has a value and refreshState is observed.
        super();
        this.authHelper = authHelper;
        this.language = language;

        // Build LiveData chain: trigger → switchMap → repository → state
        this.refreshState =
            androidx.lifecycle.Transformations.switchMap(
                refreshTrigger,
                trigger -> BankInfoRepository.fetchBankInfo(
                        authHelper,
                        language,
                        trigger != null ? trigger : true
                )
            );
    }

    /**
     * Cancels the repository's current job.
     */
    public static void clearCachedSession() {
        // Static, so it cancels the repository's current job whichever ViewModel started it.
        BankInfoRepository.cancelCurrentJob();
    }
}

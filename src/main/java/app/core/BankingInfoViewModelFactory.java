/*
 * Supplies the banking info screen's view model, built from the helper and language given at
 * construction.
 */
package app.core;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/**
 * Makes the banking info screen's view model with the session's helper and language.
 */
public final class BankingInfoViewModelFactory implements ViewModelProvider.Factory {
    private final AuthenticationHelper authHelper;
    private final String language;

    public BankingInfoViewModelFactory(AuthenticationHelper authHelper, String language) {
        this.authHelper = authHelper;
        this.language = language;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // Whatever class is requested, a LanguageRefreshViewModel is returned.
        return (T) new LanguageRefreshViewModel(authHelper, language);
    }
}

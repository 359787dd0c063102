/*
 * Passes an ApiResult of spending accounts to PaymentViewModel.getSpendingBalanceAmount. On
 * success, the model publishes the balance and title of the account coded HCS through its
 * LiveData. On error, it sets the no-balance error flag.
 */
package com.teldelor.mobile.gb.submitclaim.viewmodels;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.teldelor.mobile.gb.services.model.SpendingAccounts;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.core.ApiResult;

/** The reimbursement screen's spending-account line comes from the member's HCS account. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PaymentViewModelTest {

    @Test
    public void spendingBalanceAndTitleComeFromTheHcsAccount() {
        PaymentViewModel model = new PaymentViewModel();
        ArrayList<SpendingAccounts> accounts = new ArrayList<>();
        // The WSA account comes first, so the values asserted below show the HCS account is picked
        // by its code rather than by position.
        accounts.add(new SpendingAccounts("WSA", "Wellness spending account", "2026-12-01", 40.0, true));
        accounts.add(new SpendingAccounts("HCS", "Health care spending account", "2026-12-01", 120.5, false));

        model.getSpendingBalanceAmount(new ApiResult.Success<>(accounts));

        assertEquals(120.5, model.getSpendingAccountBalance().getValue(), 0.0);
        assertEquals("Health care spending account", model.getSpendingAccountTitle().getValue());
    }

    @Test
    public void aFailedBalanceCallRaisesTheNoBalanceError() {
        PaymentViewModel model = new PaymentViewModel();

        // A failed call yields no accounts at all, and the model answers with the no-balance flag.
        model.getSpendingBalanceAmount(new ApiResult.Error<>(true));

        assertEquals(Boolean.TRUE, model.getNoSABalanceError().getValue());
    }
}

package app.core;

import com.teldelor.mobile.gb.models.submitclaim.ExpenseTypeToCoverageBase;
import com.teldelor.mobile.gb.models.submitclaim.ExpenseTypeToCoverageCode;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Keeps the vision expense-coverage codes that VisionClaimActivity asks for, so that the expense
 * screen can match them to the provider's types. A failure is reported and keeps none.
 */
final class ProviderListCallback implements Callback<ExpenseTypeToCoverageBase> {
    @Override
    public void onResponse(Call<ExpenseTypeToCoverageBase> call, Response<ExpenseTypeToCoverageBase> response) {
        ExpenseTypeToCoverageBase body = response.body();
        if (response.isSuccessful() && body != null) {
            ArrayList<ExpenseTypeToCoverageCode> mappings = body.getExpenseTypeToCoverageCode();
            ClaimSession.setMappings(mappings);
            ClaimSession.getMappingsMutable().postValue(mappings);
        } else {
            ErrorReporter.reportResponse(new Throwable().getStackTrace(), response);
        }
    }

    @Override
    public void onFailure(Call<ExpenseTypeToCoverageBase> call, Throwable t) {
        ErrorReporter.reportMessage(new Throwable().getStackTrace(), call.request().url().toString());
    }
}

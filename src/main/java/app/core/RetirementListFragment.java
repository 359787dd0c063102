package app.core;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ca.teldelor.MobileGBRS.R;

import java.util.ArrayList;
import java.util.Arrays;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A retirement screen that loads one answer into a list of rows, or shows the error text in its place;
 * a token refused before the session was verified opens the sign-in.
 */
public abstract class RetirementListFragment<T> extends BaseFragment4 {
    protected RecyclerView recyclerView;
    private TextView errorMessage;
    /** The text shown when the answer can't be shown. */
    protected int errorText = R.string.rorcall_fail;

    /**
     * Takes the session's language and sets up the view's list and its (hidden) error text.
     */
    protected final View setUpList(View view, int listId, int errorId) {
        if (UserContext.MemberSession.instance == null) {
            UserContext.MemberSession.instance = new UserContext.MemberSession();
        }
        languageCode = UserContext.MemberSession.instance.languageCode;
        recyclerView = (RecyclerView) view.findViewById(listId);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        errorMessage = (TextView) view.findViewById(errorId);
        errorMessage.setVisibility(View.GONE);
        return view;
    }

    /**
     * Shows the answer's rows; false, showing nothing, when the answer holds none.
     */
    protected abstract boolean showRows(T body);

    protected final void load(Call<T> call) {
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                if (!isAdded()) {
                    return;
                }
                boolean shown = authHelper.isValid(new ArrayList<>(Arrays.asList(response))) && showRows(response.body());
                if (!shown && !UserContext.MemberSession.instance.isVerified) {
                    authHelper.handleError(getContext(), "INVALID_TOKEN");
                } else if (!shown) {
                    showError();
                    ErrorReporter.reportResponse(new Throwable().getStackTrace(), response);
                }
                hideLoading();
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                if (isAdded()) {
                    showError();
                    hideLoading();
                }
                ErrorReporter.reportMessage(new Throwable().getStackTrace(), ErrorConverter.getLoggedUrl(call));
            }
        });
    }

    private void showError() {
        errorMessage.setText(errorText);
        errorMessage.setVisibility(View.VISIBLE);
    }
}

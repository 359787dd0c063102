package app.core;

import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.teldelor.mobile.grs.domain.GrsErrorResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The retirement session's helper: tells whether a set of server answers all succeeded (HTTP
 * 2xx), and signs the member out at the identity service.
 */
public final class AuthenticationHelper {

    public static AuthenticationHelper instance;

    public static AuthenticationHelper getInstance() {
        if (instance == null) {
            instance = new AuthenticationHelper();
        }
        return instance;
    }

    /**
     * TRUE when every response is there and has a 2xx status.
     */
    public static Boolean checkResponses(List<? extends Response<?>> responses) {
        for (Response<?> response : responses) {
            if (response == null || !response.isSuccessful()) {
                return Boolean.FALSE;
            }
        }
        return Boolean.TRUE;
    }

    /**
     * The message of the error body (GrsErrorResponse), or null when the body has none or is not
     * such an answer.
     */
    public static ErrorInfo parseError(Response<?> response, Context context) {
        try {
            if (response.errorBody() == null) {
                return null;
            }
            GrsErrorResponse error = new Gson().fromJson(response.errorBody().string(), GrsErrorResponse.class);
            if (error == null || error.getMessage() == null || error.getMessage().isEmpty()) {
                return null;
            }
            return new ErrorInfo(error.getMessage());
        } catch (java.io.IOException | RuntimeException e) {
            return null;
        }
    }

    public static Boolean isValid(List<? extends Response> responses) {
        return checkResponses((List) responses);
    }

    public static Boolean isSuccessful(List<? extends Response> responses) {
        return checkResponses((List) responses);
    }

    public static Boolean checkSuccess(List<? extends Response> responses) {
        return checkResponses((List) responses);
    }

    /**
     * The session's token was refused: the retirement sign-in opens above a cleared task with the
     * reason, where LoginActivity marks the member signed out and says why
     * (ca.teldelor.GRS.REASON).
     */
    public final void handleError(Context context, String reason) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("ca.teldelor.GRS.REASON", reason);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    public final void handleInvalidToken(Context context, String reason) {
        handleError(context, reason);
    }

    /**
     * Ends the session at the identity service; the answer is not waited for.
     */
    public final void signOut() {
        new OauthClient().service.postLogout(ApiConfig.getRevokePath()).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                ErrorReporter.reportMessage(new Throwable().getStackTrace(), ErrorConverter.getLoggedUrl(call));
            }
        });
    }
}

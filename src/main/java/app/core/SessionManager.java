/*
 * Holds a Retrofit client for the token service and a SessionCallback, and turns each response
 * delivered to TokenResponseCallback into exactly one listener call. HTTP 200 goes to onSuccess,
 * and a 401 whose error body has error "invalid_token" goes to onInvalidToken. Every other outcome
 * goes to onError, including other status codes, unreadable error bodies and transport failures.
 * Each onError path also reports to ErrorReporter with a freshly captured stack trace.
 */
package app.core;

import com.teldelor.mobile.gb.models.Heimdallr.Heimdallr;
import com.teldelor.mobile.gb.models.TokenError;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class SessionManager {
	/**
	 * Must be set before a response arrives; every callback path calls it without a null check.
	 */
	public SessionCallback listener;
	public String message = SurveyApplication.getAppContext().getString(2131821284);
	/**
	 * Retrofit requires a base URL ending in '/', so one is appended to the configured URL before
	 * the client is built.
	 */
	public ApiService client = RetrofitFactory.create(ApiConfig.getApigeeBaseUrl() + "/").create(ApiService.class);

	public interface SessionCallback {
		void onSuccess(Heimdallr heimdallr);
		void onInvalidToken();
		void onError();
	}

	public static final class TokenResponseCallback implements Callback<Heimdallr> {
		private SessionManager owner;

		public TokenResponseCallback(SessionManager manager) {
			owner = manager;
		}

		@Override
		public final void onResponse(Call<Heimdallr> call, Response<Heimdallr> response) {
			// Only exactly 200 counts as success, so other 2xx codes such as 204 end in onError.
			if (response.raw().code() != 200) {
				if (response.raw().code() == 401) {
					SessionManager manager = this.owner;
					Gson codec = new GsonBuilder().create();

					try {
						// An IOException while reading the body, or malformed JSON in Gson, lands
						// in the catch below and is handled like any other error.
						String errorJson = response.errorBody().string();
						// An expired or revoked token is reported separately from other errors
						TokenError tokenError = codec.fromJson(errorJson, TokenError.class);
						if (tokenError != null && "invalid_token".equals(tokenError.getError())) {
							manager.listener.onInvalidToken();
							return;
						}

						manager.listener.onError();
						// A new Throwable only captures the current call stack for the report;
						// nothing is thrown.
						StackTraceElement[] stack = new Throwable().getStackTrace();

						AppTracker.getInstance();

						ErrorReporter.reportResponse(stack, response);
					} catch (IOException | JsonParseException e) {
						manager.listener.onError();
						StackTraceElement[] stack = new Throwable().getStackTrace();

						AppTracker.getInstance();

						ErrorReporter.reportResponse(stack, response);
					}

				} else {
					this.owner.listener.onError();
					StackTraceElement[] stack = new Throwable().getStackTrace();
					AppTracker.getInstance();
					ErrorReporter.reportResponse(stack, response);
				}
			} else {
				Heimdallr heimdallr = response.body();
				this.owner.listener.onSuccess(heimdallr);
			}
		}

		@Override
		public final void onFailure(Call<Heimdallr> call, Throwable t) {
			// Reached when no HTTP response exists at all, so the report carries the request URL
			// instead of a response.
			this.owner.listener.onError();
			AppTracker.getInstance();
			ErrorReporter.reportMessage(new Throwable().getStackTrace(), ErrorConverter.getLoggedUrl(call));
		}
	}
}

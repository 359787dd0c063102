package app.core;

import com.teldelor.mobile.gb.models.Heimdallr.Heimdallr;
import com.teldelor.mobile.gb.models.TokenError;

import java.io.IOException;

public final class SessionManager {
	public SessionCallback listener;
	public String message = ContextProvider.getContext().getString(2131821284);
	public ApiService client = SharedUtils.create(ApiConfig.getApigeeBaseUrl() + "/");

	public interface SessionCallback {
		void onSuccess(Heimdallr heimdallr);
		void onInvalidToken();
		void onError();
	}

	/**
	 * Sends the outcome of a token call to the owner's listener. The listener must be set before a
	 * response arrives, or the call throws a NullPointerException.
	 */
	public static final class TokenResponseCallback implements ApiCallback<Heimdallr> {
		private SessionManager owner;

		public TokenResponseCallback(SessionManager manager) {
			owner = manager;
		}

		@Override
		public final void onResponse(ApiCall<Heimdallr> call, ApiResponse<Heimdallr> response) {
			// Only status 200 counts as success; any other code, including other 2xx codes, takes
			// an error path.
			if (response.raw.code != 200) {
				if (response.raw.code == 401) {
					SessionManager manager = this.owner;
					JsonCodec codec = new DirectExecutor.ConfigBuilder().create();

					try {
						// A 401 body whose error is anything but invalid_token, or that cannot be
						// read or parsed into TokenError, is reported as a plain error.
						String errorJson = response.errorBody.string();
						// An expired or revoked token is reported separately from other errors
						if ("invalid_token".equals(GsonParser.fromJson(codec, errorJson, TokenError.class).getError())) {
							manager.listener.onInvalidToken();
							return;
						}

						manager.listener.onError();
						StackTraceElement[] stack = new Throwable().getStackTrace();

						SessionManager2.getInstance();

						ErrorReporter.reportResponse(stack, response);
					} catch (IOException e) {
						manager.listener.onError();
						StackTraceElement[] stack = new Throwable().getStackTrace();

						SessionManager2.getInstance();

						ErrorReporter.reportResponse(stack, response);
					}

				} else {
					this.owner.listener.onError();
					StackTraceElement[] stack = new Throwable().getStackTrace();
					SessionManager2.getInstance();
					ErrorReporter.reportResponse(stack, response);
				}
			} else {
				Heimdallr heimdallr = response.body;
				this.owner.listener.onSuccess(heimdallr);
			}
		}

		@Override
		public final void onFailure(ApiCall<Heimdallr> call, Throwable t) {
			this.owner.listener.onError();
			SessionManager2.getInstance();
			ErrorReporter.reportMessage(new Throwable().getStackTrace(), AppUtils.getLoggedUrl(call));
		}
	}
}

/*
 * Handles the result of the branding request by publishing it into the shared UserContext
 * singleton and then notifying the BrandingFetcher's listener. A 200 response copies the body's
 * branding, image and color into UserContext and calls onSuccess. Any other status, a network
 * failure, or a body that cannot be read ends with onError and a report to ErrorReporter.
 * UserContext.instance is created whenever it is still null at the point it is touched, so this
 * class does not depend on anything having created it earlier.
 */
package app.core;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.teldelor.mobile.gb.models.ClientBranding;

import java.net.HttpURLConnection;

public final class BrandingCallback implements Callback<ClientBranding> {

    private BrandingFetcher fetcher;

    public BrandingCallback(BrandingFetcher fetcher) {
        this.fetcher = fetcher;
    }

    @Override
    public final void onResponse(Call<ClientBranding> call, Response<ClientBranding> response) {
        // Only an exact 200 counts as success, so another 2xx such as 204 also lands here.
        // colorHex and refreshToken are cleared to empty strings before onError, so values from an
        // earlier call do not remain.
        if (response.raw().code() != HttpURLConnection.HTTP_OK) {
            BrandingFetcher brandingFetcher = this.fetcher;
            if (UserContext.instance == null) {
                UserContext.instance = new UserContext();
            }
            UserContext.instance.colorHex = "";
            if (UserContext.instance == null) {
                UserContext.instance = new UserContext();
            }
            UserContext.instance.refreshToken = "";
            brandingFetcher.listener.onError();
            AppTracker.getInstance();
            ErrorReporter.reportResponse(new Throwable().getStackTrace(), response);
            return;
        }
        BrandingFetcher brandingFetcher = this.fetcher;
        try {
            if (UserContext.instance == null) {
                UserContext.instance = new UserContext();
            }
            UserContext userContext = UserContext.instance;
            // A 200 with no body makes body null. Branding is then first set to null and getImage
            // throws, and the catch below replaces it with a default ClientBranding.
            ClientBranding body = response.body();
            userContext.branding = body;
            userContext.refreshToken = body.getImage();
            userContext.colorHex = body.getColor();
            brandingFetcher.listener.onSuccess();
        } catch (RuntimeException e) {
            // Unusable body: fall back to a default branding and report the error
            if (UserContext.instance == null) {
                UserContext.instance = new UserContext();
            }
            UserContext userContext = UserContext.instance;
            ClientBranding mockBranding = new ClientBranding();
            userContext.branding = mockBranding;
            userContext.refreshToken = mockBranding.getImage();
            userContext.colorHex = mockBranding.getColor();
            brandingFetcher.listener.onError();
            AppTracker.getInstance();
            ErrorReporter.reportResponse(new Throwable().getStackTrace(), response);
        }

    }

    @Override
    public final void onFailure(Call<ClientBranding> call, Throwable t) {
        if (UserContext.instance == null) {
            UserContext.instance = new UserContext();
        }
        UserContext.instance.colorHex = "";
        if (UserContext.instance == null) {
            UserContext.instance = new UserContext();
        }
        UserContext.instance.refreshToken = "";
        this.fetcher.listener.onError();
        AppTracker.getInstance();
        // No Response exists in this case, so the report carries the call's logged URL instead.
        ErrorReporter.reportMessage(new Throwable().getStackTrace(), ErrorConverter.getLoggedUrl(call));
    }
}

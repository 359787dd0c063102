package app.core;

import com.teldelor.mobile.gb.models.submitclaim.FlagBaseModel;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Url;

/**
 * The claim-attachment calls of the group benefits API: whether a claim type needs attachments.
 */
public interface AttachmentClient {

    @GET
    Call<FlagBaseModel> fetchFlags(@Url String url, @Header("Authorization") String authorization,
                                   @Header("x-Authorization") String idToken);

    final class Companion {
        private static AttachmentClient instance;

        private Companion() {
        }

        /** One client, built on first use against the host of the configured environment. */
        public static synchronized AttachmentClient getInstance() {
            if (instance == null) {
                String host = AppConfig2.getConfig().getValue().environment == Environment2.CAE
                        ? "https://cae.mesh.example/" : "https://cac.mesh.example/";
                instance = RetrofitFactory.create(host).create(AttachmentClient.class);
            }
            return instance;
        }
    }
}

package app.core;

import okhttp3.ResponseBody;
import retrofit2.Call;

/**
 * The benefit card's downloads: the card image and the wallet pass.
 */
final class WalletTasks {

    private WalletTasks() {
    }

    /**
     * The request for one of the card's files (the card image or the pass), sent with the signed-in
     * session's tokens and this device's headers.
     */
    static Call<ResponseBody> download(FileDownloader loader, BenefitCardActivity activity, String url) {
        UserContext userContext = UserContext.getInstance();
        return loader.directory.download(url, "Bearer " + userContext.accessToken,
                "Bearer " + userContext.idToken, DeviceInfo.getDeviceId(), DeviceInfo.deviceModel,
                DeviceInfo.osVersion, DeviceInfo.platform, activity.getString(2131821284));
    }

    /**
     * Posted to the UI thread once the session is ready: requests the pass, which the downloader
     * saves to the external pass file.
     */
    static final class PkpassRunnable implements Runnable {
        private final ErrorCardListener listener;

        PkpassRunnable(ErrorCardListener listener) {
            this.listener = listener;
        }

        @Override
        public final void run() {
            BenefitCardActivity activity = listener.activity;
            FileDownloader loader = BenefitCardActivity.getWalletCardLoader(activity);
            download(loader, activity, ApiConfig.getCardPkpassUrl())
                    .enqueue(new FileDownloader$1(loader, BenefitCardActivity.getExternalPkpassFile(activity), activity));
        }
    }
}

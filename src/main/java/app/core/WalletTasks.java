package app.core;

/**
 * The wallet pass download of the benefit card.
 */
final class WalletTasks {

    private WalletTasks() {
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
            UserContext userContext = UserContext.getInstance();
            loader.directory.download(ApiConfig.getCardPkpassUrl(), "Bearer " + userContext.accessToken,
                    "Bearer " + userContext.idToken, DeviceInfo.getDeviceId(), DeviceInfo.deviceModel,
                    DeviceInfo.osVersion, DeviceInfo.platform, activity.getString(2131821284))
                    .enqueue(new FileDownloader$1(loader, BenefitCardActivity.getExternalPkpassFile(activity), activity));
        }
    }
}

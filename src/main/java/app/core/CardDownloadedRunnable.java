package app.core;

/**
 * Posted to the UI thread once the session is ready: requests the card image, which the
 * downloader saves to the card file, or under the preference key when the card is kept encrypted.
 */
final class CardDownloadedRunnable implements Runnable {
    private final ShowCardListener listener;

    CardDownloadedRunnable(ShowCardListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        BenefitCardActivity activity = listener.activity;
        FileDownloader loader = BenefitCardActivity.getWalletCardLoader(activity);
        WalletTasks.download(loader, activity, ApiConfig.getCardImageUrl())
                .enqueue(new FileDownloader$3(loader, BenefitCardActivity.getInternalCardFile(activity),
                        BenefitCardActivity.getEncryptedPrefKey(activity), activity,
                        BenefitCardActivity.getEncrypted(activity)));
    }
}

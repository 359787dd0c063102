package app.core;

/**
 * Holds the type shared by the labels the recent-claims screens choose by claim status.
 */
public final class RecentClaimDetailTitlesFactoryImpl {

    /**
     * Labels chosen for one claim status: PaidAmountInfo, RecentClaimDetailLineTitle,
     * StatusIconInfo or RecentClaimDetailTitles.
     */
    public interface ClaimTitles {
    }

    private RecentClaimDetailTitlesFactoryImpl() {
    }
}

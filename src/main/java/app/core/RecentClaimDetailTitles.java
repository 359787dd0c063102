package app.core;

/**
 * Texts of the claim detail screen for one claim status. visibility is "visible" when the claim's
 * own status description and issue date are shown; otherwise it, dateLabel and statusLabel carry
 * the "hidden" value that collapses their views.
 */
public final class RecentClaimDetailTitles implements RecentClaimDetailTitlesFactoryImpl.ClaimTitles {
    public final String heading;
    public final String lineItemsTitle;
    public final String amountTitle;
    public final String visibility;
    public final String dateLabel;
    public final String statusLabel;

    public RecentClaimDetailTitles(String heading, String lineItemsTitle, String amountTitle, String visibility,
                                   String dateLabel, String statusLabel) {
        this.heading = heading;
        this.lineItemsTitle = lineItemsTitle;
        this.amountTitle = amountTitle;
        this.visibility = visibility;
        this.dateLabel = dateLabel;
        this.statusLabel = statusLabel;
    }
}

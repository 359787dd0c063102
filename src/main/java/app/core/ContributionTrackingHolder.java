/*
 * Shows one contribution-tracking item in a fixed set of text views and table rows. The
 * constructor looks up each view once. bind then fills them from a ContributionItem. For the start
 * year and the end year, a flag chooses between one total amount and an amount split into a "first
 * 60" part and a remainder. A third flag shows or hides the tracking-limit and estimated-room
 * rows. Amounts pass through the currency format set in the constructor.
 */
package app.core;

import android.content.Context;
import android.view.View;
import android.widget.TableRow;
import android.widget.TextView;

import ca.teldelor.MobileGBRS.R;

/**
 * The fields are looked up in the constructor and reused on every bind, so bind never searches the
 * view tree.
 */
public final class ContributionTrackingHolder extends BaseViewHolder {
    private TextView current60YearView;
    private TextView current60AmountView;
    private TextView previous60YearView;
    private TextView previous60AmountView;
    private TextView planTypeView;
    private TextView policyNumberView;
    private TextView memberNumberView;
    private TextView memberNumberLabelView;
    private TextView currentYearView;
    private TextView previousYearView;
    private TextView currentYearAmountView;
    private TextView previousAmountView;
    private TableRow trackingLimitRow;
    private TableRow estimatedRoomRemainingRow;
    private TextView limitTrackedAmountView;
    private TextView estimatedRoomRemainingAmountView;
    private TextView previousDateLabel;
    private TextView currentDateLabel;
    private TableRow previous60Row;
    private TableRow current60Row;

    /**
     * The layout given must contain every id looked up below, or the matching field stays null and
     * bind fails on it.
     */
    public ContributionTrackingHolder(View view) {
        super(view);
        // The currency format is created once per holder and shared by every amount that bind
        // writes.
        this.currencyFormat = ErrorConverter.getCurrencyFormat(Boolean.FALSE);

        current60YearView = (TextView) view.findViewById(R.id.tvContribCurrentYear60);
        current60AmountView = (TextView) view.findViewById(R.id.tvContribCurrent60Amount);
        previous60YearView = (TextView) view.findViewById(R.id.tvContribPreviousYear60);
        previous60AmountView = (TextView) view.findViewById(R.id.tvContribPrevious60Amount);
        planTypeView = (TextView) view.findViewById(R.id.tvContribPlanType);
        policyNumberView = (TextView) view.findViewById(R.id.tvPolicyNumber);
        memberNumberView = (TextView) view.findViewById(R.id.tvMemberNumber);
        memberNumberLabelView = (TextView) view.findViewById(R.id.tvMemberNumberLabel);
        currentYearView = (TextView) view.findViewById(R.id.tvContribCurrentYear);
        previousYearView = (TextView) view.findViewById(R.id.tvContribPreviousYear);
        currentYearAmountView = (TextView) view.findViewById(R.id.tvContribCurrentYearAmount);
        previousAmountView = (TextView) view.findViewById(R.id.tvContribPreviousAmount);
        trackingLimitRow = (TableRow) view.findViewById(R.id.trContribTrackingLimit);
        estimatedRoomRemainingRow = (TableRow) view.findViewById(R.id.trContribEstimatedRoomRemaining);
        limitTrackedAmountView = (TextView) view.findViewById(R.id.tvContribLimitTrackedAmount);
        estimatedRoomRemainingAmountView = (TextView) view.findViewById(R.id.tvContribEstimatedRoomRemainingAmount);
        previousDateLabel = (TextView) view.findViewById(R.id.label_contrib_to_date_previous);
        currentDateLabel = (TextView) view.findViewById(R.id.label_contrib_to_date_current);
        previous60Row = (TableRow) view.findViewById(R.id.rowContribPrevious60);
        current60Row = (TableRow) view.findViewById(R.id.rowContribCurrent60);
    }

    @Override
    public final <T extends ParcelableItem> void bind(T obj, Context context) {
        // The item must be a ContributionItem; any other ParcelableItem throws ClassCastException
        // here.
        ContributionItem item = (ContributionItem) obj;
        planTypeView.setText(item.planShortDescription);
        // Policy and member numbers are trimmed before display, so a null value throws
        // NullPointerException.
        policyNumberView.setText(item.policyNumber.trim());
        memberNumberView.setText(item.memberNumber.trim());
        memberNumberLabelView.setText(item.aliasDescription);
        previousYearView.setText(item.startYear);
        currentYearView.setText(item.endYear);

        // When startYearSet is true, only the total startYearAmount is shown and the 60 row is
        // hidden. Otherwise the row shows the year, startYearFirst60 goes in the 60 amount and
        // startYearRemainder in the main amount. For example, with startYear "2023",
        // previous60YearView reads "2023".
        if(item.startYearSet) {
            previous60Row.setVisibility(View.GONE);
            // setText with an int takes a string resource id. The unset branches of both years use
            // the same label resource.
            previousDateLabel.setText(2131821373);
            previousAmountView.setText(currencyFormat.format(item.startYearAmount));
        } else {
            previous60Row.setVisibility(View.VISIBLE);
            previousDateLabel.setText(2131821366);
            previous60YearView.setText(item.startYear);
            previous60AmountView.setText(currencyFormat.format(item.startYearFirst60));
            previousAmountView.setText(currencyFormat.format(item.startYearRemainder));
        }

        // The end year follows the same rule as the start year, using endYearSet, endYearAmount,
        // endYearFirst60 and endYearRemainder.
        if(item.endYearSet) {
            current60Row.setVisibility(View.GONE);
            currentDateLabel.setText(2131821374);
            currentYearAmountView.setText(currencyFormat.format(item.endYearAmount));
        } else {
            current60Row.setVisibility(View.VISIBLE);
            currentDateLabel.setText(2131821366);
            current60YearView.setText(item.endYear);
            current60AmountView.setText(currencyFormat.format(item.endYearFirst60));
            currentYearAmountView.setText(currencyFormat.format(item.endYearRemainder));
        }

        // Both limit rows are shown or hidden together. When they are hidden, their amount views
        // are left with their old text, which is not visible.
        if (item.limitReached) {
            trackingLimitRow.setVisibility(View.VISIBLE);
            estimatedRoomRemainingRow.setVisibility(View.VISIBLE);
            limitTrackedAmountView.setText(currencyFormat.format(item.memberTrackingLimit));
            estimatedRoomRemainingAmountView.setText(currencyFormat.format(item.estimatedRoomRemaining));
        } else {
            trackingLimitRow.setVisibility(View.GONE);
            estimatedRoomRemainingRow.setVisibility(View.GONE);
        }
    }
}

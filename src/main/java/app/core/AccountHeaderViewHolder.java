/*
 * Binds the aggregate AccountItem to the header row's four text views. The constructor looks up
 * each view once and sets the inherited currencyFormat, so bind only copies values. bind casts its
 * item to AccountItem, so it must be given only that type.
 */
package app.core;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import ca.teldelor.MobileGBRS.R;

/**
 * The first row of the accounts overview: the member's total over all plans, the member's rate
 * of return, and who the member is.
 */
public final class AccountHeaderViewHolder extends BaseViewHolder {
    public View contentView;
    private final TextView totalView;
    private final TextView rateView;
    private final TextView memberNameView;
    private final TextView customerNumberView;

    public AccountHeaderViewHolder(View view) {
        super(view);
        this.contentView = view;
        // currencyFormat is inherited from BaseViewHolder and must be set before bind runs,
        // because bind formats the total through it.
        this.currencyFormat = ErrorConverter.getCurrencyFormat(Boolean.TRUE);
        this.totalView = (TextView) view.findViewById(R.id.acc_header_total);
        this.rateView = (TextView) view.findViewById(R.id.acc_header_ror);
        this.memberNameView = (TextView) view.findViewById(R.id.acc_header_member_name);
        this.customerNumberView = (TextView) view.findViewById(R.id.acc_header_customer_number);
    }

    @Override
    public final <T extends ParcelableItem> void bind(T obj, Context context) {
        AccountItem item = (AccountItem) obj;
        // A null total shows as an empty text rather than a formatted zero.
        totalView.setText(item.amount != null ? currencyFormat.format(item.amount) : "");
        // The rate is shown with two decimals, and a null rate shows as blank.
        rateView.setText(item.prrRate != null ? ErrorConverter.formatNumber(item.prrRate, 2, Boolean.TRUE) : "");
        memberNameView.setText(item.memberName);
        customerNumberView.setText(item.customerNumber);
    }
}

/*
 * Binds one plan's AccountItem to its row: plan name, balance, rate, policy number and member
 * number. The views are found once in the constructor. bind either fills them from the item or,
 * for an item flagged empty, shows the no-balance text and blanks the rest.
 */
package app.core;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import ca.teldelor.MobileGBRS.R;

/**
 * One plan of the accounts overview: its name, balance and rate of return; an empty item says
 * there is no balance.
 */
public final class AccountRowViewHolder extends BaseViewHolder {
    public View contentView;
    private final TextView planNameView;
    private final TextView balanceView;
    private final TextView rateView;
    private final TextView policyNumberView;
    private final TextView memberNumberView;

    public AccountRowViewHolder(View view) {
        super(view);
        this.contentView = view;
        // bind formats the balance through the inherited currencyFormat, so it is set here before
        // any bind.
        this.currencyFormat = ErrorConverter.getCurrencyFormat(Boolean.TRUE);
        this.planNameView = (TextView) view.findViewById(R.id.acc_row_plan_name);
        this.balanceView = (TextView) view.findViewById(R.id.acc_row_balance);
        this.rateView = (TextView) view.findViewById(R.id.acc_row_ror);
        this.policyNumberView = (TextView) view.findViewById(R.id.acc_row_policy_number);
        this.memberNumberView = (TextView) view.findViewById(R.id.acc_row_member_number);
    }

    @Override
    public final <T extends ParcelableItem> void bind(T obj, Context context) {
        AccountItem item = (AccountItem) obj;
        // Holders are reused, so the empty branch clears every field; otherwise a recycled row
        // would keep the previous plan's numbers.
        if (item.empty) {
            planNameView.setText(R.string.acc_no_balance);
            balanceView.setText("");
            rateView.setText("");
            policyNumberView.setText("");
            memberNumberView.setText("");
            return;
        }
        planNameView.setText(item.shortName);
        // A null balance shows as blank rather than as a formatted zero.
        balanceView.setText(item.amount != null ? currencyFormat.format(item.amount) : "");
        // The rate keeps two decimals, and a null rate shows as blank.
        rateView.setText(item.prrRate != null ? ErrorConverter.formatNumber(item.prrRate, 2, Boolean.TRUE) : "");
        policyNumberView.setText(item.policyNumber);
        memberNumberView.setText(item.memberNumber);
    }
}

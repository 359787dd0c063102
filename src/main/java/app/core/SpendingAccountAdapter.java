/*
 * Shows a list of spending accounts as RecyclerView rows with benefit name, balance and as-of
 * date. onCreateViewHolder inflates a row and wraps it in SpendingViewHolder, which looks up the
 * three TextViews once; onBindViewHolder then fills them for each position. The adapter keeps the
 * list reference it is given, so getItemCount follows that list's size.
 */
package app.core;

import androidx.recyclerview.widget.RecyclerView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ca.teldelor.MobileGBRS.R;

import com.google.android.play.core.internal.ag;
import com.teldelor.mobile.gb.services.model.SpendingAccounts;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public final class SpendingAccountAdapter extends RecyclerView.Adapter {

  private final List<SpendingAccounts> accounts;

  public SpendingAccountAdapter(List<SpendingAccounts> spendingAccounts) {
    super();
    this.accounts = spendingAccounts;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
    final LayoutInflater layoutInflater = LayoutInflater.from(viewGroup.getContext());

    final View holderView =
        layoutInflater.inflate(
            R.layout.spending_account_rv_item, viewGroup, false);

    return new SpendingViewHolder(holderView);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
    SpendingViewHolder spendingViewHolder = (SpendingViewHolder) viewHolder;
    final com.teldelor.mobile.gb.services.model.SpendingAccounts spendingAccount = accounts.get(position);
    spendingViewHolder.countView.setText(spendingAccount.getBenefitName());
    // Screen readers get the benefit name joined with the balance label, passed through the
    // acc_spending_account_name format string.
    spendingViewHolder.countView.setContentDescription(spendingViewHolder.itemView.getResources().getString(R.string.acc_spending_account_name,
        spendingAccount.getBenefitName() + " " + spendingViewHolder.itemView.getResources().getString(R.string.balance_txt)));
    spendingViewHolder.balanceView.setText(spendingViewHolder.itemView.getResources().getString(
        R.string.money, spendingAccount.getBalance()));
    // Input must match an ISO-style timestamp with milliseconds and a numeric zone offset such as
    // -0500; output is abbreviated month, day and four-digit year in the default locale.
    SimpleDateFormat parseSdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.getDefault());
    SimpleDateFormat displaySdf = new SimpleDateFormat("MMM d, yyyy", Locale.getDefault());

    String formattedDate;
    try {
      // A ParseException is rethrown unwrapped through rethrow, so a badly formatted as-of date
      // stops binding with that exception instead of leaving the date empty.
      formattedDate = displaySdf.format(parseSdf.parse(spendingAccount.getAsOfDate()));
    } catch (ParseException e) {
      throw rethrow(e);
    }
    spendingViewHolder.dateView.setText(spendingViewHolder.itemView.getResources().getString(R.string.date_based_balance_txt, formattedDate));
  }


  @Override
  public int getItemCount() {
    return accounts.size();
  }

  // Rethrows a checked exception unchanged, without wrapping it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // The cast to T is unchecked and erased, so the checked exception leaves without a throws
    // clause; the RuntimeException return type lets callers write throw rethrow(e) so the compiler
    // sees the branch end.
    throw (T) thrown;
  }

  public static final class SpendingViewHolder extends RecyclerView.ViewHolder {

    final TextView countView;
    final TextView balanceView;
    final TextView dateView;

    public SpendingViewHolder(View itemView) {
      super(itemView);
      countView = itemView.findViewById(R.id.tv_item_count);
      balanceView = itemView.findViewById(R.id.tv_lbl_balance);
      dateView = itemView.findViewById(R.id.tv_lbl_date);
    }
  }

  /**
   * The public constructor sets taskContext; the private no-argument constructor leaves it null.
   */
  public static final class VerifySliceTaskHandler {

    public static final ag LOGGER = new ag("VerifySliceTaskHandler");

    public FileStore taskContext;

    private VerifySliceTaskHandler() {}

    public VerifySliceTaskHandler(FileStore taskContext) {
      this.taskContext = taskContext;
    }
  }

}

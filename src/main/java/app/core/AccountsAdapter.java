/*
 * Shows a list of ColorValue rows in a RecyclerView, where position 0 is a header row and every
 * later position is a regular row. getItemViewType picks the type by position, and
 * onCreateViewHolder inflates a layout for that type. onBindViewHolder binds each row and, for the
 * header only, wires a button that opens an AssetGraphDialog over the activity's content, built
 * from the rows after the header.
 */
package app.core;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public final class AccountsAdapter extends RecyclerView.Adapter {

    /**
     * Held by reference, not copied. Row 0 is treated as the header, so it must be present before
     * the data rows.
     */
    List<ColorValue> rows;
    String planId;
    Context context;

    public AccountsAdapter(List<ColorValue> rows, String planId, Context context) {
        this.rows = rows;
        this.planId = planId;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final RecyclerView.ViewHolder viewHolder;
        View view;

        switch (viewType) {
            case 0:
                view = LayoutInflater.from(parent.getContext()).inflate(2131493020, parent, false);
                viewHolder = new AccountViewHolder(view);
                break;
            case 1:
                view = LayoutInflater.from(parent.getContext()).inflate(2131493019, parent, false);
                viewHolder = new PlaceholderViewHolder(view);
                break;
            default:
                viewHolder = null;
                break;
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        ((BaseViewHolder) holder).bind(rows.get(position), context);

        // Only the header holder is cast to AccountViewHolder, which matches getItemViewType
        // returning 0 for position 0 alone.
        final boolean isFirstRow = position == 0;
        if (isFirstRow) {
            ((AccountViewHolder) holder).seeGraphButton.setOnClickListener(v -> {
                // Copying before removing keeps the adapter's own list intact. For example, 4 rows
                // give the dialog 3.
                final List<ColorValue> graphRows = new ArrayList<>(rows);
                graphRows.remove(0);

                final AssetGraphDialog dialogFragment = AssetGraphDialog.newInstance(graphRows, planId);
                final BaseSurveyActivity activity = (BaseSurveyActivity) context;
                FragmentManager manager = activity.getSupportFragmentManager();
                FragmentTransaction ft = manager.beginTransaction();
                ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                ft.setCustomAnimations(ca.teldelor.MobileGBRS.R.anim.frag_slide_in_up, ca.teldelor.MobileGBRS.R.anim.frag_slide_out_down, ca.teldelor.MobileGBRS.R.anim.frag_slide_in_up, ca.teldelor.MobileGBRS.R.anim.frag_slide_out_down);
                // Remove any previous instance
                Fragment prev = manager.findFragmentByTag("DIALOG-GRAPH-ACCOUNTS");
                // Removing an earlier dialog with the same tag in the same transaction keeps a
                // single graph dialog attached.
                if (prev != null) {
                    ft.remove(prev);
                }
                // Add the dialog to a pre-defined container.
                ft.add(android.R.id.content, dialogFragment, "DIALOG-GRAPH-ACCOUNTS");
                // Back navigation pops this transaction, which removes the dialog again.
                ft.addToBackStack("DIALOG-GRAPH-ACCOUNTS");
                ft.commit();
            });
        }
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    @Override
    public int getItemViewType(int position) {
        final boolean isFirstRow = position == 0;
        return isFirstRow ? 0 : 1;
    }
}

/*
 * Binds a list of expense type names into rows with a radio button and shows at most one row as
 * checked. The selected index and the click listener are static, so every adapter instance shares
 * them. A row click stores its adapter position there and then notifies the listener, and each row
 * reads the stored index when it is bound. DeferredUpdate is a separate runnable that hands a task
 * to a host's runner under the host's lock.
 */
package app.core;

import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.play.core.tasks.Task;

import java.util.ArrayList;

public final class ExpenseTypeAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * -1 means nothing is selected; it never matches a bind position, so no row shows as checked.
     */
    private static int selectedPosition = -1;
    private static OnItemClickListener clickListener;
    private final ArrayList<String> listOfItems;

    public static final void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    public static final OnItemClickListener getClickListener() {
        return clickListener;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is not attached to the parent here (false) because RecyclerView adds the row
        // view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(2131492921, parent, false);
        return new ExpenseViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ExpenseViewHolder viewHolder = (ExpenseViewHolder)holder;
        String expenseType = this.listOfItems.get(position);
        viewHolder.nameView.setText(expenseType);
        // Every bind sets the checked state explicitly, because recycled holders keep the state of
        // the row they showed before.
        viewHolder.checkButton.setChecked(selectedPosition == position);
        viewHolder.checkButton.setButtonTintList(viewHolder.colorStates);
    }

    @Override
    public final int getItemCount() {
        return this.listOfItems.size();
    }

    public ExpenseTypeAdapter2(ArrayList<String> listOfItems, String previousSelected) {
        super();
        this.listOfItems = listOfItems;
        // Empty text means there is no prior choice. Otherwise indexOf gives the row index:
        // "Meals" in ["Fuel", "Meals"] gives 1, and an absent name gives -1. A null value throws
        // at length().
        if (previousSelected.length() == 0) {
            selectedPosition = -1;
            return;
        }

        selectedPosition = this.listOfItems.indexOf(previousSelected);
    }

    public static void setClickListener(OnItemClickListener listener) {
        clickListener = listener;
    }

    public static final class ExpenseViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        final TextView nameView;
        RadioButton checkButton;
        final ColorStateList colorStates;

        @Override
        public final void onClick(View view) {
            // The selection is stored before the listener runs, so the listener sees the new
            // position.
            ExpenseTypeAdapter2.setSelectedPosition(getAdapterPosition());
            OnItemClickListener listener = ExpenseTypeAdapter2.getClickListener();
            if (listener != null) {
                int position = getAdapterPosition();
                listener.onItemClick(position, view);
            }

        }

        public ExpenseViewHolder(View itemView) {
            super(itemView);
            RadioButton checkButton = itemView.findViewById(ca.teldelor.MobileGBRS.R.id.check_btn);
            this.checkButton = checkButton;
            TextView nameView = itemView.findViewById(ca.teldelor.MobileGBRS.R.id.expense_item_name);
            this.nameView = nameView;
            // unchecked state first, checked state second
            int[][] states2d = new int[][]{{-16842912}, {16842912}};
            // Colors pair with the state sets by index: the gray resource applies to the first
            // state set and the blue one to the second.
            int[] colors = new int[]{ContextCompat.getColor(SurveyApplication.getAppContext(), ca.teldelor.MobileGBRS.R.color.colorHeaderGray2), ContextCompat.getColor(SurveyApplication.getAppContext(), ca.teldelor.MobileGBRS.R.color.colorTeldelorBlue)};
            this.colorStates = new ColorStateList(states2d, colors);
            itemView.setOnClickListener(this);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View view);
    }

    public static final class DeferredUpdate implements Runnable {
        private DataHolder host;
        private Task update;

        private DeferredUpdate() {
        }

        @Override
        public final void run() {
            // Doing the null check and the call under host.lock means the runner checked is the
            // one called, as long as other code changes taskRunner only while holding the same
            // lock.
            synchronized(this.host.lock) {
                if (this.host.taskRunner != null) {
                    this.host.taskRunner.onComplete(update);
                }

            }
        }

        public DeferredUpdate(DataHolder host, Task update) {
            this.host = host;
            this.update = update;
        }
    }
}

/*
 * Shows a list of claim types in a RecyclerView, one row per element, each row displaying the
 * type's service description. onCreateViewHolder inflates a row layout, and onBindViewHolder fills
 * it from the list at the given position and wires the row's click to the listener passed to the
 * constructor, so tapping a row hands that ClaimType back to the caller. The list is held by
 * reference rather than copied, so later changes to it appear only once the adapter is notified.
 */
package app.core;

import androidx.recyclerview.widget.RecyclerView;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.teldelor.mobile.gb.models.submitclaim.ClaimType;

import java.util.List;

public final class ClaimTypeAdapter extends RecyclerView.Adapter<ClaimTypeAdapter.ClaimTypeViewHolder> {

    private final Function1<ClaimType, Unit> clickListener;
    private final List<ClaimType> claimTypes;

    @Override
    public final ClaimTypeAdapter.ClaimTypeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView adds the row itself; parent is still passed
        // so the layout's root parameters are resolved against it.
        View view =
                LayoutInflater.from(parent.getContext())
                        .inflate(
                                2131493214,
                                parent,
                                false
                        );
        Intrinsics.checkNotNullExpressionValue(view, "LayoutInflater.from(pare\u2026      false\n            )");
        return new ClaimTypeAdapter.ClaimTypeViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(ClaimTypeAdapter.ClaimTypeViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        ClaimType claimType = (ClaimType)this.claimTypes.get(position);
        Function1<ClaimType, Unit> clickListener = this.clickListener;
        Intrinsics.checkNotNullParameter(claimType, "claimType");
        Intrinsics.checkNotNullParameter(clickListener, "clickListener");
        View view = holder.itemView;
        TextView textView = (TextView)view.findViewById(ca.teldelor.MobileGBRS.R.id.expense_type_holder);
        Intrinsics.checkNotNullExpressionValue(textView, "expense_type_holder");
        String serviceDescriptionStr = claimType.getServiceDescription();
        textView.setText((CharSequence)serviceDescriptionStr);
        // The listener is replaced on each bind so a recycled row reports the claim type it
        // currently shows, not one it showed before.
        view.setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                clickListener.invoke(claimType);
            }
        }));
    }

    @SuppressWarnings("unchecked")
    public ClaimTypeAdapter(List<ClaimType> listOfClaimTypes, Function1<? super ClaimType, Unit> clickListener) {
        super();
        Intrinsics.checkNotNullParameter(listOfClaimTypes, "listOfClaimTypes");
        Intrinsics.checkNotNullParameter(clickListener, "clickListener");
        this.claimTypes = listOfClaimTypes;
        // The unchecked cast drops the wildcard; a function that accepts any supertype of
        // ClaimType still accepts every ClaimType it is invoked with.
        this.clickListener = (Function1<ClaimType, Unit>) clickListener;
    }

    @Override
    public int getItemCount() {
        return this.claimTypes.size();
    }


    public static final class ClaimTypeViewHolder extends RecyclerView.ViewHolder {
        public ClaimTypeViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
        }
    }
}

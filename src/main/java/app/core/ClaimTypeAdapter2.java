/*
 * Shows a list of claim types as rows of their service descriptions and hands a tapped row's
 * ClaimType to the caller's function. onBindViewHolder reads the item at the bound position and
 * installs a new click listener each time, so a recycled row always reports the item it currently
 * shows.
 */
package app.core;

import androidx.recyclerview.widget.RecyclerView;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ca.teldelor.MobileGBRS.R;
import com.teldelor.mobile.gb.models.submitclaim.ClaimType;

import java.util.List;

public final class ClaimTypeAdapter2 extends RecyclerView.Adapter {
    private final List<ClaimType> claimTypes;
    private final Function1<ClaimType, Unit> clickListener;

    @Override
    public final int getItemCount() {
        return this.claimTypes.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so the parent's layout params are applied while RecyclerView adds
        // the view itself.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(2131493166, parent, false);
        return new ClaimTypeViewHolder(inflate);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ClaimType claimType = this.claimTypes.get(position);
        final Function1<ClaimType, Unit> clickHandler = this.clickListener;
        View itemView = holder.itemView;
        TextView textView = (TextView) itemView.findViewById(R.id.tv_claim_type);
        textView.setText(claimType.getServiceDescription());
        final ClaimType receiver = claimType;
        final Function1<ClaimType, Unit> clickCallback = clickHandler;
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickCallback.invoke(receiver);
            }
        });
    }

    public ClaimTypeAdapter2(List<ClaimType> listOfClaimTypes, Function1<? super ClaimType, Unit> clickListener) {
        // The list is kept by reference, so changes made outside must be followed by an adapter
        // notification or item count and rows fall out of step.
        this.claimTypes = listOfClaimTypes;
        // The cast only narrows the accepted type; a function over a supertype of ClaimType can
        // still take every ClaimType passed to invoke.
        this.clickListener = (Function1<ClaimType, Unit>) clickListener;
    }

    public static final class ClaimTypeViewHolder extends RecyclerView.ViewHolder {
        public ClaimTypeViewHolder(View itemView) {
            super(itemView);
        }
    }
}

/*
 * Lists member names as radio-button rows and passes a tapped name to the caller's callback. The
 * constructor turns the preselected name into an index stored in a static field. Each bind checks
 * the button only where the position equals that index, so at most one row is checked. Tapping a
 * row invokes the callback but leaves the index unchanged; the index changes only when an adapter
 * is constructed.
 */
package app.core;

import androidx.recyclerview.widget.RecyclerView;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import ca.teldelor.MobileGBRS.R;

import java.util.List;

public final class MemberSelectAdapter extends RecyclerView.Adapter {
    /**
     * Static, so it is shared by all instances: constructing another adapter changes which row
     * this one checks on its next bind. A value of -1 checks no row.
     */
    private static int selectedIndex = -1;
    private final List<String> members;
    private final Function1<String, Unit> coveredPersonCallback;

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");

        View view = LayoutInflater.from(parent.getContext()).inflate(2131492937, parent, false);
        Intrinsics.checkExpressionValueIsNotNull(view, "LayoutInflater.from(pare…      false\n            )");
        return new MemberViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        MemberSelectAdapter.MemberViewHolder holder = (MemberSelectAdapter.MemberViewHolder) viewHolder;
                Intrinsics.checkParameterIsNotNull(holder, "holder");

        String member = this.members.get(position);
        Function1<String, Unit> coveredPerson = this.coveredPersonCallback;
        Intrinsics.checkParameterIsNotNull(member, "member");
        Intrinsics.checkParameterIsNotNull(coveredPerson, "coveredPerson");

        View view = holder.itemView;
        TextView tv = (TextView) view.findViewById(R.id.tv);
        Intrinsics.checkExpressionValueIsNotNull(tv, "tv");
        tv.setText(member);

        // A new listener per bind captures this position's member, so a recycled view reports the
        // name it now shows.
        view.setOnClickListener(new MemberClickListener(member, coveredPerson));
        // Set on every bind, true or false, so a recycled row does not keep a stale check.
        holder.checkButton.setChecked(MemberSelectAdapter.selectedIndex == position);
    }

    @Override
    public final int getItemCount() {
        return this.members.size();
    }

    public MemberSelectAdapter(List<String> patients, String selected, Function1<? super String, Unit> coveredPerson) {
        super();

        Intrinsics.checkParameterIsNotNull(patients, "patients");
        Intrinsics.checkParameterIsNotNull(coveredPerson, "coveredPerson");
        this.members = patients;
        this.coveredPersonCallback = (Function1<String, Unit>) coveredPerson;

        int indexOf;
        // A null or absent selection gives -1. With duplicate names, indexOf returns the first, so
        // only that row is checked.
        if (CollectionsKt.contains((Iterable) this.members, selected)) {
            List<String> list = this.members;
            Intrinsics.checkParameterIsNotNull(list, "$this$indexOf");
            indexOf = list.indexOf(selected);
        } else {
            indexOf = -1;
        }

        MemberSelectAdapter.selectedIndex = indexOf;
    }

    public static final class MemberViewHolder extends RecyclerView.ViewHolder {
        /**
         * Found once per holder here, while the name label is looked up on each bind.
         */
        RadioButton checkButton;

        public MemberViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkParameterIsNotNull(itemView, "itemView");
            RadioButton button = (RadioButton) itemView.findViewById(R.id.check_btn);
            Intrinsics.checkExpressionValueIsNotNull(button, "itemView.check_btn");
            this.checkButton = button;
        }
    }
}

/*
 * Renders covered persons as a single-choice RecyclerView list: each row shows a name and a radio
 * button, and clicking a row passes that person to the listener given to the constructor. The
 * constructor turns the preselected person into a position, and onBindViewHolder checks the radio
 * button only on the row at that position and tints it with a two-color state list. The nested
 * RemoteProxy is separate from the list: it wraps an IBinder, builds request parcels stamped with
 * an interface descriptor and sends them with transact.
 */
package app.core;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import android.content.res.ColorStateList;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.teldelor.mobile.gb.services.model.CoveredPersons;

import java.util.List;

public final class CoveredPersonsAdapter extends RecyclerView.Adapter<CoveredPersonsAdapter.CoveredPersonViewHolder> {
    private final Function1<CoveredPersons, Unit> clickListener;
    private final List<CoveredPersons> persons;
    /**
     * Position of the preselected person, or -1 when there is none; it is set once in the
     * constructor and compared against each bound position.
     */
    private int selectedIndex = -1;


    @Override
    public final CoveredPersonsAdapter.CoveredPersonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view =
                LayoutInflater.from(parent.getContext())
                        .inflate(
                                2131492937,
                                parent,
                                false
                        );
        Intrinsics.checkNotNullExpressionValue(view, "LayoutInflater.from(pare\u2026      false\n            )");
        return new CoveredPersonViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(CoveredPersonsAdapter.CoveredPersonViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        CoveredPersons member = (CoveredPersons)persons.get(position);
        Function1<CoveredPersons, Unit> clickListener = this.clickListener;
        Intrinsics.checkNotNullParameter(member, "member");
        Intrinsics.checkNotNullParameter(clickListener, "coveredPerson");
        View view = holder.itemView;
        TextView tv = (TextView)view.findViewById(ca.teldelor.MobileGBRS.R.id.tv);
        Intrinsics.checkNotNullExpressionValue(tv, "tv");
        tv.setText((CharSequence)member.getName());
        view.setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                clickListener.invoke(member);
            }
        }));
        // The first state set holds the negation of the second one's only state, which
        // ColorStateList reads as that state being absent, so the first color applies while the
        // button is off and the second once it is on.
        ColorStateList colorStateList = new ColorStateList(
                new int[][]{new int[]{-16842912}, new int[]{16842912}},
                new int[]{
                        ContextCompat.getColor(SurveyApplication.getAppContext(), ca.teldelor.MobileGBRS.R.color.colorHeaderGray2),
                        ContextCompat.getColor(SurveyApplication.getAppContext(), ca.teldelor.MobileGBRS.R.color.colorTeldelorBlue)
                }
        );
        // This is set on every bind, including to false, because a recycled row may still carry
        // the checked state of the row it showed before.
        holder.radioButton.setChecked(selectedIndex == position);
        holder.radioButton.setButtonTintList(colorStateList);
    }

    @SuppressWarnings("unchecked")
    public CoveredPersonsAdapter(List<CoveredPersons> persons, CoveredPersons selectedPerson,
            Function1<? super CoveredPersons, Unit> coveredPerson) {
        super();
        Intrinsics.checkNotNullParameter(persons, "persons");
        Intrinsics.checkNotNullParameter(coveredPerson, "coveredPerson");
        this.persons = persons;
        this.clickListener = (Function1<CoveredPersons, Unit>) coveredPerson;
        int indexTemp = -1;
        // indexOf returns the first element equal to selectedPerson, so with persons [A, B, C] and
        // B selected the index is 1; when the person is absent the index stays -1 and no row is
        // checked.
        if (CollectionsKt.contains(persons, selectedPerson)) {
            indexTemp = persons.indexOf(selectedPerson);
        }
        selectedIndex = indexTemp;
    }

    @Override
    public int getItemCount() {
        return this.persons.size();
    }

    public static final class CoveredPersonViewHolder extends RecyclerView.ViewHolder {
        RadioButton radioButton;
        public CoveredPersonViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            RadioButton check_btn = itemView.findViewById(ca.teldelor.MobileGBRS.R.id.check_btn);
            Intrinsics.checkNotNullExpressionValue(check_btn, "itemView.check_btn");
            radioButton = check_btn;
        }
    }

    public static class RemoteProxy implements IInterface
    {
        private final IBinder remote;
        private final String descriptor;

        @Override
        public IBinder asBinder() {
            return this.remote;
        }

        public final Parcel obtainRequestParcel() {
            Parcel parcel = Parcel.obtain();
            // The descriptor token is written first so the receiving side can check which
            // interface the parcel is meant for; callers append their arguments after it.
            parcel.writeInterfaceToken(this.descriptor);
            return parcel;
        }

        public final void transact(int code, Parcel data) {
            try {
                try {
                    // No reply parcel is passed, so nothing comes back; the request parcel is
                    // recycled in the finally block whether or not transact throws, so callers
                    // must not reuse it afterwards.
                    this.remote.transact(code, data, null, 1);
                } finally {
                    data.recycle();
                }
            } catch (Throwable thrown) {
                throw rethrow(thrown);
            }
        }

        // Rethrows any throwable, checked ones included, without declaring it
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }

        public RemoteProxy(IBinder remote, String descriptor) {
            this.remote = remote;
            this.descriptor = descriptor;
        }
    }
}

/*
 * Shows a list of strings and records the one the user picks. The list comes from a static field
 * that setCoveredPersons must fill before the view is created. onViewCreated builds a
 * MemberSelectAdapter from that list, from the current choice in the activity-scoped
 * SharedViewModel and from a handler. Picking an entry writes the string to that view model
 * through onPatientSelected and dismisses the dialog, so other fragments of the same activity see
 * the choice.
 */
package app.core;

import androidx.recyclerview.widget.RecyclerView;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.teldelor.mobile.gb.submitclaim.viewmodels.SharedViewModel;

import java.util.HashMap;
import java.util.List;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class PatientSelectDialog extends BaseFragment
{

    /**
     * Static and shared by every instance, so it survives recreation of the dialog but holds
     * whatever list was set last.
     */
    private static List<String> coveredPersons;
    public static final Companion Companion = new Companion((byte) 0);
    private HashMap viewCache;
    private RecyclerView.Adapter<?> viewAdapter;
    /**
     * Both providers point at the host activity, so this resolves the same SharedViewModel
     * instance that the activity and its other fragments use; it is created on the first
     * getValue().
     */
    private final Lazy viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(SharedViewModel.class), new OwnerStoreProvider(this), new OwnerFactoryProvider(this));

    public PatientSelectDialog()
    {
    }

    public static final void setCoveredPersons(List list)
    {
        coveredPersons = list;
    }

    /**
     * Writes before dismissing, so the view model already holds the choice when the dialog closes.
     */
    public static final void onPatientSelected(PatientSelectDialog patientselectdialog, String s)
    {
        ((SharedViewModel)patientselectdialog.viewModel.getValue()).setMorePatient(s);
        patientselectdialog.dismiss();
    }

    @Override
    public final View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle)
    {
        Intrinsics.checkNotNullParameter(layoutinflater, "inflater");
        return layoutinflater.inflate(2131492911, viewgroup);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle)
    {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        List list = coveredPersons;
        // Fails with an uninitialized-property exception when setCoveredPersons was never called.
        if(list == null)
        {
            Intrinsics.throwUninitializedPropertyAccessException("coveredPersons");
        }
        // Null while nothing was ever posted, and the adapter starts with no person preselected.
        Object obj = ((SharedViewModel)viewModel.getValue()).getMorePatient().getValue();

        // Stores the chosen person in the shared view model and closes the dialog.
        final class PatientSelectHandler extends Lambda implements Function1
        {
            private PatientSelectDialog owner;

            @Override
            public final Object invoke(Object obj1)
            {
                String s = (String)obj1;
                Intrinsics.checkNotNullParameter(s, "userModel");
                PatientSelectDialog.onPatientSelected(owner, s);
                return Unit.INSTANCE;
            }

            PatientSelectHandler(PatientSelectDialog patientselectdialog)
            {
                super(1);
                owner = patientselectdialog;
            }
        }

        // The adapter receives the full list, the preselected string or null, and the handler that
        // is run with the chosen string.
        viewAdapter = new MemberSelectAdapter(list, (String)obj, new PatientSelectHandler(this));
        // findCachedView relies on getView(), which already returns the root view at this stage;
        // footer and divider are then hidden, leaving only the header and the list.
        TextView footer = (TextView)findCachedView(ca.teldelor.MobileGBRS.R.id.footer);
        Intrinsics.checkNotNullExpressionValue(footer, "footer");
        View view1 = footer;
        Intrinsics.checkNotNullParameter(view1, "$this$gone");
        view1.setVisibility(View.GONE);
        View divider = findCachedView(ca.teldelor.MobileGBRS.R.id.div);
        Intrinsics.checkNotNullExpressionValue(divider, "div");
        View view2 = divider;
        Intrinsics.checkNotNullParameter(view2, "$this$gone");
        view2.setVisibility(View.GONE);
        TextView headerText = (TextView)findCachedView(ca.teldelor.MobileGBRS.R.id.header_text);
        Intrinsics.checkNotNullExpressionValue(headerText, "header_text");
        headerText.setText(getResources().getString(2131821798));
        // The list is found on the passed view directly rather than through the cache.
        RecyclerView listView = (RecyclerView)view.findViewById(ca.teldelor.MobileGBRS.R.id.listview);
        RecyclerView.LayoutManager layoutmanager = new LinearLayoutManager(requireContext());
        Context context = requireActivity();
        Intrinsics.checkNotNullExpressionValue(context, "requireActivity()");
        context.getApplicationContext();
        listView.setLayoutManager(layoutmanager);
        listView.setHasFixedSize(true);
        RecyclerView.Adapter<?> adapter = viewAdapter;
        // viewAdapter was assigned a few steps above, so this check cannot fire here.
        if(adapter == null)
        {
            Intrinsics.throwUninitializedPropertyAccessException("viewAdapter");
        }
        listView.setAdapter(adapter);
    }

    @Override
    public final void onStart()
    {
        super.onStart();
        // getDialog() is null when the fragment is not shown as a dialog, and the window may also
        // be absent; in either case the layout is left unchanged.
        Dialog dialog = getDialog();
        if(dialog != null)
        {
            Window window = dialog.getWindow();
            if(window != null)
            {
                window.setLayout(-1, -2);
            }
        }
    }

    @Override
    public final void onDestroyView()
    {
        super.onDestroyView();
        // Clearing drops views of the destroyed hierarchy, so a recreated view is looked up afresh
        // instead of reusing stale references.
        if(viewCache != null)
        {
            viewCache.clear();
        }
    }

    // Looks up a view by id, caching it until the view hierarchy is destroyed.
    private View findCachedView(int i)
    {
        if(viewCache == null)
        {
            viewCache = new HashMap();
        }
        View view1 = (View)viewCache.get(Integer.valueOf(i));
        View view = view1;
        // A miss also covers an id cached with a null result, which is looked up again.
        if(view1 == null)
        {
            View view2 = getView();
            // Without a root view nothing is cached, so a later call can still find the view.
            if(view2 == null)
            {
                view = null;
            } else
            {
                view1 = view2.findViewById(i);
                viewCache.put(Integer.valueOf(i), view1);
                view = view1;
            }
        }
        return view;
    }

    public static final class Companion
    {
        private Companion()
        {
        } // End Method: Companion()

        public Companion(byte b)
        {
            this();
        }

    } // End Class: Companion

}

/*
 * Shows a list of provider type names and records which one the user taps. The constructor stores
 * the names and the current choice in the arguments, and onCreate reads them back. onViewCreated
 * passes them to an ExpenseTypeAdapter2 and registers this fragment as that class's static click
 * listener, and onDestroyView removes it. A tap saves the tapped position through the view model
 * shared with the activity, then closes the fragment.
 */
package app.core;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.recyclerview.widget.RecyclerView;

import ca.teldelor.MobileGBRS.R;
import com.teldelor.mobile.gb.submitclaim.viewmodels.AddProviderViewModel;

import java.util.ArrayList;

import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;

/**
 * Dialog listing the provider types (describers); a tap saves the type's index to the
 * activity-scoped view model and closes the dialog, as SelectProvinceDialogFragment does for provinces.
 */
public final class SelectProviderDialogFragment extends BaseFragment implements ExpenseTypeAdapter2.OnItemClickListener {
    private ArrayList<String> describers;
    private String previousSelected;
    private final Lazy<AddProviderViewModel> viewModel;
    private ExpenseTypeAdapter2 adapter;

    public SelectProviderDialogFragment() {
        // When the system recreates the fragment it uses this constructor and then sets the saved
        // arguments, which replace the null entries written here.
        this(null, null);
    }

    public SelectProviderDialogFragment(ArrayList<String> describers, String previousSelected) {
        // The choices travel in the arguments, read back in onCreate, so a restored dialog shows them again.
        Bundle arguments = new Bundle();
        arguments.putStringArrayList("describers", describers);
        arguments.putString("previousSelected", previousSelected);
        setArguments(arguments);
        // This only builds a lazy holder. The view model is looked up on the first getValue, after
        // the fragment is attached, not while it is being constructed.
        this.viewModel = FragmentViewModelLazyKt.createViewModelLazy(this,
                Reflection.getOrCreateKotlinClass(AddProviderViewModel.class),
                new ActivityStoreProvider(this), new ActivityFactoryProvider(this));
    }

    @Override
    public void onItemClick(int position, View view) {
        adapter.notifyDataSetChanged();
        // The saved value is the row's position in describers, not its text.
        viewModel.getValue().saveProviderDetail(position);
        dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Either value may be null, as with the no-argument constructor. Both go to the adapter
        // unchanged.
        describers = requireArguments().getStringArrayList("describers");
        previousSelected = requireArguments().getString("previousSelected");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reuses the province dialog's layout. onViewCreated replaces its header text with the
        // provider header.
        return inflater.inflate(R.layout.gb_select_province_dialog_fragment_0038, container);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adapter = new ExpenseTypeAdapter2(describers, previousSelected);
        // The listener is static on ExpenseTypeAdapter2, so it is set for each new view and
        // cleared in onDestroyView. Otherwise the adapter class would keep a reference to this
        // fragment after its view is gone.
        ExpenseTypeAdapter2.setClickListener(this);
        ((TextView) view.findViewById(R.id.header_text)).setText(R.string.select_provider_type);
        ((RecyclerView) view.findViewById(R.id.radio_list)).setAdapter(adapter);
    }

    @Override
    public void onDestroyView() {
        ExpenseTypeAdapter2.setClickListener(null);
        super.onDestroyView();
    }
}

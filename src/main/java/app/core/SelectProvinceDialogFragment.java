/*
 * A dialog that lists provinces in a RecyclerView, passing the previous choice to the list
 * adapter. A tap stores the chosen province and its position in an AddProviderViewModel taken from
 * the host activity, then closes the dialog. The list and previous choice are saved in the
 * arguments bundle and read back in onCreate. The fragment registers itself as click listener on
 * ExpenseTypeAdapter2 in onViewCreated and removes itself in onDestroyView. onStart widens the
 * dialog window.
 */
package app.core;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.recyclerview.widget.RecyclerView;

import com.teldelor.mobile.gb.submitclaim.viewmodels.AddProviderViewModel;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;

public final class SelectProvinceDialogFragment extends BaseFragment implements ExpenseTypeAdapter2.OnItemClickListener {
  
  private ArrayList<String> provinces;
  private String previousSelected;
  /**
   * Resolved on first getValue through the activity's store and factory, so the fragment shares
   * the view model instance used by the host activity.
   */
  private final Lazy viewModel;
  /**
   * Maps view ids to views already found under the root view; created on demand and cleared in
   * onDestroyView.
   */
  private HashMap viewCache;
  private ExpenseTypeAdapter2 adapter;
  
  /**
   * Stores null list and selection; onCreate then reads both from the arguments rather than
   * keeping these constructor values.
   */
  public SelectProvinceDialogFragment() {
    this(null, null);
  }

  public SelectProvinceDialogFragment(ArrayList<String> listOfProvinces, String previousSelected) {
    super();
    this.provinces = listOfProvinces;
    this.previousSelected = previousSelected;
    // The choices travel in the arguments too, so a dialog restored by the system shows them again.
    Bundle arguments = new Bundle();
    arguments.putStringArrayList("provinces", listOfProvinces);
    arguments.putString("previousSelected", previousSelected);
    setArguments(arguments);
    this.viewModel = FragmentViewModelLazyKt.createViewModelLazy(
                                                    this,
                                                    Reflection.getOrCreateKotlinClass(AddProviderViewModel.class),
                                                    new ActivityStoreProvider(this),
                                                    new ActivityFactoryProvider(this)
                                                   );
  }
  
  @Override
  public final void onItemClick(int position, View view) {
    this.adapter.notifyDataSetChanged();
    AddProviderViewModel viewModel = (AddProviderViewModel)this.viewModel.getValue();
    // The adapter position indexes provinces directly, so list rows must follow the order of this
    // list.
    String province = this.provinces.get(position);
    viewModel.saveProvinceDetail(province, position);
    this.dismiss();
  }
  
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Overwrites the constructor fields from the arguments, which the constructors always set;
    // requireArguments would throw if none were present.
    this.provinces = requireArguments().getStringArrayList("provinces");
    this.previousSelected = requireArguments().getString("previousSelected");
  }

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container,
    Bundle savedInstanceState) {
    return inflater.inflate(2131492920, container);
  }
  
  @Override
  public final void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    this.adapter = new ExpenseTypeAdapter2(this.provinces, this.previousSelected);
    // The listener is set through a static method, so only one listener is held at a time;
    // onDestroyView sets it back to null so this fragment is not kept after its view is gone.
    ExpenseTypeAdapter2.setClickListener(this);
    if (this.viewCache == null) {
      this.viewCache = new HashMap();
    }
    
    // On a cache miss the header is looked up under the fragment's root view and cached; with no
    // root view, nothing is cached and headerView stays null.
    View headerView = (View)this.viewCache.get(ca.teldelor.MobileGBRS.R.id.header_text);
    if (headerView == null) {
      View root = this.getView();
      if (root == null) {
        headerView = null;
      } else {
        headerView = root.findViewById(ca.teldelor.MobileGBRS.R.id.header_text);
        this.viewCache.put(ca.teldelor.MobileGBRS.R.id.header_text, headerView);
      }
    }
    TextView headerText = (TextView)headerView;
    headerText.setText(this.getString(2131821992));
    RecyclerView radioList = (RecyclerView)view.findViewById(ca.teldelor.MobileGBRS.R.id.radio_list);
    // Tells the RecyclerView that adapter changes will not alter its own size, so it can skip a
    // full layout pass for them.
    radioList.setHasFixedSize(true);
    radioList.setAdapter(this.adapter);
  }
  
  @Override
  public final void onStart() {
    super.onStart();
    Dialog dialog = this.getDialog();
    if (dialog != null) {
      Window window = dialog.getWindow();
      if (window != null) {
        // -1 and -2 are LayoutParams.MATCH_PARENT and WRAP_CONTENT: the window spans the full
        // width and is as tall as its content.
        window.setLayout(-1, -2);
      }
    }
    
  }
  
  @Override
  public final void onDestroyView() {
    ExpenseTypeAdapter2.setClickListener(null);
    super.onDestroyView();
    if (this.viewCache != null) {
      this.viewCache.clear();
    }
    
  }
}

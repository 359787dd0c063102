package app.core;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ca.teldelor.MobileGBRS.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The asset categories of one plan over the whole screen: their colours, names and shares, as the
 * plan detail's graph button opens it. Back closes it.
 */
public class AssetGraphDialog extends Fragment {
    private List<ColorValue> rows = new ArrayList<>();

    public static AssetGraphDialog newInstance(List<ColorValue> rows, String planId) {
        AssetGraphDialog dialog = new AssetGraphDialog();
        Bundle args = new Bundle();
        args.putParcelableArrayList("GRAPH_ROWS", new ArrayList<>(rows));
        args.putString("PLAN_ID", planId);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_asset_graph, container, false);
        Bundle args = getArguments();
        if (args != null && args.getParcelableArrayList("GRAPH_ROWS") != null) {
            rows = args.getParcelableArrayList("GRAPH_ROWS");
            ((TextView) view.findViewById(R.id.tvAccGraphPlan)).setText(args.getString("PLAN_ID"));
        }
        RecyclerView legend = (RecyclerView) view.findViewById(R.id.accGraphLegend);
        legend.setLayoutManager(new LinearLayoutManager(getContext()));
        legend.setAdapter(new AccountListAdapter(rows, getContext()));
        view.setClickable(true);
        return view;
    }
}

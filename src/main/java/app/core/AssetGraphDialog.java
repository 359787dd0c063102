/*
 * Builds a full-screen graph from the rows and plan id that newInstance stores in its arguments.
 * Each row gives one pie slice and its colour, and the same rows fill the legend list.
 */
package app.core;

import android.graphics.Color;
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
 * The asset categories of one plan over the whole screen: a pie of their shares in their colours
 * beside the legend of colours, names and shares, as the plan detail's graph button opens it. Back
 * closes it.
 */
public class AssetGraphDialog extends Fragment {
    private List<ColorValue> rows = new ArrayList<>();

    /**
     * The rows are copied into an ArrayList because a Bundle stores parcelable lists only as
     * ArrayList; onCreateView reads them back under the same keys.
     */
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
        // With no arguments or no stored rows, rows stays empty, so the pie and legend are empty
        // and the plan label keeps its layout text.
        if (args != null && args.getParcelableArrayList("GRAPH_ROWS") != null) {
            rows = args.getParcelableArrayList("GRAPH_ROWS");
            ((TextView) view.findViewById(R.id.tvAccGraphPlan)).setText(args.getString("PLAN_ID"));
        }
        // Slices are built in row order, so slice i and colour i below describe the same row.
        List<ParcelableFloat> slices = new ArrayList<>();
        for (ColorValue row : rows) {
            ParcelableFloat slice = new ParcelableFloat();
            slice.scale = row.alpha;
            slices.add(slice);
        }
        PieDataSet pie = new PieDataSet(slices, args != null ? args.getString("PLAN_ID") : null);
        // Clearing first leaves only the rows' parsed colours in the data set.
        pie.colors.clear();
        for (ColorValue row : rows) {
            pie.colors.add(Color.parseColor(row.getHex()));
        }
        ((PieChartView) view.findViewById(R.id.accGraphPie)).setDataSet(pie);
        RecyclerView legend = (RecyclerView) view.findViewById(R.id.accGraphLegend);
        legend.setLayoutManager(new LinearLayoutManager(getContext()));
        legend.setAdapter(new AccountListAdapter(rows, getContext()));
        // A clickable root consumes touches, so taps do not reach the views beneath it.
        view.setClickable(true);
        return view;
    }
}

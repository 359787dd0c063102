/*
 * Base for chart data sets that holds per-set styling and behavior flags with defaults and exposes
 * them through IDataSet getters. Color lookups wrap around their lists, so a short palette repeats
 * across any number of entries. The value formatter falls back to a shared default until a
 * non-null one is set.
 */
package app.core;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseDataSet<T extends ChartEntry> implements IDataSet<T> {
    private transient ValueFormatter valueFormatter;
    public List<Integer> colors = null;
    private List<Integer> valueColors = null;
    private String label = "DataSet";
    private VerticalAxis.AxisDependency axisDependency = VerticalAxis.AxisDependency.LEFT;
    private boolean drawValues = true;
    private ChartLegend.LegendForm form = ChartLegend.LegendForm.DEFAULT;
    private float formSize = Float.NaN;
    private float formLineWidth = Float.NaN;
    public boolean visible = true;
    private boolean highlightEnabled = true;
    private DashPathEffect2 dashPathEffect = new DashPathEffect2();
    private float valueTextSize = 17f;
    private boolean drawIcons = true;


    /**
     * Each set gets its own lists, seeded with one fill color and black for value text, so
     * getColor and getValueTextColor work before any colors are added.
     */
    public BaseDataSet() {
        colors = new ArrayList<>();
        valueColors = new ArrayList<>();

        colors.add(Color.rgb(140, 234, 255));

        valueColors.add(Color.BLACK);
    }


    public BaseDataSet(String label) {
        // Runs the no-arg constructor first so the default color lists exist before the label is
        // replaced.
        this();
        this.label = label;
    }



    @Override
    public final List<Integer> getColors() {
        return colors;
    }

    @Override
    public final int getColor(int index) {
        // The index wraps by list size: with three colors, index 4 gives colors[1]. An empty list
        // makes the modulo divide by zero and throw ArithmeticException.
        return colors.get(index % colors.size());
    }

    @Override
    public final String getLabel() {
        return label;
    }

    @Override
    public final boolean isDrawValues() {
        return drawValues;
    }

    @Override
    public final void setValueFormatter(ValueFormatter f) {
        // Null is ignored, so once a formatter is set, this method cannot clear it back to the
        // default.
        if (f == null)
            return;
        else
            valueFormatter = f;
    }

    @Override
    public final ValueFormatter getValueFormatter() {
        if (isValueFormatterNull())
            return MathUtil.getDefaultValueFormatter();
        return valueFormatter;
    }

    @Override
    public final boolean isValueFormatterNull() {
        return valueFormatter == null;
    }

    @Override
    public final int getValueTextColor(int index) {
        return valueColors.get(index % valueColors.size());
    }

    @Override
    public final float getValueTextSize() {
        return valueTextSize;
    }

    @Override
    public final ChartLegend.LegendForm getForm() {
        return form;
    }

    @Override
    public final float getFormSize() {
        return formSize;
    }

    @Override
    public final float getFormLineWidth() {
        return formLineWidth;
    }

    @Override
    public final boolean isVisible() {
        return visible;
    }

    @Override
    public final boolean isHighlightEnabled() {
        return highlightEnabled;
    }

    @Override
    public final DashPathEffect2 getDashPathEffect() {
        return dashPathEffect;
    }

    @Override
    public final boolean isDrawIcons() {
        return drawIcons;
    }


    @Override
    public final VerticalAxis.AxisDependency getAxisDependency() {
        return axisDependency;
    }

}

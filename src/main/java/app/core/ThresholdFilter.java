package app.core;

public abstract class ThresholdFilter extends ChartRenderer {

    public ThresholdFilter(AnimationOptions animationOptions, ChartViewPort chartView) {
        super(animationOptions, chartView);
    }

    // True while the entry's index lies inside the part of the data set revealed so far by the animation.
    protected final boolean isWithinLimit(ChartEntry entry, EntryDataSet dataSet) {
        if (entry == null) {
            return false;
        } else {
            // With 10 entries and progress 0.5, indices 0 to 4 pass and index 5 onward is
            // excluded.
            return !(dataSet.indexOf(entry) >= dataSet.getEntryCount() * animation.scaleX);
        }
    }
}

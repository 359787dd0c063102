/*
 * Creates marker items from the chart data's style spec. The scale comes from the tagged value at
 * the given index.
 */
package app.core;

public final class MarkerFactory extends ChartFactory<Chart> {

	public MarkerFactory(final Chart chart) {
		super(chart);
	}

	@Override
	protected final ClusterItem createMarker(final int index, final float x, final float y) {
		StyleSpec styleSpec = this.chart.getData().getStyle();
		TaggedValue value = styleSpec.getTaggedValue(index);
		// The data set index is always 0, and the axis comes from the style spec.
		return new ClusterItem(index, value.scale, x, y, 0, styleSpec.getAxisDependency());
	}
}

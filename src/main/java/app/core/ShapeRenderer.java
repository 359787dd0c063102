package app.core;

public class ShapeRenderer {

	/**
	 * Emits a single lineTo on the sink, with angle as the first coordinate and 0 as the second.
	 */
	public void drawArc(float angle, float sweep, float radius,
			PathSink pathSink) {
		pathSink.lineTo(angle, 0.0F);
	}
}

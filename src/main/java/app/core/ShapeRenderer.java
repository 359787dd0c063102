/*
 * drawArc appends one straight segment to pathSink, ending at (angle, 0).
 */
package app.core;

import com.google.android.material.shape.ShapePath;

public class ShapeRenderer {

	public void drawArc(float angle, float sweep, float radius,
			ShapePath pathSink) {
		pathSink.lineTo(angle, 0.0F);
	}
}

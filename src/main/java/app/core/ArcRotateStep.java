/*
 * Draws a rounded corner as a 90-degree arc that starts at 180 degrees, with the arc's size scaled
 * by ratio.
 */
package app.core;

import com.google.android.material.shape.ShapePath;

final class ArcRotateStep extends CornerStep {

  float lastRatio = -1;

  @Override public void drawStep(ShapePath pathSink, float ratio, float angle) {
    pathSink.reset(0, angle * ratio, 180, 90);
    // The arc's box has side 2*angle*ratio, so its radius equals the start point's y. For example,
    // angle 8 and ratio 0.5 give an 8 by 8 box and a start point of (0, 4).
    float size = angle * 2 * ratio;
    pathSink.addArc(0, 0, size, size, 180,
        90);
  }
}

/*
 * Sizes a corner as a fixed fraction of the bounds' height; two instances are equal when their
 * fractions are equal.
 */
package app.core;

import android.graphics.RectF;

import java.util.Arrays;

public final class RelativeCornerSize implements Measurer {
  private final float fraction;

  public RelativeCornerSize(float fraction) {
    this.fraction = fraction;
  }

  @Override
  public float measure(RectF bounds) {
    // For example, fraction 0.5 on bounds 40 high gives 20; width plays no part.
    return fraction * bounds.height();
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof RelativeCornerSize)) {
      return false;
    }
    RelativeCornerSize that = (RelativeCornerSize) o;
    return fraction == that.fraction;
  }

  @Override
  public int hashCode() {
    // Hashes the boxed fraction, so equal fractions give equal hashes, in line with equals.
    return Arrays.hashCode(new Object[] {fraction});
  }
}

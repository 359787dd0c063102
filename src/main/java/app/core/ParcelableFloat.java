/*
 * Final subclass of ParcelableFloatBase whose deprecated getFloatValue returns the base class
 * value unchanged.
 */
package app.core;

import android.annotation.SuppressLint;

@SuppressLint("ParcelCreator")
public final class ParcelableFloat extends ParcelableFloatBase {
  @Override
  @Deprecated
  public final float getFloatValue() {
    return super.getFloatValue();
  }
}

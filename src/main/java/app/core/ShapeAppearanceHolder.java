package app.core;

import com.google.android.material.shape.ShapeAppearanceModel;

/**
 * Implemented by views whose shape appearance model can be set.
 */
public interface ShapeAppearanceHolder {

  /**
   * Replaces the appearance model this view uses for its shape.
   */
  void setShapeAppearanceModel(ShapeAppearanceModel shapeAppearanceModel);
}

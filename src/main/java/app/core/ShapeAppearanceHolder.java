package app.core;

import app.core.u3b9u50d;

/**
 * Implemented by views whose shape appearance model can be set.
 */
public interface ShapeAppearanceHolder {

  /**
   * Replaces the appearance model this view uses for its shape.
   */
  void setShapeAppearanceModel(u3b9u50d shapeAppearanceModel);
}

package app.core;

/**
 * A single float weight, with no unit fixed here.
 */
public interface Weighted {

  /** Returns the weight measurement. */
  public float getWeight();

}

package app.core;

import com.fasterxml.jackson.core.JsonGenerator;

/**
 * Base action that applies a value through a JsonGenerator.
 */
public abstract class TargetAction extends BaseEntity implements ResultProvider2 {

  public abstract void apply(JsonGenerator generator, Object value);


  @Override
  public WorkResult getResult()
  {
    // Always reports success unless a subclass overrides this.
    return WorkResult.success();
  }

  /**
   * Returns the object target of this action. Defaults to {@link #getLegacyTarget()}, which in
   * turn defaults to this method, so subclasses override at least one of the two.
   */
  public JsonFactory getTarget() {
    return getLegacyTarget();
  }

  /** Returns the object target of this action. Defaults to {@link #getTarget()}. */
  @Deprecated
  public JsonFactory getLegacyTarget() {
    return getTarget();
  }
}

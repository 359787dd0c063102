package app.core;

import java.io.Serializable;

/**
 * Shared settings for builder subclasses; T is the subclass itself, so inherited builder methods
 * can return the concrete type.
 */
public abstract class ConfigBase<CFG extends ConfigType, T extends ConfigBase<CFG, T>> extends BaseBuilder<T> implements Serializable {
  private static final int typeId = typeIdOf(TypeMarker.class);
  private NoOpCallback cacheStrategy;
  public CollectionLoader decoder;
  
  public Key key;
  
  public Options options;
  
  public Class<?> resourceClass;
  
  public final Transform transform;
  
  /**
   * Fresh settings: transform and resource class start null and options take the defaults.
   */
  public ConfigBase(ParentConfig builderParams, CollectionLoader loader, NoOpCallback cacheStrategy, Key key) {
    super(builderParams, typeId);
    this.cacheStrategy = cacheStrategy;
    this.decoder = loader;
    this.key = key;
    this.transform = null;
    this.resourceClass = null;
    this.options = Options.Builder.defaults();
  }
  
  /**
   * Copies every field from the given settings by reference, so both instances share the same
   * objects.
   */
  public ConfigBase(ConfigBase<CFG, T> settings, int localId) {
    super(settings, localId);
    this.cacheStrategy = settings.cacheStrategy;
    this.decoder = settings.decoder;
    this.key = settings.key;
    this.transform = settings.transform;
    this.resourceClass = settings.resourceClass;
    this.options = settings.options;
  }
  
  public ConfigBase(ConfigBase<CFG, T> settings, ParentConfig builderParams) {
    super(settings, builderParams);
    this.cacheStrategy = settings.cacheStrategy;
    this.decoder = settings.decoder;
    this.key = settings.key;
    this.transform = settings.transform;
    this.resourceClass = settings.resourceClass;
    this.options = settings.options;
  }
}

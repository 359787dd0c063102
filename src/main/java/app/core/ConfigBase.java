/*
 * Abstract Jackson mapper configuration that carries extra state alongside the mapper features: a
 * mix-in resolver, a loader, a root-name lookup, context attributes and a class. One constructor
 * builds a fresh config with the default features. The other two derive a copy that changes either
 * the feature bits or the base settings and carry every extra field over by reference.
 */
package app.core;

import com.fasterxml.jackson.databind.MapperFeature;
import com.fasterxml.jackson.databind.PropertyName;
import com.fasterxml.jackson.databind.cfg.BaseSettings;
import com.fasterxml.jackson.databind.cfg.ConfigFeature;
import com.fasterxml.jackson.databind.cfg.ContextAttributes;
import com.fasterxml.jackson.databind.cfg.MapperConfig;
import com.fasterxml.jackson.databind.introspect.SimpleMixInResolver;
import com.fasterxml.jackson.databind.util.RootNameLookup;

import java.io.Serializable;

public abstract class ConfigBase<CFG extends ConfigFeature, T extends ConfigBase<CFG, T>> extends MapperConfig<T> implements Serializable {
  /**
   * Bit mask of the MapperFeature values that are enabled by default; it is the feature set of
   * every freshly built config.
   */
  private static final int typeId = collectFeatureDefaults(MapperFeature.class);
  private SimpleMixInResolver cacheStrategy;
  public CollectionLoader decoder;
  
  public RootNameLookup key;
  
  public ContextAttributes options;
  
  public Class<?> resourceClass;
  
  public final PropertyName transform;
  
  public ConfigBase(BaseSettings builderParams, CollectionLoader loader, SimpleMixInResolver cacheStrategy, RootNameLookup key) {
    super(builderParams, typeId);
    this.cacheStrategy = cacheStrategy;
    this.decoder = loader;
    this.key = key;
    this.transform = null;
    this.resourceClass = null;
    // A fresh config starts with empty context attributes rather than null.
    this.options = ContextAttributes.getEmpty();
  }
  
  /**
   * localId is passed to MapperConfig as the new mapper feature bits, and every other field is
   * shared with settings.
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
  
  public ConfigBase(ConfigBase<CFG, T> settings, BaseSettings builderParams) {
    super(settings, builderParams);
    this.cacheStrategy = settings.cacheStrategy;
    this.decoder = settings.decoder;
    this.key = settings.key;
    this.transform = settings.transform;
    this.resourceClass = settings.resourceClass;
    this.options = settings.options;
  }
}

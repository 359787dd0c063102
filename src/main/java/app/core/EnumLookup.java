/*
 * Builds a string-to-constant map for an enum class in one of three ways. The key can come from
 * the value an accessor method returns, from names an AnnotationIntrospector supplies with name()
 * as fallback, or from toString(). Each factory keeps the class, all its constants and the map in
 * public fields. The nested Surrogate simply pairs an enum class with an array of serializable
 * strings.
 */
package app.core;

import com.fasterxml.jackson.core.SerializableString;
import com.fasterxml.jackson.databind.AnnotationIntrospector;

import java.io.Serializable;
import java.lang.reflect.Method;
import java.util.HashMap;

public final class EnumLookup implements Serializable
{
  private EnumLookup(Class<Enum<?>> cls, Enum<?>[] enums, HashMap<String, Enum<?>> nameLookup)
  {
    this.enumClass = cls;
    this.constants = enums;
    this.lookup = nameLookup;
  }

  public static EnumLookup fromJsonValue(Class<Enum<?>> cls, Method writeJson)
  {
    Enum<?>[] all = cls.getEnumConstants();
    HashMap<String, Enum<?>> nameToEnum = new HashMap<String, Enum<?>>();
    // The loop runs from the last constant to the first, so when two constants yield the same key
    // the earlier-declared one is put last and wins: if A and B both give "x", lookup.get("x") is
    // A.
    for (int i = all.length; --i >= 0; ) {
      Enum<?> e = all[i];
      try {
        Object ob = writeJson.invoke(e);
        // A constant whose method returns null gets no key and cannot be found through the map.
        if (ob != null) {
          nameToEnum.put(ob.toString(), e);
        }
      }  catch (Exception ex) {
        // Any failure of the reflective call is rethrown carrying only the original message, not
        // the original exception as cause.
        throw new IllegalArgumentException("Failed to access @JsonValue of Enum value " + e + ": " + ex.getMessage());
      }
    }
    return new EnumLookup(cls, all, nameToEnum);
  }

  public static EnumLookup withNameMapper(Class<?> cls, AnnotationIntrospector introspector)
  {
    Enum<?>[] all = (Enum<?>[]) cls.getEnumConstants();
    // getEnumConstants returns null when cls is not an enum type.
    if (all == null) {
      throw new IllegalArgumentException("No enum constants for class "+cls.getName());
    }
    // The introspector fills the passed array by position; a null entry means no explicit name was
    // found for that constant.
    String[] names = introspector.findEnumValues((Class<Enum<?>>) cls, all, new String[all.length]);
    HashMap<String,Enum<?>> nameLookup = new HashMap<String,Enum<?>>();
    // This loop runs forward, so on a duplicate name the later-declared constant overwrites the
    // earlier one.
    for (int i = 0, len = all.length; i < len; ++i) {
      String name = names[i];
      if (name == null) {
        name = all[i].name();
      }
      nameLookup.put(name, all[i]);
    }
    return new EnumLookup((Class<Enum<?>>) cls, all, nameLookup);
  }

 /**
  * Keys come from toString(); as in fromJsonValue, iteration is backward, so on duplicates the
  * earliest constant wins.
  */
 public static EnumLookup fromToString(Class<?> cls) {
    Enum<?>[] all = (Enum<?>[]) cls.getEnumConstants();
    HashMap<String, Enum<?>> nameToEnum = new HashMap<String, Enum<?>>();
    for (int i = all.length; --i >= 0; ) {
      Enum<?> e = all[i];
      nameToEnum.put(e.toString(), e);
    }
    return new EnumLookup((Class<Enum<?>>) cls, all, nameToEnum);
  }

  public Class<Enum<?>> enumClass;
  public Enum<?>[] constants;
  public HashMap<String, Enum<?>> lookup;

  public final static class Surrogate implements Serializable {
    public final Class<Enum<?>> enumClass;
    public final SerializableString[] surrogates;
    public Surrogate(Class<Enum<?>> e, SerializableString[] s) {
      enumClass = e;
      surrogates = s;
    }
  }
}

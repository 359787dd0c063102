/*
 * Exposes four completion counts (current hour, day, week and total) to Rhino scripts as read-only
 * properties. The four-argument constructor fixes the counts, and JSGetter-mapped getters read
 * them. Before scripts use the object, load must be called with a scope so the object takes that
 * scope as its parent and the prototype registered there under its class name.
 */
package com.brabelia.mobilesurveysdk.scripting.trigger.rhino.objects;

import kotlin.jvm.internal.Intrinsics;

import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;
import org.mozilla.javascript.annotations.JSGetter;

public final class CountersRhinoCoreObj extends ScriptableObject {
  private double hour;
  private double day;
  private double week;
  private double total;
  
  @Override
  public final String getClassName() {
    // load looks up the prototype under this name, so it must match the name the class was
    // registered with in the scope.
    return "CounterCoreObj";
  }
  
  @JSGetter("completesCurrentHour")
  public final double getHourTotal() {
    return this.hour;
  }
  
  @JSGetter("completesCurrentDay")
  public final double getDayTotal() {
    return this.day;
  }
  
  @JSGetter("completesCurrentWeek")
  public final double getWeekTotal() {
    return this.week;
  }
  
  @JSGetter("completesTotal")
  public final double getTotal() {
    return this.total;
  }
  
  public final void load(Scriptable scope) {
    Intrinsics.checkNotNullParameter(scope, "scope");
    setParentScope(scope);
    setPrototype(ScriptableObject.getClassPrototype(scope, this.getClassName()));
  }
  
  /**
   * Leaves all four counts at zero; Rhino's class registration needs a public no-argument
   * constructor like this one.
   */
  @SuppressWarnings("unused")
  public CountersRhinoCoreObj() {}
  
  public CountersRhinoCoreObj(double hour, double day, double week, double total) {
    this.hour = hour;
    this.day = day;
    this.week = week;
    this.total = total;
  }
}

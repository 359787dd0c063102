/*
 * Mutable per-script fields tied to a Rhino scope and function; the constructor starts index at
 * -1.
 */
package app.core;

import org.mozilla.javascript.Function;
import org.mozilla.javascript.Scriptable;

public final class ScriptState
{
  public int index;
  public String source;
  public String name;
  public int line;
  public StringBuilder buffer;
  public int column;
  public Scriptable scope;
  public Function function;
  public boolean active;

  public ScriptState()
  {
    index = -1;
  }
}

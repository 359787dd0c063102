/*
 * Abstract base for objects that can be reset and dumped.
 */
package app.core;

import java.io.PrintWriter;

public abstract class Dumpable {
    public abstract void reset();

    @Deprecated
    public abstract void dump(String s, PrintWriter writer);
}

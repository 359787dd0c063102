/*
 * A content-free Gson JsonElement exposed as the static instance. deepCopy returns that instance,
 * and all SharedInstance objects compare equal and share one hash code.
 */
package app.core;

import com.google.gson.JsonElement;

public final class SharedInstance extends JsonElement
{
    public static final SharedInstance instance;
    
    @Deprecated
    public SharedInstance() {
    }
    
    @Override
    public final SharedInstance deepCopy() {
        return instance;
    }

    @Override
    public final int hashCode() {
        return SharedInstance.class.hashCode();
    }
    
    @Override
    public final boolean equals(final Object o) {
        return this == o || o instanceof SharedInstance;
    }
    
    static {
        instance = new SharedInstance();
    }
}

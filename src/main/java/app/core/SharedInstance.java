package app.core;

/**
 * All instances are equal and share one hash. The deprecated constructor therefore yields values
 * indistinguishable from instance.
 */
public final class SharedInstance extends ValueNode
{
    public static final SharedInstance instance;
    
    @Deprecated
    public SharedInstance() {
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

package app.core;

public abstract class ClaimMatcher<T> extends
        ClassTypedSerializer<T>
{

    public ClaimMatcher(Class<T> t)
    { super(t); }

    public ClaimMatcher(BeanProperty2 property)
    { super(property); }

    public ClaimMatcher(ClaimMatcher<?> delegate)
    { super(delegate.type, (byte) 0); }

    /**
     * The marker argument is not passed on; the superclass always receives zero.
     */
    public ClaimMatcher(Class<?> type, byte marker)
    { super(type, (byte) 0); }

    protected abstract ClaimMatcher<?> narrow(ClaimFilter filter);

    /**
     * A null filter returns this same matcher unchanged; any other filter goes to the subclass's
     * narrow.
     */
    public final ClaimMatcher<?> refine(ClaimFilter filter)
    {
        if(filter == null) return this;
        return narrow(filter);
    }

    public abstract boolean matches(T value);
}

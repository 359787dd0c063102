/*
 * Abstract base for typed matchers: subclasses supply matches to test a value of T and narrow to
 * build a variant for a TypeSerializer filter, which callers reach through refine.
 */
package app.core;

import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.jsontype.TypeSerializer;

public abstract class ClaimMatcher<T> extends
        ClassTypedSerializer<T>
{

    public ClaimMatcher(Class<T> t)
    { super(t); }

    public ClaimMatcher(JavaType property)
    { super(property); }

    public ClaimMatcher(ClaimMatcher<?> delegate)
    { super(delegate.type, (byte) 0); }

    public ClaimMatcher(Class<?> type, byte marker)
    { super(type, (byte) 0); }

    protected abstract ClaimMatcher<?> narrow(TypeSerializer filter);

    public final ClaimMatcher<?> refine(TypeSerializer filter)
    {
        // A null filter leaves this matcher unchanged instead of calling narrow.
        if(filter == null) return this;
        return narrow(filter);
    }

    public abstract boolean matches(T value);
}

/*
 * Serializable key that pairs a class with an optional name. Equality and hashing use only the
 * class; the name appears only in toString.
 */
package app.core;

import android.animation.Animator;

import java.io.Serializable;

public final class NamedType implements Serializable
{
    public Class<?> type;
    private int typeHash;
    public String name;
    
    public NamedType(final Class<?> type) {
        this(type, null);
    }
    
    public NamedType(final Class<?> type, final String name) {
        this.type = type;
        // The hash is precomputed from the class name, so equal classes always give equal hashes.
        // A null type throws here.
        this.typeHash = type.getName().hashCode();
        // An empty name is stored as null, so both print as null.
        this.name = ((name == null || name.length() == 0) ? null : name);
    }
    
    @Override
    public final boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (o == null) {
            return false;
        }
        // Requires the exact same runtime class, not a subclass.
        if (o.getClass() != this.getClass()) {
            return false;
        }
        final NamedType namedType = (NamedType)o;
        return this.type == namedType.type;
    }
    
    @Override
    public final int hashCode() {
        return this.typeHash;
    }
    
    @Override
    public final String toString() {
        // Example: NamedType(String.class, "id") prints [NamedType, class java.lang.String, name:
        // 'id'].
        return new StringBuilder("[NamedType, class ").append(this.type.getName()).append(", name: ").append((this.name == null) ? "null" : new StringBuilder("'").append(this.name).append("'").toString()).append("]").toString();
    }
    
    interface AnimationListener
    {
        void onAnimationPause(final Animator p0);
        
        void onAnimationResume(final Animator p0);
    }
}

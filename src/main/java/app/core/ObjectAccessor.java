package app.core;

import java.lang.reflect.AccessibleObject;

/**
 * Makes a field, method or constructor accessible for reflection.
 */
abstract class ObjectAccessor {
    public abstract void makeAccessible(AccessibleObject object);
}

/*
 * Disables Java language access checks on the reflected field, method or constructor it is given.
 */
package app.core;

import java.lang.reflect.AccessibleObject;

final class AccessibleObjectSetter extends ObjectAccessor {
    @Override
    public void makeAccessible(AccessibleObject object) {
        object.setAccessible(true);
    }
}

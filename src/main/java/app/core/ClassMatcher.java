/*
 * Decides whether a class is one of, or a subtype of, a given set of types. The factory picks a
 * one-type or many-type matcher by array length, and returns the shared base instance for a null
 * or empty array.
 */
package app.core;

import java.io.Serializable;

/**
 * Tests classes against a set of types; the base instance matches nothing.
 */
public class ClassMatcher implements Serializable {

    static final class SingleClassMatcher extends ClassMatcher {

        private final Class<?> type;

        public SingleClassMatcher(Class<?> type) {
            this.type = type;
        }

        @Override
        public final boolean matches(Class<?> clazz) {
            // A class matches when it is the type itself or a subclass or implementer of it; for
            // type Number, Integer matches but Object does not.
            return clazz == type || type.isAssignableFrom(clazz);
        }

    }

    static final class MultiClassMatcher extends ClassMatcher implements Serializable {

        private final Class<?>[] classes;

        public MultiClassMatcher(Class<?>[] classes) {
            // The array is kept as given, so later changes to it by the caller alter what matches.
            this.classes = classes;
        }

        @Override
        public final boolean matches(Class<?> clazz) {
            for (Class type : classes) {
                if ((clazz == type) || type.isAssignableFrom(clazz)) {
                    return true;
                }
            }
            return false;
        }

    }

    public static ClassMatcher of(Class<?>[] types) {
        if (types == null) {
            return ANY_MATCHER;
        }
        switch (types.length) {
            case 0:
                return ANY_MATCHER;
            case 1:
                return new SingleClassMatcher(types[0]);
            default:
                return new MultiClassMatcher(types);
        }
    }

    public boolean matches(Class<?> clazz) {
        return false;
    }


    private static ClassMatcher ANY_MATCHER = new ClassMatcher();
}

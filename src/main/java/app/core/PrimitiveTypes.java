/*
 * Maps the nine primitive types, void included, to their wrapper classes. This gives a primitive
 * test and a boxing lookup over one table built once at class load.
 */
package app.core;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class PrimitiveTypes
{
    /**
     * Read-only once the static block finishes; calling put on it throws
     * UnsupportedOperationException.
     */
    private static final Map<Class<?>, Class<?>> PRIMITIVE_TO_WRAPPER;

    static {
        Map primitiveToWrapper = new HashMap(16);
        Map wrapperToPrimitive = new HashMap(16);

        primitiveToWrapper.put(Boolean.TYPE, Boolean.class);
        wrapperToPrimitive.put(Boolean.class, Boolean.TYPE);
        primitiveToWrapper.put(Byte.TYPE, Byte.class);
        wrapperToPrimitive.put(Byte.class, Byte.TYPE);
        primitiveToWrapper.put(Character.TYPE, Character.class);
        wrapperToPrimitive.put(Character.class, Character.TYPE);
        primitiveToWrapper.put(Double.TYPE, Double.class);
        wrapperToPrimitive.put(Double.class, Double.TYPE);
        primitiveToWrapper.put(Float.TYPE, Float.class);
        wrapperToPrimitive.put(Float.class, Float.TYPE);
        primitiveToWrapper.put(Integer.TYPE, Integer.class);
        wrapperToPrimitive.put(Integer.class, Integer.TYPE);
        primitiveToWrapper.put(Long.TYPE, Long.class);
        wrapperToPrimitive.put(Long.class, Long.TYPE);
        primitiveToWrapper.put(Short.TYPE, Short.class);
        wrapperToPrimitive.put(Short.class, Short.TYPE);
        primitiveToWrapper.put(Void.TYPE, Void.class);
        wrapperToPrimitive.put(Void.class, Void.TYPE);

        PRIMITIVE_TO_WRAPPER = Collections.unmodifiableMap(primitiveToWrapper);

        Collections.unmodifiableMap(wrapperToPrimitive);
    }

    public static boolean isPrimitive(Type type)
    {
        // Only exact primitive Class keys match: int.class gives true, while Integer.class, a
        // ParameterizedType or null give false.
        return PRIMITIVE_TO_WRAPPER.containsKey(type);
    }

    public static <T> Class<T> wrap(Class<T> aCls)
    {
        Class cls = PRIMITIVE_TO_WRAPPER.get(aCls);

        // Non-primitive classes come back unchanged: wrap(int.class) returns Integer.class,
        // wrap(String.class) returns String.class, and wrap(Integer.class) returns Integer.class.
        return cls == null ? aCls : cls;
    }

}

/*
 * Maps each primitive class, including void, to its wrapper class, so callers can test whether a
 * Type is primitive and swap a primitive class for its boxed form. The map is filled once in the
 * static initializer and then exposed only through an unmodifiable view.
 */
package app.core;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class PrimitiveWrappers {
    /**
     * Nine entries keyed by the primitive Class objects such as int.class; read-only after class
     * initialization.
     */
    private static final Map<Class<?>, Class<?>> primitiveToWrapper;

    static {
        HashMap primitiveToWrapperMap = new HashMap(16);
        HashMap wrapperToPrimitiveMap = new HashMap(16);

        // 布尔类型
        primitiveToWrapperMap.put(Boolean.TYPE, Boolean.class);
        wrapperToPrimitiveMap.put(Boolean.class, Boolean.TYPE);

        // 字节类型
        primitiveToWrapperMap.put(Byte.TYPE, Byte.class);
        wrapperToPrimitiveMap.put(Byte.class, Byte.TYPE);

        // 字符类型
        primitiveToWrapperMap.put(Character.TYPE, Character.class);
        wrapperToPrimitiveMap.put(Character.class, Character.TYPE);

        // 双精度类型
        primitiveToWrapperMap.put(Double.TYPE, Double.class);
        wrapperToPrimitiveMap.put(Double.class, Double.TYPE);

        // 浮点类型
        primitiveToWrapperMap.put(Float.TYPE, Float.class);
        wrapperToPrimitiveMap.put(Float.class, Float.TYPE);

        // 整型
        primitiveToWrapperMap.put(Integer.TYPE, Integer.class);
        wrapperToPrimitiveMap.put(Integer.class, Integer.TYPE);

        // 长整型
        primitiveToWrapperMap.put(Long.TYPE, Long.class);
        wrapperToPrimitiveMap.put(Long.class, Long.TYPE);

        // 短整型
        primitiveToWrapperMap.put(Short.TYPE, Short.class);
        wrapperToPrimitiveMap.put(Short.class, Short.TYPE);

        // 空类型
        primitiveToWrapperMap.put(Void.TYPE, Void.class);
        wrapperToPrimitiveMap.put(Void.class, Void.TYPE);

        // 不可变的Map映射
        primitiveToWrapper = Collections.unmodifiableMap(primitiveToWrapperMap);
        Collections.unmodifiableMap(wrapperToPrimitiveMap);
    }

    /**
     * The lookup is by key, so int.class and void.class return true, while Integer.class or a
     * parameterized Type returns false.
     */
    public static boolean isPrimitive(Type type) {
        return primitiveToWrapper.containsKey(type);
    }

    /**
     * 将基本类型转换为包装类型
     *
     * @param cls 输入的类型
     * @return 对应的包装类型；不是基本类型时返回原类型
     */
    public static <T> Class<T> wrap(Class<T> cls) {
        // 如果输入为空，则抛出异常；否则获取对应的包装类
        if (cls == null) {
            throw new NullPointerException();
        }
        // Example: wrap(int.class) returns Integer.class, while wrap(String.class) finds no entry
        // and returns String.class itself.
        Class<T> wrappedClass = (Class<T>) primitiveToWrapper.get(cls);
        return wrappedClass == null ? cls : wrappedClass;
    }
}

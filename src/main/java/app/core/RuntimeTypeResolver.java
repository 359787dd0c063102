package app.core;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;

/**
 * Выбирает адаптер по фактическому типу объекта во время выполнения.
 */
public final class RuntimeTypeResolver {

    /**
     * Если адаптер для фактического типа относится к {@link AdapterFactory2} или
     * {@link ReflectiveTypeAdapterFactory.Adapter}, а адаптер для объявленного класса — нет,
     * возвращается адаптер объявленного класса.
     */
    public static TypeAdapter resolveByClass(Gson ctx, Class declaredType, Object runtimeObj) {
        // A null object gives no runtime type, so the declared class is used and the fallback
        // below is skipped.
        final Class runtimeType = (runtimeObj != null) ? runtimeObj.getClass() : declaredType;
        final TypeAdapter adapter = ctx.getAdapter(TypeToken.get((Type) runtimeType));
        // When the runtime class is the declared one, its adapter is returned as is, even if it is
        // one of the two kinds.
        if (declaredType != runtimeType
                && ((adapter instanceof AdapterFactory2) || (adapter instanceof ReflectiveTypeAdapterFactory.Adapter))) {
            final TypeAdapter declaredAdapter = ctx.getAdapter(declaredType);
            if (!((declaredAdapter instanceof AdapterFactory2)
                    || (declaredAdapter instanceof ReflectiveTypeAdapterFactory.Adapter))) {
                return declaredAdapter;
            }
        }
        return adapter;
    }

    /**
     * То же для {@link TypeToken}: фактический тип берётся у объекта, только если
     * объявленный тип — {@code Object}, переменная типа или класс.
     */
    public static TypeAdapter resolveByType(Gson ctx, TypeToken declaredTypeRef, Object runtimeObj) {
        final Type declaredType = declaredTypeRef.getType();
        // Parameterized and wildcard declared types are kept even for non-null objects, e.g.
        // List<String> stays List<String>.
        final Type runtimeType =
                (runtimeObj != null
                                && (declaredType == Object.class
                                        || declaredType instanceof TypeVariable
                                        || declaredType instanceof Class))
                        ? runtimeObj.getClass()
                        : declaredType;
        final TypeAdapter adapter = ctx.getAdapter(TypeToken.get(runtimeType));
        if (declaredType != runtimeType
                && ((adapter instanceof AdapterFactory2) || (adapter instanceof ReflectiveTypeAdapterFactory.Adapter))) {
            // Looking up declaredTypeRef itself keeps its generic arguments for the lookup.
            final TypeAdapter declaredAdapter = ctx.getAdapter(declaredTypeRef);
            if (!((declaredAdapter instanceof AdapterFactory2)
                    || (declaredAdapter instanceof ReflectiveTypeAdapterFactory.Adapter))) {
                return declaredAdapter;
            }
        }
        return adapter;
    }
}

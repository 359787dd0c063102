/*
 * Installs a LayoutInflater.Factory2 through setFactory2. Below API 21 it also writes a factory
 * straight into the inflater's private mFactory2 field by reflection, preferring whatever Factory2
 * getFactory() already returns over the argument.
 */
package app.core;

import android.os.Build;
import android.view.LayoutInflater;

import java.lang.reflect.Field;

public final class LayoutInflaterCompat {
    private static Field factory2Field;
    private static boolean fieldLookedUp;

    private static void setFactoryViaReflection(LayoutInflater inflater, LayoutInflater.Factory2 factory) {
        // The field lookup is attempted once and remembered; if it fails, factory2Field stays null
        // and every later write is skipped.
        if (!fieldLookedUp) {
            try {
                factory2Field = LayoutInflater.class.getDeclaredField("mFactory2");
                factory2Field.setAccessible(true);
            } catch (NoSuchFieldException e) {
            }

            fieldLookedUp = true;
        }

        Field field2 = factory2Field;
        if (field2 != null) {
            try {
                // An access failure is ignored, leaving setFactory2's effect as the only change.
                field2.set(inflater, factory);
            } catch (IllegalAccessException e) {
            }

        }
    }

    public static void setFactory(LayoutInflater inflater, LayoutInflater.Factory2 factory) {
        inflater.setFactory2(factory);
        if (Build.VERSION.SDK_INT < 21) {
            LayoutInflater.Factory factory1 = inflater.getFactory();
            if (factory1 instanceof LayoutInflater.Factory2) {
                setFactoryViaReflection(inflater, (LayoutInflater.Factory2) factory1);
            } else {
                setFactoryViaReflection(inflater, factory);
            }
        }

    }
}

package app.core;

import com.google.gson.Gson;

import java.lang.reflect.Field;

/**
 * Written for the build: the hand-written readJson/writeJson of the models read Gson's excluder flag
 * requireExpose (set by GsonBuilder.excludeFieldsWithoutExposeAnnotation()), which the served Gson
 * keeps private. This answers it through the public API: a plain field without @Expose is excluded
 * only when that flag is set.
 */
public final class ExposeCheck {

    private String withoutExpose;

    private ExposeCheck() {
    }

    public static boolean requireExpose(Gson gson) {
        try {
            Field field = ExposeCheck.class.getDeclaredField("withoutExpose");
            return gson.excluder().excludeField(field, true);
        } catch (NoSuchFieldException e) {
            throw new AssertionError(e);
        }
    }
}

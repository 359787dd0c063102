package app.core;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Empty subclass that fixes TypeToken's type argument to List<String>.
 */
public final class StringListType extends TypeToken<List<String>> {
}

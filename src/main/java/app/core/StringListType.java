package app.core;

import java.util.List;

/**
 * Empty subclass that fixes TypeReference's type argument to List<String>.
 */
public final class StringListType extends TypeReference<List<String>> {
}

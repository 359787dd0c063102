/*
 * Declares a description, string formatting of a value (optionally for a given class), and mapping
 * a string id to a Jackson JavaType within a DatabindContext.
 */
package app.core;

import com.fasterxml.jackson.databind.DatabindContext;
import com.fasterxml.jackson.databind.JavaType;

public interface StringLookup {
    String describe();
    String formatValue(final Object value);
    String formatValueAs(final Object value, final Class<?> type);
    JavaType createRequest(final DatabindContext context, final String id);
}

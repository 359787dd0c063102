package app.core;

/**
 * Formats values as text and builds a request for an id.
 */
public interface StringLookup {
    String describe();
    String formatValue(final Object value);
    String formatValueAs(final Object value, final Class<?> type);
    BeanProperty2 createRequest(final Request context, final String id);
}

/*
 * Base Jackson serializer for date-like values that chooses between numeric timestamps and
 * formatted strings. createContextual reads a property's format annotation and asks the subclass,
 * through withFormat, for a configured copy. Subclasses consult isTimestamp when writing, and
 * toEpochMillis supplies the millisecond value used for the emptiness check.
 */
package app.core;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.databind.BeanProperty;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.ser.ContextualSerializer;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

public abstract class DateSerializerBase<T> extends StdTypeSerializer<T> implements ContextualSerializer
{
    protected final DateFormat format;
    /**
     * Null means undecided, so isTimestamp falls back to the format and then the provider setting.
     */
    private Boolean useTimestamp;
    
    protected DateSerializerBase(final Class<T> clazz, final Boolean useTimestamp, final DateFormat format) {
        super(clazz);
        this.useTimestamp = useTimestamp;
        this.format = format;
    }
    
    /**
     * createContextual passes (TRUE, null) for numeric shapes and (FALSE, a configured format) for
     * the STRING shape.
     */
    public abstract DateSerializerBase<T> withFormat(final Boolean p0, final DateFormat p1);
    
    protected abstract long toEpochMillis(final T p0);
    
    @Override
    public final JsonSerializer<?> createContextual(final SerializerProvider serializerProvider, final BeanProperty property) {
        // With no property (such as a root value), no format annotation, or another shape such as
        // ANY, the serializer returns itself unchanged.
        if (property != null) {
            final JsonFormat.Value format = serializerProvider.getAnnotationIntrospector().findFormat(property.getMember());
            if (format != null) {
                final JsonFormat.Shape shape = format.getShape();
                if (shape == JsonFormat.Shape.NUMBER || shape == JsonFormat.Shape.NUMBER_INT || shape == JsonFormat.Shape.NUMBER_FLOAT) {
                    return this.withFormat(Boolean.TRUE, null);
                }
                if (format.getShape() == JsonFormat.Shape.STRING) {
                    TimeZone timeZone = format.getTimeZone();
                    // A null or empty pattern falls back to a date-time pattern with milliseconds
                    // and a zone offset.
                    final String pattern = (format.getPattern() != null && format.getPattern().length() > 0) ? format.getPattern() : "yyyy-MM-dd'T'HH:mm:ss.SSSZ";
                    final Locale locale = (format.getLocale() != null) ? format.getLocale() : serializerProvider.getLocale();
                    final DateFormat dateFormat = new SimpleDateFormat(pattern, locale);
                    // The zone comes from the annotation first, then the config default, then
                    // UTC.
                    if (timeZone == null) {
                        final TimeZone defaultZone = serializerProvider.getTimeZone();
                        timeZone = (defaultZone == null) ? TimeZone.getTimeZone("UTC") : defaultZone;
                    }
                    dateFormat.setTimeZone(timeZone);
                    return this.withFormat(Boolean.FALSE, dateFormat);
                }
            }
        }
        return this;
    }
    
    @Override
    public final boolean isEmpty(final SerializerProvider serializerProvider, final T t) {
        // Null values and the epoch instant (millis 0) both count as empty, so with non-empty
        // inclusion a 1970-01-01T00:00:00Z value is left out.
        return t == null || this.toEpochMillis(t) == 0L;
    }
    
    /**
     * Precedence: an explicit flag wins, then any set format means false, then the provider's
     * WRITE_DATES_AS_TIMESTAMPS. A null provider throws, naming the handled type.
     */
    protected final boolean isTimestamp(final SerializerProvider serializerProvider) {
        final Boolean useTimestamp = this.useTimestamp;
        if (useTimestamp != null) {
            return useTimestamp;
        }
        if (this.format == null) {
            if (serializerProvider != null) {
                return serializerProvider.isEnabled(SerializationFeature.WRITE_DATES_AS_TIMESTAMPS);
            }
            throw new IllegalArgumentException(new StringBuilder("Null SerializerProvider passed for ").append(this.handledType().getName()).toString());
        }
        else {
            return false;
        }
    }
}

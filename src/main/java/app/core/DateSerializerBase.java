package app.core;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Subclasses supply epoch millis and a copy with new timestamp and format settings.
 */
public abstract class DateSerializerBase<T> extends StdTypeSerializer<T> implements ContextualSerializer
{
    protected final DateFormat format;
    /**
     * Null means decide at write time in isTimestamp.
     */
    private Boolean useTimestamp;
    
    protected DateSerializerBase(final Class<T> clazz, final Boolean useTimestamp, final DateFormat format) {
        super(clazz);
        this.useTimestamp = useTimestamp;
        this.format = format;
    }
    
    public abstract DateSerializerBase<T> withFormat(final Boolean p0, final DateFormat p1);
    
    protected abstract long toEpochMillis(final T p0);
    
    @Override
    public final JsonSerializer<?> createContextual(final SerializerProvider serializerProvider, final BeanProperty property) {
        if (property != null) {
            final FormatSupport.FormatValue format = serializerProvider.config.getAnnotationIntrospector().findFormat((AnnotatedMember)property.getMember());
            if (format != null) {
                final FormatSupport.Shape shape = format.shape;
                // Any numeric shape forces timestamps and drops the format.
                if (shape == FormatSupport.Shape.NUMBER || shape == FormatSupport.Shape.NUMBER_INT || shape == FormatSupport.Shape.NUMBER_FLOAT) {
                    return this.withFormat(Boolean.TRUE, null);
                }
                if (format.shape == FormatSupport.Shape.STRING) {
                    TimeZone timeZone = format.getTimeZone();
                    // A missing or empty pattern falls back to this default, with milliseconds and
                    // a numeric zone offset.
                    final String pattern = (format.pattern != null && format.pattern.length() > 0) ? format.pattern : "yyyy-MM-dd'T'HH:mm:ss.SSSZ";
                    final Locale locale = (format.locale != null) ? format.locale : serializerProvider.config.defaults.locale;
                    final DateFormat dateFormat = new SimpleDateFormat(pattern, locale);
                    // The zone comes from the annotation first, then the config default, then
                    // ParentConfig.DEFAULT_TIMEZONE.
                    if (timeZone == null) {
                        final TimeZone defaultZone = serializerProvider.config.defaults.timeZone;
                        timeZone = (defaultZone == null) ? ParentConfig.DEFAULT_TIMEZONE : defaultZone;
                    }
                    dateFormat.setTimeZone(timeZone);
                    return this.withFormat(Boolean.FALSE, dateFormat);
                }
            }
        }
        // With no property, no format, or another shape, this serializer is kept unchanged.
        return this;
    }
    
    @Override
    public final boolean isEmpty(final SerializerProvider serializerProvider, final T t) {
        // A value at epoch millis 0 counts as empty, just like null.
        return t == null || this.toEpochMillis(t) == 0L;
    }
    
    protected final boolean isTimestamp(final SerializerProvider serializerProvider) {
        final Boolean useTimestamp = this.useTimestamp;
        // An explicit setting wins over both format and provider.
        if (useTimestamp != null) {
            return useTimestamp;
        }
        if (this.format == null) {
            if (serializerProvider != null) {
                // Otherwise the WRITE_DATES_AS_TIMESTAMPS bit in the provider's feature mask
                // decides.
                return (serializerProvider.config.features & SerializationFeature.WRITE_DATES_AS_TIMESTAMPS.mask) != 0x0L;
            }
            // A null provider throws only when neither a setting nor a format is present.
            throw new IllegalArgumentException(new StringBuilder("Null SerializerProvider passed for ").append(this.handledType().getName()).toString());
        }
        else {
            // A configured format means string output.
            return false;
        }
    }
}

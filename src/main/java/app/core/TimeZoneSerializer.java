package app.core;

import java.util.TimeZone;

/**
 * Writes a TimeZone as its ID string, e.g. "UTC".
 */
public final class TimeZoneSerializer extends StdTypeSerializer {
    @Override
    public final void serializeWithType(Object obj, JsonGenerator jsonGenerator, SerializerProvider serializerProvider, ClaimFilter typeSerializer) {
        TimeZone timeZone = (TimeZone) obj;
        // Passes TimeZone.class rather than the runtime subclass as the type.
        typeSerializer.writeTypeHeader(timeZone, jsonGenerator, TimeZone.class);
        jsonGenerator.writeString(timeZone.getID());
        typeSerializer.writeTypeSuffix(timeZone, jsonGenerator);
    }

    @Override
    public final void serializeContent(Object obj, JsonGenerator jsonGenerator, SerializerProvider serializerProvider) {
        jsonGenerator.writeString(((TimeZone) obj).getID());
    }

    public TimeZoneSerializer() {
        super(TimeZone.class);
    }
}

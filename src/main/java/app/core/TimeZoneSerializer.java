/*
 * Writes a TimeZone as a JSON string holding its ID, such as "UTC", with or without a type
 * wrapper.
 */
package app.core;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.jsontype.TypeSerializer;

import java.io.IOException;
import java.util.TimeZone;

public final class TimeZoneSerializer extends StdTypeSerializer {
    /**
     * TimeZone.class is passed as the type so the type id names TimeZone rather than the runtime
     * subclass of the zone object.
     */
    @Override
    public final void serializeWithType(Object obj, JsonGenerator jsonGenerator, SerializerProvider serializerProvider, TypeSerializer typeSerializer) throws IOException {
        TimeZone timeZone = (TimeZone) obj;
        typeSerializer.writeTypePrefixForScalar(timeZone, jsonGenerator, TimeZone.class);
        jsonGenerator.writeString(timeZone.getID());
        typeSerializer.writeTypeSuffixForScalar(timeZone, jsonGenerator);
    }

    @Override
    public final void serialize(Object obj, JsonGenerator jsonGenerator, SerializerProvider serializerProvider) throws IOException {
        jsonGenerator.writeString(((TimeZone) obj).getID());
    }

    public TimeZoneSerializer() {
        super(TimeZone.class);
    }
}

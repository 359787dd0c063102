/*
 * Single callback receiving a value, JSON generator, provider and ClaimSerializerBase.
 */
package app.core;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.SerializerProvider;

public interface RequestHandler {
    public abstract void handleRequest( Object o, JsonGenerator gen, SerializerProvider provider, ClaimSerializerBase serializer );
}

/*
 * Turns the current JSON token into a Java String for Jackson, accepting text, a one-element array
 * when unwrapping is enabled, embedded objects and other scalars. deserialize and
 * deserializeWithType both call the same routine, so type information is never consulted. A shared
 * INSTANCE is exposed and isCachable lets Jackson reuse it.
 */
package app.core;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.annotation.JacksonStdImpl;
import com.fasterxml.jackson.databind.deser.std.StdScalarDeserializer;
import com.fasterxml.jackson.databind.jsontype.TypeDeserializer;

import java.io.IOException;

@JacksonStdImpl
public final class StringDeserializer extends StdScalarDeserializer<String> {
    public static final StringDeserializer INSTANCE = new StringDeserializer();

    public StringDeserializer() {
        super(String.class);
    }

    private final String deserializeString(JsonParser parser, DeserializationContext context) throws IOException {
        if (parser.hasToken(JsonToken.VALUE_STRING)) {
            return parser.getText();
        }
        JsonToken curr = parser.getCurrentToken();
        // Unwrap a single-element array only when UNWRAP_SINGLE_VALUE_ARRAYS is enabled
        if (curr == JsonToken.START_ARRAY && context.isEnabled(DeserializationFeature.UNWRAP_SINGLE_VALUE_ARRAYS)) {
            // Step onto the first element for _parseString, then require the next token to be
            // END_ARRAY: ["a"] yields "a", while ["a","b"] throws.
            parser.nextToken();
            String parsed = _parseString(parser, context);
            if (parser.nextToken() == JsonToken.END_ARRAY) {
                return parsed;
            }
            throw context.wrongTokenException(parser, String.class, JsonToken.END_ARRAY, "Attempted to unwrap single value array for single 'String' value but there was more than a single value in the array");
        } else if (curr == JsonToken.VALUE_EMBEDDED_OBJECT) {
            Object parsedValue = parser.getEmbeddedObject();
            if (parsedValue instanceof byte[]) {
                // Binary payloads become Base64 text in the context's variant; false means no line
                // breaks are inserted.
                return context.getBase64Variant().encode((byte[]) parsedValue, false);
            }
            if (parsedValue == null) {
                return null;
            }
            return parsedValue.toString();
        } else {
            // Other scalars come back as text, such as "12" for the number 12; where this returns
            // null, handleUnexpectedToken either reports the error or returns a value from a
            // registered handler.
            String value = parser.getValueAsString();
            if (value != null) {
                return value;
            }
            return (String) context.handleUnexpectedToken(_valueClass, parser);
        }
    }

    @Override
    public final boolean isCachable() {
        return true;
    }

    @Override
    public final String deserialize(JsonParser parser, DeserializationContext context) throws IOException {
        return deserializeString(parser, context);
    }

    @Override
    public final String deserializeWithType(JsonParser parser, DeserializationContext context, TypeDeserializer typeDeserializer) throws IOException {
        return deserializeString(parser, context);
    }
}

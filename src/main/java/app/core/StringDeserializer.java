package app.core;

@JacksonStdImpl
public final class StringDeserializer extends StdScalarDeserializer<String> {
    public static final StringDeserializer INSTANCE = new StringDeserializer();

    public StringDeserializer() {
        super(String.class);
    }

    private final String deserializeString(JsonParser parser, DeserializationContext context) throws JsonMappingException, JsonProcessingException {
        if (parser.hasToken(JsonToken.VALUE_STRING)) {
            return parser.getText();
        }
        JsonToken curr = parser.getCurrentToken();
        // Unwrap a single-element array only when UNWRAP_SINGLE_VALUE_ARRAYS is enabled
        if (curr == JsonToken.START_ARRAY && (DeserializationFeature.UNWRAP_SINGLE_VALUE_ARRAYS._mask & context._featureFlags) != 0) {
            parser.nextToken();
            String parsed = _parseString(parser, context);
            if (parser.nextToken() == JsonToken.END_ARRAY) {
                return parsed;
            }
            throw DeserializationContext.wrongTokenException(parser, JsonToken.END_ARRAY, "Attempted to unwrap single value array for single 'String' value but there was more than a single value in the array");
        } else if (curr == JsonToken.VALUE_EMBEDDED_OBJECT) {
            Object parsedValue = parser.getEmbeddedObject();
            if (parsedValue instanceof byte[]) {
                // Binary embedded values become base64 text in the configured default variant,
                // without surrounding quotes.
                return context._config._base._defaultBase64.encode((byte[]) parsedValue, false);
            }
            if (parsedValue == null) {
                return null;
            }
            return parsedValue.toString();
        } else {
            // Numbers, booleans and other scalars use their text form; tokens with none, such as
            // an object start, raise a mapping error.
            String value = parser.getValueAsString();
            if (value != null) {
                return value;
            }
            throw context.mappingException(_valueClass, parser.getCurrentToken());
        }
    }

    @Override
    public final boolean isCachable() {
        return true;
    }

    @Override
    public final String deserialize(JsonParser parser, DeserializationContext context) throws JsonMappingException, JsonProcessingException {
        return deserializeString(parser, context);
    }

    /**
     * Type information is ignored, so a String reads the same with or without polymorphic typing.
     */
    @Override
    public final String deserializeWithType(JsonParser parser, DeserializationContext context, TypeDeserializer typeDeserializer) throws JsonMappingException, JsonProcessingException {
        return deserializeString(parser, context);
    }
}

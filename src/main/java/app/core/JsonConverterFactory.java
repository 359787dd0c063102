package app.core;

import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.ObjectCodec;
import com.fasterxml.jackson.databind.ObjectMapper;

/**
 * A JSON factory that uses an {@link ObjectMapper ObjectMapper} as its codec.
 */
public final class JsonConverterFactory extends JsonFactory {

    /**
     * Instantiates a new instance with a default {@link ObjectMapper ObjectMapper} created for this factory
     */
    public JsonConverterFactory() {
        this(null);
    }

    /**
     * Instantiates a new instance with the specified {@link ObjectMapper ObjectMapper} as its codec
     *
     * @param mapper the objectmapper to use, or null to create a default one
     */
    public JsonConverterFactory(ObjectMapper mapper) {
        super(mapper);
        if (mapper == null) {
            // The mapper is created after super() because it needs this factory as its argument.
            // super() receives null in this case.
            _objectCodec = new ObjectMapper(this);
        }
    }

    @Override
    public final String getFormatName() {
        return "JSON";
    }

    @Override
    public final ObjectCodec getCodec() {
        // Throws ClassCastException if the codec has been replaced by something that is not an
        // ObjectMapper.
        return (ObjectMapper) _objectCodec;
    }
}

/*
 * Jackson serializer bound to Object that rejects every value. serialize throws a
 * JsonGenerationException built from the message given at construction and the current generator.
 */
package app.core;

import com.fasterxml.jackson.core.JsonGenerationException;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.SerializerProvider;

public final class ErrorThrower extends ClassTypedSerializer<Object> {
    private String errorMessage;

    public ErrorThrower(String errorMessage) {
        super(Object.class);
        this.errorMessage = errorMessage;
    }

    @Override
    public final void serialize(Object value, JsonGenerator gen, SerializerProvider provider) {
        String message = this.errorMessage;
        try {
            throw new JsonGenerationException(message, gen);
        } catch (Throwable thrown) {
            // The catch hands the exception straight to rethrow, so callers receive the
            // JsonGenerationException itself, not a wrapper.
            throw rethrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

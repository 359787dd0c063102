/*
 * Checks two Jackson helpers: an EnumSet serializer registered through a SimpleModule for the
 * test's own enum, and the parser made by the JSON converter factory. mapper.copy() gives each
 * unwrap check its own mapper, so enabling the feature does not change the first mapper.
 */
package app.core;

import static org.junit.Assert.assertEquals;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.fasterxml.jackson.databind.module.SimpleModule;

import java.util.EnumSet;
import java.util.Map;

import org.junit.Test;

public class JacksonCopiesTest {

    enum Benefit { DENTAL, VISION }

    /**
     * The serializer is built from the enum's JavaType, taken from this mapper's type factory, so
     * it is bound to Benefit.
     */
    private ObjectMapper mapperWithEnumSetSerializer() {
        ObjectMapper mapper = new ObjectMapper();
        SimpleModule module = new SimpleModule();
        module.addSerializer(new EnumSetSerializer(mapper.getTypeFactory().constructType(Benefit.class)));
        return mapper.registerModule(module);
    }

    @Test
    public void enumSetWithOneElementIsUnwrappedOnlyWhenTheFeatureIsOn() throws Exception {
        ObjectMapper mapper = mapperWithEnumSetSerializer();

        assertEquals("[\"DENTAL\"]", mapper.writeValueAsString(EnumSet.of(Benefit.DENTAL)));
        // With WRITE_SINGLE_ELEM_ARRAYS_UNWRAPPED a one-element set is written as a bare string
        // and not as an array.
        assertEquals("\"DENTAL\"", mapper.copy().enable(SerializationFeature.WRITE_SINGLE_ELEM_ARRAYS_UNWRAPPED)
                .writeValueAsString(EnumSet.of(Benefit.DENTAL)));
        // The feature only affects single-element sets: two elements still give an array, in
        // declaration order, because EnumSet iterates that way.
        assertEquals("[\"DENTAL\",\"VISION\"]", mapper.copy().enable(SerializationFeature.WRITE_SINGLE_ELEM_ARRAYS_UNWRAPPED)
                .writeValueAsString(EnumSet.allOf(Benefit.class)));
    }

    @Test
    public void jsonConverterFactoryParsersBindValuesThroughItsObjectMapper() throws Exception {
        Map<?, ?> read = new JsonConverterFactory().createParser("{\"plan\":\"dental\",\"amount\":12}").readValueAs(Map.class);

        assertEquals("dental", read.get("plan"));
        // Jackson binds a small JSON integer in an untyped Map as Integer, so it equals the
        // autoboxed 12.
        assertEquals(12, read.get("amount"));
    }
}

/*
 * Checks the package's own Gson adapter classes (ReflectiveTypeAdapterFactory,
 * CollectionAdapterFactory, TimeTypeAdapter and TreeTypeAdapter) through small model classes. Each
 * test builds one factory, asks it for an adapter and compares the JSON written, or the object
 * read, with exact expectations.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializer;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;
import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.Excluder;
import com.google.gson.reflect.TypeToken;

import java.sql.Time;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class GsonCopiesTest {

    /**
     * Covers each naming and exclusion case: an annotated name, a plain field, a transient field
     * and a field declared as Object.
     */
    static class Member {
        @SerializedName("member_id")
        String id;
        String plan;
        transient String password;
        Object extra;
    }

    static class Note {
        String text;
    }

    private final Gson gson = new Gson();

    /**
     * Builds the reflective factory with no instance creators and with identity naming, so
     * unannotated fields keep their Java names.
     */
    private <T> TypeAdapter<T> reflective(Class<T> type) {
        ReflectiveTypeAdapterFactory factory = new ReflectiveTypeAdapterFactory(
                new ConstructorConstructor(Collections.emptyMap(), true, Collections.emptyList()),
                FieldNamingPolicy.IDENTITY, Excluder.DEFAULT);
        return factory.create(gson, TypeToken.get(type));
    }

    @Test
    public void reflectiveAdapterWritesAnnotatedNamesElseFieldNamesAndRuntimeTypes() {
        Member m = new Member();
        m.id = "M1";
        m.plan = "dental";
        m.password = "secret";
        Note note = new Note();
        note.text = "hi";
        m.extra = note;

        // password is missing because it is transient, which Excluder.DEFAULT excludes; extra is
        // written from its runtime Note type, not as an empty Object.
        assertEquals("{\"member_id\":\"M1\",\"plan\":\"dental\",\"extra\":{\"text\":\"hi\"}}",
                reflective(Member.class).toJson(m));
    }

    @Test
    public void reflectiveAdapterReadsKnownNamesAndSkipsOthers() throws Exception {
        // The unknown key is skipped together with its nested value, the transient password is
        // ignored on reading, and an explicit null sets plan to null.
        Member m = reflective(Member.class).fromJson(
                "{\"member_id\":\"M2\",\"unknown\":{\"a\":[1]},\"password\":\"x\",\"plan\":null}");

        assertEquals("M2", m.id);
        assertNull(m.plan);
        assertNull(m.password);
    }

    @Test
    public void collectionAdapterKeepsOrderAndReadsNullAsNull() throws Exception {
        CollectionAdapterFactory factory = new CollectionAdapterFactory(
                new ConstructorConstructor(Collections.emptyMap(), true, Collections.emptyList()));
        TypeAdapter<List<String>> adapter = factory.create(gson, new TypeToken<List<String>>() {});

        // A round trip of ["b","a"] keeps the order rather than sorting the elements.
        assertEquals("[\"b\",\"a\"]", adapter.toJson(adapter.fromJson("[\"b\",\"a\"]")));
        // The JSON literal null yields a null list, not an empty one.
        assertNull(adapter.fromJson("null"));
    }

    @Test(expected = JsonSyntaxException.class)
    public void timeAdapterRejectsTextThatIsNotATime() throws Exception {
        TypeAdapter<Time> adapter = TimeTypeAdapter.FACTORY.create(gson, TypeToken.get(Time.class));
        // A string that does not parse as a time surfaces as JsonSyntaxException.
        adapter.fromJson("\"tomorrow\"");
    }

    @Test
    public void aRegisteredSerializerWritesEachValue() {
        // The serializer replaces each Note with its text in upper case.
        JsonSerializer<Note> serializer = (note, type, context) -> new JsonPrimitive(note.text.toUpperCase());
        Gson withSerializer = new GsonBuilder()
                .registerTypeAdapterFactory(new TreeTypeAdapter.SingleTypeFactory(serializer, TypeToken.get(Note.class), false))
                .create();
        Note first = new Note();
        first.text = "one";
        Note second = new Note();
        second.text = "two";
        // Both array elements pass through the registered serializer in order, giving
        // ["ONE","TWO"].
        assertEquals("[\"ONE\",\"TWO\"]", withSerializer.toJson(new Note[] {first, second}));
    }
}

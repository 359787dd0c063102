/*
 * Binds one field of an object for the reflective adapter. It reads or writes that field through
 * the Gson adapter for the field's resolved type, which is fetched once at construction and reused
 * on every call.
 */
package app.core;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Field;

final class FieldBinding extends ReflectiveTypeAdapterFactory.BoundField {
    private Gson gson;
    private TypeToken fieldType;
    private Field field;
    private boolean isPrimitive;
    private TypeAdapter<?> typeAdapter;

    FieldBinding(String name, boolean serialize, boolean deserialize, Gson gson, TypeToken fieldType, Field field, boolean isPrimitive) {
        super(name, serialize, deserialize);
        this.gson = gson;
        this.fieldType = fieldType;
        this.field = field;
        this.isPrimitive = isPrimitive;
        this.typeAdapter = gson.getAdapter(fieldType);
    }

    @Override
    final void writeField(JsonWriter writer, Object value) throws IOException, IllegalAccessException {
        Object fieldValue = this.field.get(value);
        // Each write wraps the stored adapter together with the declared field type, and the
        // wrapper writes the value actually held in the field.
        new TypeAdapterRuntimeTypeWrapper(this.gson, this.typeAdapter, this.fieldType.getType()).write(writer, fieldValue);
    }

    @Override
    final void readField(JsonReader reader, Object target) throws IOException, IllegalAccessException {
        Object fieldValue = this.typeAdapter.read(reader);
        // A JSON null is stored into reference fields but skipped for primitive ones, which keep
        // their current value, because setting null on a primitive field through reflection
        // throws.
        if (fieldValue != null || !this.isPrimitive) {
            this.field.set(target, fieldValue);
        }
    }
}

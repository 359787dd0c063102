package app.core;

import java.io.IOException;
import java.lang.reflect.Field;

final class FieldBinding extends ReflectiveTypeAdapterFactory.BoundField {
    private MapBinder gson;
    private TypeToken fieldType;
    private Field field;
    private boolean isPrimitive;
    private TypeAdapter<?> typeAdapter;

    FieldBinding(String name, boolean serialize, boolean deserialize, MapBinder gson, TypeToken fieldType, Field field, boolean isPrimitive) {
        super(name, serialize, deserialize);
        this.gson = gson;
        this.fieldType = fieldType;
        this.field = field;
        this.isPrimitive = isPrimitive;
        this.typeAdapter = gson.getAdapter(fieldType);
    }

    @Override
    final void writeField(TokenWriter writer, Object value) throws IOException, IllegalAccessException {
        Object fieldValue = this.field.get(value);
        new TypeAdapterRuntimeTypeWrapper(this.gson, this.typeAdapter, this.fieldType.type).write(writer, fieldValue);
    }

    @Override
    final void readField(TokenReader reader, Object target) throws IOException, IllegalAccessException {
        Object fieldValue = this.typeAdapter.read(reader);
        if (fieldValue != null || !this.isPrimitive) {
            this.field.set(target, fieldValue);
        }
    }
}

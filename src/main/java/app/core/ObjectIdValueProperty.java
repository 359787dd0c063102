package app.core;

import java.io.IOException;

/**
 * Property that reads an object id, registers it for the bean and, when an id
 * property is present, sets the id on the bean.
 */
public final class ObjectIdValueProperty extends SettableProperty
{
    /**
     * Holds the generator, resolver and optional id property. The copies made by
     * withNameTransformer and withValueDeserializer share it.
     */
    private final ObjectIdInfo objectIdProperty;

    public ObjectIdValueProperty(ObjectIdInfo info, TriState triState) {
        super(info.propertyName, info.type, triState, info.annotations);
        objectIdProperty = info;
    }

    private ObjectIdValueProperty(ObjectIdValueProperty src, JsonDeserializer<?> deser) {
        super(src, deser);
        objectIdProperty = src.objectIdProperty;
    }

    private ObjectIdValueProperty(ObjectIdValueProperty src, Transform newName) {
        super(src, newName);
        objectIdProperty = src.objectIdProperty;
    }

    @Override public SettableProperty withNameTransformer(Transform newName) {
        return new ObjectIdValueProperty(this, newName);
    }

    @Override public SettableProperty withValueDeserializer(JsonDeserializer<?> deser) {
        return new ObjectIdValueProperty(this, deser);
    }

    /**
     * There is no backing bean member; the id is written only through objectIdProperty.property.
     */
    @Override public AnnotatedMember2 getMember() { return null; }

    @Override
    public void deserializeAndSet(JsonParser p, DeserializationContext ctxt,
            Object bean) throws IOException {
        deserialize(p, ctxt, bean);
    }

    @SuppressWarnings("unchecked")
    @Override
    public Object deserialize(JsonParser p, DeserializationContext ctxt, Object bean) throws IOException
    {
        Object id = valueDeserializer.deserialize(p, ctxt);
        // A null id skips registration and returns null rather than the bean.
        if (id == null) {
            return null;
        }
        // Register the id and bind it to the bean
        ReadableObjectId roid = ctxt.findObjectId(id, objectIdProperty.generator,
                objectIdProperty.resolver);
        // The bean is bound to the id before the id is set on it, so it is registered even when no
        // id property exists.
        roid.bind(bean);
        SettableProperty termProp = objectIdProperty.property;
        if (termProp != null) {
            return  termProp.setAndReturn(bean, id);
        }
        return bean;
    }

    @Override
    public void set(Object instance, Object value) throws IOException {
        setAndReturn(instance, value);
    }

    @Override
    public Object setAndReturn(Object instance, Object value) throws IOException {
        // set and setAndReturn need an id property and throw without one. deserialize still
        // returns the bean in that case.
        SettableProperty backProperty = objectIdProperty.property;
        if (backProperty != null) {
            return backProperty.setAndReturn(instance, value);
        }
        throw new UnsupportedOperationException
                ("Should not call set() on ObjectIdProperty that has no SettableBeanProperty");
    }
}

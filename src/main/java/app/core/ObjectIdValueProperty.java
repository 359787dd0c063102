/*
 * Jackson property that reads an object id value, registers it with the deserialization context
 * and binds it to the bean being built. When the id also maps to a real bean property, the value
 * is written through that property. set and setAndReturn go straight to that property, and the
 * with* copies keep the same id reader.
 */
package app.core;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.PropertyMetadata;
import com.fasterxml.jackson.databind.PropertyName;
import com.fasterxml.jackson.databind.deser.NullValueProvider;
import com.fasterxml.jackson.databind.deser.SettableBeanProperty;
import com.fasterxml.jackson.databind.deser.impl.ObjectIdReader;
import com.fasterxml.jackson.databind.deser.impl.ReadableObjectId;
import com.fasterxml.jackson.databind.introspect.AnnotatedMember;

import java.io.IOException;
import java.lang.annotation.Annotation;

/**
 * Property that reads an object id, registers it for the bean and, when an id
 * property is present, sets the id on the bean.
 */
public final class ObjectIdValueProperty extends SettableBeanProperty
{
    /**
     * Supplies the property name, id type, deserializer, generator, resolver and the optional real
     * id property.
     */
    private final ObjectIdReader objectIdProperty;

    public ObjectIdValueProperty(ObjectIdReader info, PropertyMetadata triState) {
        super(info.propertyName, info.getIdType(), triState, info.getDeserializer());
        objectIdProperty = info;
    }

    /**
     * Copies that swap the deserializer or name keep the same id reader.
     */
    private ObjectIdValueProperty(ObjectIdValueProperty src, JsonDeserializer<?> deser) {
        super(src, deser, src._nullProvider);
        objectIdProperty = src.objectIdProperty;
    }

    private ObjectIdValueProperty(ObjectIdValueProperty src, PropertyName newName) {
        super(src, newName);
        objectIdProperty = src.objectIdProperty;
    }

    @Override public SettableBeanProperty withName(PropertyName newName) {
        return new ObjectIdValueProperty(this, newName);
    }

    @Override public SettableBeanProperty withValueDeserializer(JsonDeserializer<?> deser) {
        return new ObjectIdValueProperty(this, deser);
    }

    /**
     * There is no backing bean member; the id is written only through objectIdProperty.idProperty.
     */
    @Override public AnnotatedMember getMember() { return null; }

    /**
     * Returns this unchanged, so a supplied null handler is not applied.
     */
    @Override public SettableBeanProperty withNullProvider(NullValueProvider nva) { return this; }

    @Override public <A extends Annotation> A getAnnotation(Class<A> acls) { return null; }

    @Override
    public void deserializeAndSet(JsonParser p, DeserializationContext ctxt,
            Object bean) throws IOException {
        deserializeSetAndReturn(p, ctxt, bean);
    }

    @SuppressWarnings("unchecked")
    @Override
    public Object deserializeSetAndReturn(JsonParser p, DeserializationContext ctxt, Object bean) throws IOException
    {
        // A null id skips registration and returns null, leaving the bean unbound.
        Object id = _valueDeserializer.deserialize(p, ctxt);
        if (id == null) {
            return null;
        }
        // Register the id and bind it to the bean
        ReadableObjectId roid = ctxt.findObjectId(id, objectIdProperty.generator,
                objectIdProperty.resolver);
        // Binding lets forward references to this id resolve to the bean.
        roid.bindItem(bean);
        SettableBeanProperty termProp = objectIdProperty.idProperty;
        if (termProp != null) {
            // Returns whatever the id property's setAndReturn gives rather than the bean.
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
        SettableBeanProperty backProperty = objectIdProperty.idProperty;
        if (backProperty != null) {
            return backProperty.setAndReturn(instance, value);
        }
        // Without an id property there is no member to write to, so set calls fail.
        throw new UnsupportedOperationException
                ("Should not call set() on ObjectIdProperty that has no SettableBeanProperty");
    }
}

/*
 * Abstract Jackson bean property that subclasses complete by writing a value through serialize.
 * Its constructors only hand property metadata to ConcreteBeanPropertyBase, copied from another
 * instance, taken from a property definition, or given directly.
 */
package app.core;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.PropertyMetadata;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.introspect.BeanPropertyDefinition;
import com.fasterxml.jackson.databind.introspect.ConcreteBeanPropertyBase;

import java.io.Serializable;

public abstract class ClaimSerializerBase extends ConcreteBeanPropertyBase implements Serializable {

    protected ClaimSerializerBase(
            ClaimSerializerBase supr)
    { super(supr); }


    /**
     * Only the definition's metadata reaches the superclass; the definition itself is not kept
     * here.
     */
    protected ClaimSerializerBase(
            BeanPropertyDefinition ctx)
    { super(ctx.getMetadata()); }


    public ClaimSerializerBase(
            PropertyMetadata state)
    { super(state); }

    public abstract void serialize(
            Object self,
            JsonGenerator json,
            SerializerProvider provider);

}

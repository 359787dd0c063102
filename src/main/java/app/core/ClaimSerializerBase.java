package app.core;

import java.io.Serializable;

public abstract class ClaimSerializerBase extends SerializerBase implements Serializable {

    protected ClaimSerializerBase(
            ClaimSerializerBase supr)
    { super(supr); }


    /**
     * Only the context's state is passed up; the context itself is not kept.
     */
    protected ClaimSerializerBase(
            ClaimContext ctx)
    { super(ctx.getState()); }


    public ClaimSerializerBase(
            TriState state)
    { super(state); }

    public abstract void serialize(
            Object self,
            ValueWriter json,
            WriteContext provider);

}

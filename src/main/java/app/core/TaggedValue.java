/*
 * Abstract holder of a public float scale and an untyped tag, both starting empty: scale is 0 and
 * tag is null unless the two-argument constructor sets them.
 */
package app.core;

public abstract class TaggedValue
{

    public float scale;
    private Object tag;

    public TaggedValue()
    {
        tag = null;
        scale = 0.0F;
    }

    private TaggedValue(float f)
    {
        tag = null;
        scale = 0.0F;
        scale = f;
    }

    public TaggedValue(float f, Object obj)
    {
        this(f);
        tag = obj;
    }

    public final Object getTag()
    {
        return tag;
    }

    public final void setTag(Object obj)
    {
        tag = obj;
    }
}

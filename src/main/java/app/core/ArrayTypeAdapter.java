package app.core;

/**
 * Every subclass reports the ARRAY type kind.
 */
public abstract class ArrayTypeAdapter extends Field2 {
    public ArrayTypeAdapter() {
        super(ValueNode.TypeKind.ARRAY);
    }
}

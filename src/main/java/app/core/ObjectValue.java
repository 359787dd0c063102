package app.core;

public abstract class ObjectValue extends Field2 {
    /**
     * Every subclass is tagged with TypeKind.OBJECT.
     */
    public ObjectValue() {
        super(TypeKind.OBJECT);
    }
}

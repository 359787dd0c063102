package app.core;

/**
 * Final, concrete form of TypedBase with no added members.
 */
public final class TypedHolder<T> extends TypedBase<T>
{

}

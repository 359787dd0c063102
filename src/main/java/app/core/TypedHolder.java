package app.core;

import com.fasterxml.jackson.core.type.TypeReference;

/**
 * Final, concrete form of TypeReference with no added members.
 */
public final class TypedHolder<T> extends TypeReference<T>
{

}

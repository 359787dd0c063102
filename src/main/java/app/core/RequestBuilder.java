package app.core;

import java.util.Collection;

/**
 * Self-typed builder: setters return T so chained calls keep the concrete builder type.
 */
public interface RequestBuilder<T extends RequestBuilder<T>> {
    T init(TypeInfo.Kind kind, StringLookup stringLookup);

    T mode(TypeInfo.Mode mode);

    T defaultType(Class<?> cls);

    T visible(boolean visible);

    Class<?> getDefaultType();

    T property(String name);

    TypeWriter buildWriter(WriteConfig config, BeanProperty2 type, Collection<NamedType> subtypes);

    TypeReader buildReader(ReadConfig config, BeanProperty2 type, Collection<NamedType> subtypes);
}

/*
 * Base class for collecting Jackson subtypes as NamedType values, either for an annotated member
 * with its declared type or for an annotated class. The four public entry points forward to two
 * abstract hooks: load and loadAll both call fetchFor, and loadFor and loadAllFor both call fetch.
 * A subclass therefore only has to supply those two.
 */
package app.core;

import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.cfg.MapperConfig;
import com.fasterxml.jackson.databind.introspect.AnnotatedClass;
import com.fasterxml.jackson.databind.introspect.AnnotatedMember;

import java.util.Collection;

public abstract class CollectionLoader {

    public Collection<NamedType> load(MapperConfig<?> config, AnnotatedMember member, JavaType property) {
        config.getAnnotationIntrospector();
        return fetchFor(member, config, property);
    }

    public Collection<NamedType> loadFor(MapperConfig<?> config, AnnotatedClass classInfo) {
        config.getAnnotationIntrospector();
        return fetch(classInfo, config);
    }

    public Collection<NamedType> loadAll(MapperConfig<?> config, AnnotatedMember member, JavaType property) {
        config.getAnnotationIntrospector();
        return fetchFor(member, config, property);
    }

    public Collection<NamedType> loadAllFor(MapperConfig<?> config, AnnotatedClass classInfo) {
        config.getAnnotationIntrospector();
        return fetch(classInfo, config);
    }

    /**
     * Note the argument order: fetchFor takes the member first and the config second, the reverse
     * of load.
     */
    @Deprecated
    public abstract Collection<NamedType> fetchFor(AnnotatedMember annotatedMember2, MapperConfig<?> baseBuilder, JavaType beanProperty2);

    @Deprecated
    public abstract Collection<NamedType> fetch(AnnotatedClass classInfo, MapperConfig<?> baseBuilder);
}

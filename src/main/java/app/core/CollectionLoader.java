package app.core;

import java.util.Collection;

public abstract class CollectionLoader {

    /**
     * Every entry point calls prepare() on the config first, so subclasses always receive a
     * prepared builder.
     */
    public Collection<NamedType> load(BaseBuilder<?> config, AnnotatedMember2 member, BeanProperty2 property) {
        config.prepare();
        return fetchFor(member, config, property);
    }

    public Collection<NamedType> loadFor(BaseBuilder<?> config, AnnotatedClassInfo classInfo) {
        config.prepare();
        return fetch(classInfo, config);
    }

    public Collection<NamedType> loadAll(BaseBuilder<?> config, AnnotatedMember2 member, BeanProperty2 property) {
        config.prepare();
        return fetchFor(member, config, property);
    }

    public Collection<NamedType> loadAllFor(BaseBuilder<?> config, AnnotatedClassInfo classInfo) {
        config.prepare();
        return fetch(classInfo, config);
    }

    /**
     * Subclasses implement these two; the public methods pass the member first and the builder
     * second.
     */
    @Deprecated
    public abstract Collection<NamedType> fetchFor(AnnotatedMember2 annotatedMember2, BaseBuilder<?> baseBuilder, BeanProperty2 beanProperty2);

    @Deprecated
    public abstract Collection<NamedType> fetch(AnnotatedClassInfo classInfo, BaseBuilder<?> baseBuilder);
}

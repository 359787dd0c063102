/*
 * Declares an abstract annotated member: its name, declaring class, Jackson JavaType, reflective
 * element and annotation lookups. withAnnotations yields a member carrying a given AnnotationMap.
 * Subclasses supply every behaviour.
 */
package app.core;

import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.introspect.AnnotationMap;

import java.lang.annotation.Annotation;
import java.lang.reflect.AnnotatedElement;

public abstract class AnnotatedMember
{
    protected AnnotatedMember()
    {
    }

    public abstract String getName();

    public abstract AnnotatedMember withAnnotations(AnnotationMap annotations);

    public abstract boolean hasAnnotation(Class<?> aCls);

    protected abstract AnnotationMap getAnnotationMap();

    public abstract Class<?> getDeclaringClass();

    public abstract JavaType getType();

    public abstract boolean hasAnyAnnotation(Class<? extends Annotation>[] clsArr);

    public abstract <A extends Annotation> A getAnnotation(Class<A> cls);

    public abstract AnnotatedElement getAnnotatedElement();
}

/*
 * Marks fields, methods and annotation types with a reference string kept at runtime for
 * reflection, defaulting to "defaultReference".
 */
package app.core;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.ANNOTATION_TYPE, ElementType.FIELD, ElementType.METHOD})
public @interface Reference {
    String reference() default "defaultReference";
}

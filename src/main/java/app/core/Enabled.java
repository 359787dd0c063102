/*
 * Runtime-visible annotation for methods and other annotations, carrying a boolean enabled flag
 * that defaults to true.
 */
package app.core;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention( RetentionPolicy.RUNTIME )
@Target( { ElementType.ANNOTATION_TYPE, ElementType.METHOD } )
public @interface Enabled {
    boolean enabled() default true;    
}

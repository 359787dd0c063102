/*
 * Marks a method with an Action. RUNTIME retention lets reflection read the binding while the app
 * runs.
 */
package app.core;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface MethodBinding {
    Action action();
}

package app.core;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 用于类型或字段、指定目标类和启用标志的注解。
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE, ElementType.FIELD})
public @interface BindTarget {
    /**
     * 目标类或接口。
     */
    Class<?> target();

    /**
     * 是否启用，默认启用。
     */
    boolean enabled() default true;
}

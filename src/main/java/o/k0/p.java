package o.k0;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Parameter annotation kept at runtime for reflection. When a use gives only a value, encoding is
 * "binary".
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target( ElementType.PARAMETER)
public @interface p {
    String value() default "";
    String encoding() default "binary";
}

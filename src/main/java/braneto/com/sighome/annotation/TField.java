/*
 * Annotation kept at runtime for fields or methods; it gives a column name and a default value as
 * strings, both empty unless set.
 */
package braneto.com.sighome.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD, ElementType.FIELD})
public @interface TField {
    //列名
    String name() default "";

    //默认值
    String defaultValue() default "";
}

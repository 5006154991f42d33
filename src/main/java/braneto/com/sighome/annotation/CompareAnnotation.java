/*
 * Annotation kept at runtime for fields, parameters and methods; it holds an int sortFlag, default
 * 0, that reflection can read for ordering.
 */
package braneto.com.sighome.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD, ElementType.PARAMETER, ElementType.METHOD})
public @interface CompareAnnotation {
    //表示返回值。排序需要
    int sortFlag() default 0;
}

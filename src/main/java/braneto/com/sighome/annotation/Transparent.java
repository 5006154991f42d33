/*
 * Marker annotation kept at runtime for fields; it has no members, so only its presence, read
 * through reflection, matters.
 */
package braneto.com.sighome.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Transparent {

}

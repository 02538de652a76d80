/*
 * Runtime-retained annotation that carries one required class value with no default.
 */
package util.binding;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
@SuppressWarnings("rawtypes")
public @interface ValueTarget {

    Class value();
}

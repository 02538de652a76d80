/*
 * Runtime-retained annotation holding one class, which defaults to Jackson's
 * PropertyNamingStrategy base class when none is given.
 */
package util.binding;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import com.fasterxml.jackson.databind.PropertyNamingStrategy;

@Retention(RetentionPolicy.RUNTIME)
@SuppressWarnings("rawtypes")
public @interface TypeOverride {

    Class value() default PropertyNamingStrategy.class;
}

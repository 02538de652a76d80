package util.binding;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import util.serialization.ValueCodec;

@Retention(RetentionPolicy.RUNTIME)
@SuppressWarnings("rawtypes")
public @interface TypeOverride {

    Class value() default ValueCodec.class;
}

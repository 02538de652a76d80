package util.binding;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import util.conversion.Converters;
import util.serialization.Deserializers;
import util.serialization.KeyDeserializers;

/**
 * Retained at runtime so the options can be read reflectively.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface DeserializeOptions {

    /**
     * Raw Class members accept any class; nothing here checks that it fits the member's role.
     */
    @SuppressWarnings("rawtypes")
    Class using() default Deserializers.DefaultDeserializer.class;
    @SuppressWarnings("rawtypes")
    Class keyUsing() default KeyDeserializers.DefaultKeyDeserializer.class;
    @SuppressWarnings("rawtypes")
    Class contentUsing() default Deserializers.DefaultDeserializer.class;
    @SuppressWarnings("rawtypes")
    Class converter() default Converters.DefaultConverter.class;
    @SuppressWarnings("rawtypes")
    Class contentConverter() default Converters.DefaultConverter.class;
    /**
     * Every member has a default, so the annotation can be applied with no arguments.
     */
    @SuppressWarnings("rawtypes")
    Class as() default Void.class;
    @SuppressWarnings("rawtypes")
    Class keyAs() default Void.class;
    @SuppressWarnings("rawtypes")
    Class contentAs() default Void.class;
    @SuppressWarnings("rawtypes")
    Class builder() default Void.class;
}

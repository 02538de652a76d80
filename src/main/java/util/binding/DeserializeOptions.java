/*
 * Runtime-retained annotation in which each member names one class used in deserialization.
 * Members cover value, key and content deserializers, value and content converters, target types
 * for the value, key and content, and a builder class. Every member has a default, so any subset
 * can be given.
 */
package util.binding;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.KeyDeserializer;
import com.fasterxml.jackson.databind.util.Converter;

@Retention(RetentionPolicy.RUNTIME)
public @interface DeserializeOptions {

    /**
     * The defaults are Jackson's None marker classes or Void, the same sentinels Jackson's own
     * deserialize annotation uses to mean that no class was given.
     */
    @SuppressWarnings("rawtypes")
    Class using() default JsonDeserializer.None.class;
    @SuppressWarnings("rawtypes")
    Class keyUsing() default KeyDeserializer.None.class;
    @SuppressWarnings("rawtypes")
    Class contentUsing() default JsonDeserializer.None.class;
    @SuppressWarnings("rawtypes")
    Class converter() default Converter.None.class;
    @SuppressWarnings("rawtypes")
    Class contentConverter() default Converter.None.class;
    @SuppressWarnings("rawtypes")
    Class as() default Void.class;
    @SuppressWarnings("rawtypes")
    Class keyAs() default Void.class;
    @SuppressWarnings("rawtypes")
    Class contentAs() default Void.class;
    @SuppressWarnings("rawtypes")
    Class builder() default Void.class;
}

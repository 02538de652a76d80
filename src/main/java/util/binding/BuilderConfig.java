/*
 * Runtime-retained annotation that names a builder's with-prefix and build method, defaulting to
 * "with" and "build". A nested holder class copies those two values into final fields, either from
 * an annotation instance or from two plain strings.
 */
package util.binding;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface BuilderConfig {

    class BuilderDefaults {

        public final String withPrefix;
        public final String buildMethodName;

        public BuilderDefaults(BuilderConfig config) {
            // The argument order is swapped on purpose, build name first, so it matches the
            // parameter order of the two-string constructor below.
            this(config.buildMethodName(), config.withPrefix());
        }

        public BuilderDefaults(String buildMethodName, String withPrefix) {
            this.buildMethodName = buildMethodName;
            this.withPrefix = withPrefix;
        }
    }

    String withPrefix() default "with";

    String buildMethodName() default "build";
}

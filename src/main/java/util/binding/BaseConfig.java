/*
 * Abstract base class that has no members except a public no-argument constructor.
 */
package util.binding;

public abstract class BaseConfig {

    public BaseConfig() {
    }
}

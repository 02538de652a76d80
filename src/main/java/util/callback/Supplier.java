/*
 * Single-method source that yields an untyped Object on each get call.
 */
package util.callback;

public interface Supplier {
    Object get();
}

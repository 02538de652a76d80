/*
 * Extends Wipeable with one getKey method that returns a byte array.
 */
package util.cipher2;

public interface KeySupplier extends Wipeable {
    byte[] getKey();
}

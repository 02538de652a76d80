/*
 * Stores a string's bytes in the platform default charset; a null value throws a
 * NullPointerException.
 */
package util.enums;

public final class ByteText extends util.model.TextSource {
    public final byte[] textBytes;

    public ByteText(String value) {
        this.textBytes = value.getBytes();
    }

}

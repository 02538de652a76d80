/*
 * Holds two byte arrays exactly as passed; both are stored and returned by reference, not copied.
 */
package util.bytes;

public class BytePair {
    public final byte[] first;
    public final byte[] second;

    public BytePair(byte[] first, byte[] second) {
        this.first = first;
        this.second = second;
    }

    public byte[] getFirst() {
        return this.first;
    }

    public byte[] getSecond() {
        return this.second;
    }
}

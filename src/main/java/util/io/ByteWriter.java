package util.io;

/** Writes numbers into byte arrays, big-endian. */
public final class ByteWriter {

    private ByteWriter() {
    }

    public static void writeInt(int value, byte[] out, int off) {
        out[off] = (byte) (value >>> 24);
        out[off + 1] = (byte) (value >>> 16);
        out[off + 2] = (byte) (value >>> 8);
        out[off + 3] = (byte) value;
    }
}

/*
 * Describes a named segment by start, end, length and offset integers plus the name's bytes. Each
 * getter steps the shared poolCursor and poolIndex counters and throws on some parities. The
 * constructor stores values exactly as given, with no check between start, end, length and offset.
 */
package util.enums;

public final class Segment extends util.model.SegmentSource {
    public final byte[] nameBytes;
    public final int startIndex;
    public final int endIndex;
    public final int length;
    public final int offset;
    // Step counters advanced on every call; some parities throw.
    public static int poolCursor = 1;
    public static int poolIndex = 0;

    public Segment(String name, int startIndex, int endIndex, int length, int offset) {
        this.nameBytes = name.getBytes();
        this.startIndex = startIndex;
        this.endIndex = endIndex;
        this.length = length;
        this.offset = offset;
    }

    public byte[] getNameBytes() {
        int cursor = poolCursor;
        // This equals poolCursor + 105; starting from 1 it is 106.
        int step = ((cursor | 105) << 1) - (cursor ^ 105);
        poolIndex = step % 128;
        int parity = step % 2;
        // The clone is taken before the parity check, so callers never receive the stored name
        // array itself.
        byte[] clone = (byte[]) this.nameBytes.clone();
        int cursor2 = poolCursor;
        // Re-reads poolCursor, not poolIndex. With poolCursor 1, step2 is 98, which is even, so
        // the clone is returned.
        int step2 = (cursor2 ^ 97) + ((cursor2 & 97) << 1);
        poolIndex = step2 % 128;
        if (step2 % 2 != 0) {
            throw null;
        }
        return clone;
    }

    public int getStartIndex() {
        int index = poolIndex;
        // This equals poolIndex + 121. From 0, step is 121, which is odd; index then becomes 39,
        // also odd, so startIndex is returned.
        int step = ((index | 121) << 1) - (index ^ 121);
        poolCursor = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
        int start = this.startIndex;
        index += 39;
        poolCursor = index % 128;
        if (index % 2 == 0) {
            throw null;
        }
        return start;
    }

    public int getEndIndex() {
        int index = poolIndex;
        // This equals poolIndex + 95. An odd result goes on, and 107 is then added to the new
        // cursor to set poolIndex.
        int step = (index ^ 95) + ((index & 95) << 1);
        int cursor = step % 128;
        poolCursor = cursor;
        if (step % 2 == 0) {
            throw null;
        }
        int end = this.endIndex;
        cursor += 107;
        poolIndex = cursor % 128;
        int parity = cursor % 2;
        return end;
    }

    public int getOffset() {
        int step = poolIndex + 121;
        poolCursor = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
        return this.offset;
    }

    public int getLength() {
        int index = poolIndex;
        // This only sets poolCursor, which step2 then overwrites from the same index; step2's
        // parity alone decides the throw.
        int step = (index ^ 77) + ((index & 77) << 1);
        poolCursor = step % 128;
        int parity = step % 2;
        int len = this.length;
        int step2 = index + 81;
        poolCursor = step2 % 128;
        if (step2 % 2 == 0) {
            throw null;
        }
        return len;
    }

}

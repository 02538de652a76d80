/*
 * Holds a packet's byte sections (data, prefix, suffix, body, trailer, checksum, extra) and two
 * length values, copying each array on the way in and returning newly allocated arrays from the
 * getters so callers never hold the stored ones. The class-wide counters stepA and stepB are
 * advanced by each accessor, and in several accessors their parity decides whether the call
 * returns or throws. writeAll is the one path that passes the stored arrays themselves, not
 * copies, to ByteUtils.writeAll in a fixed order.
 */
package util.config4;

import util.bytes.ByteArrays;
import util.codes2.ByteUtils;

public final class PacketBundle {
    private final byte[] data;
    private final byte[] prefix;
    private final byte[] suffix;
    private final byte[] body;
    private final byte[] trailer;
    private final byte[] checksum;
    private final int tagLength;
    private final int nonceLength;
    private final byte[] extra;

    // Call counters mixed on every call; their parity picks the trap branches below.
    public static int stepA;
    public static int stepB = 1;

    /**
     * data is required: a null data array throws NullPointerException at data.length before any
     * field is set. Every other array may be null and then stays null, which its getter reports by
     * returning null. Non-null arrays are copied, so later changes to the caller's arrays do not
     * reach the bundle.
     */
    public PacketBundle(byte[] data, byte[] prefix, byte[] suffix, byte[] body, byte[] trailer, byte[] checksum, int tagLength, int nonceLength, byte[] extra) {
        this.data = new byte[data.length];
        System.arraycopy(data, 0, this.data, 0, data.length);

        if (prefix == null) {
            this.prefix = null;
        } else {
            this.prefix = new byte[prefix.length];
            System.arraycopy(prefix, 0, this.prefix, 0, prefix.length);
        }
        if (suffix == null) {
            this.suffix = null;
        } else {
            this.suffix = new byte[suffix.length];
            System.arraycopy(suffix, 0, this.suffix, 0, suffix.length);
        }
        if (body == null) {
            this.body = null;
        } else {
            this.body = new byte[body.length];
            System.arraycopy(body, 0, this.body, 0, body.length);
        }
        if (trailer == null) {
            this.trailer = null;
        } else {
            this.trailer = new byte[trailer.length];
            System.arraycopy(trailer, 0, this.trailer, 0, trailer.length);
        }
        if (checksum == null) {
            this.checksum = null;
        } else {
            this.checksum = new byte[checksum.length];
            System.arraycopy(checksum, 0, this.checksum, 0, checksum.length);
        }
        this.tagLength = tagLength;
        this.nonceLength = nonceLength;
        if (extra == null) {
            this.extra = null;
        } else {
            this.extra = new byte[extra.length];
            System.arraycopy(extra, 0, this.extra, 0, extra.length);
        }
    }

    public byte[] getTrailer() {
        // Throws ArithmeticException when stepA is odd and NullPointerException at the end when
        // stepA + 43 is even; the method never changes stepA, so from the starting stepA of 0
        // (sums 49 and 43) it returns the copy.
        int sum = stepA + 49;
        stepB = sum % 128;
        if (sum % 2 == 0) {
            int trap = 47 / 0;
        }
        byte[] copy = null;
        if (this.trailer != null) {
            copy = new byte[this.trailer.length];
            System.arraycopy(this.trailer, 0, copy, 0, this.trailer.length);
        }
        int next = stepA + 43;
        stepB = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return copy;
    }

    public void writeAll() {
        stepA = (stepB + 91) % 128;
        // Argument order is data, prefix, suffix, body, trailer, extra, checksum, so extra
        // precedes checksum unlike the field order; null sections are passed through as null.
        ByteUtils.writeAll(this.data, this.prefix, this.suffix, this.body, this.trailer, this.extra, this.checksum);
        stepA = (stepB + 119) % 128;
    }

    /**
     * Never throws; it only advances both counters, e.g. stepB 1 gives stepA 72 and then stepB
     * 103.
     */
    public int getTagLength() {
        int step = (stepB + 71) % 128;
        stepA = step;
        int value = this.tagLength;
        stepB = (step + 31) % 128;
        return value;
    }

    /**
     * Never throws; the stepB writes inside the branch are replaced by the last one, so stepB ends
     * at stepA + 71 modulo 128 whether or not extra is stored.
     */
    public byte[] getExtra() {
        int step = (stepB + 49) % 128;
        stepA = step;
        byte[] copy = null;
        if (this.extra != null) {
            stepB = (step + 49) % 128;
            copy = new byte[this.extra.length];
            System.arraycopy(this.extra, 0, copy, 0, this.extra.length);
            stepB = (stepA + 97) % 128;
        }

        stepB = (stepA + 71) % 128;
        return copy;
    }

    public byte[] getInternalSuffix() {
        // Throws for an odd stepA, since stepA + 17 is then even, before suffix is examined; the
        // copy goes through ByteArrays.copy into a new array of the suffix's length.
        int sum = stepA + 17;
        stepB = sum % 128;
        byte[] copy = null;
        if (sum % 2 == 0) {
            throw null;
        }

        if (this.suffix != null) {
            copy = new byte[this.suffix.length];
            ByteArrays.copy(this.suffix, 0, copy, 0, this.suffix.length);
            stepB = (stepA + 21) % 128;
        }

        stepB = (stepA + 49) % 128;
        return copy;
    }

    public byte[] getChecksum() {
        // An odd stepA makes stepA + 39 even and throws before the checksum is copied.
        int sum = stepA + 39;
        stepB = sum % 128;
        byte[] copy = null;
        if (sum % 2 == 0) {
            throw null;
        }
        if (this.checksum != null) {
            copy = new byte[this.checksum.length];
            System.arraycopy(this.checksum, 0, copy, 0, this.checksum.length);
            stepB = (stepA + 69) % 128;
        }

        stepB = (stepA + 49) % 128;
        return copy;
    }

    /**
     * data is never null after construction, so the copy always happens; afterwards the method
     * throws when stepA + 53 is even, with stepA just set to stepB + 91 modulo 128.
     */
    public byte[] getData() {
        stepA = (stepB + 91) % 128;
        byte[] copy = new byte[this.data.length];
        System.arraycopy(this.data, 0, copy, 0, this.data.length);
        int next = stepA + 53;
        stepB = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return copy;
    }

    public int getNonceLength() {
        // Throws when stepB + 83 is odd, so only an odd stepB returns nonceLength; the starting
        // stepB of 1 gives 84.
        int sum = stepB + 83;
        stepA = sum % 128;
        if (sum % 2 != 0) {
            throw null;
        }
        return this.nonceLength;
    }

    public byte[] getBody() {
        int current = stepB;
        stepA = (current + 11) % 128;

        byte[] copy = null;
        // stepA is updated a second time only when a body is stored, so the final check on stepA +
        // 69 depends on the presence of body as well as on stepB.
        if (this.body != null) {
            current += 77;
            stepA = current % 128;
            copy = new byte[this.body.length];
            System.arraycopy(this.body, 0, copy, 0, this.body.length);
        }

        int next = stepA + 69;
        stepB = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return copy;
    }

    public byte[] getPrefix() {
        int current = stepB;
        stepA = (current + 111) % 128;

        byte[] copy;
        if (this.prefix != null) {
            // The parity of stepB + 87 picks one of two copy paths; the even branch copies the
            // whole prefix starting at index 0.
            int sum = current + 87;
            stepA = sum % 128;
            if (sum % 2 != 0) {
                copy = new byte[this.prefix.length];
                System.arraycopy(this.prefix, 1, copy, 1, this.prefix.length);
            } else {
                copy = new byte[this.prefix.length];
                System.arraycopy(this.prefix, 0, copy, 0, this.prefix.length);
            }
        } else {
            copy = null;
        }

        return copy;
    }
}

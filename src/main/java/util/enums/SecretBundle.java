/*
 * Mutable holder for a tag, kind, byte payload and label. Its setters and payload getter step the
 * two shared static counters, stepA and stepB, and throw a NullPointerException or
 * ArithmeticException on some parities. setPayload stores a copy of the given array, while
 * getPayload returns the stored array itself.
 */
package util.enums;

import java.util.Arrays;

public final class SecretBundle {
    public String tag;
    public String kind;
    public byte[] payload;
    public String label;
    // Step counters advanced on every call; some parities throw.
    public static int stepA = 0;
    public static int stepB = 1;

    public void setTag(String tag) {
        // With stepB at its initial 1, step is 14, which is even, so the tag is set without
        // throwing.
        int step = stepB + 13;
        int next = step % 128;
        stepA = next;
        int parity = step % 2;
        this.tag = tag;
        if (parity != 0) {
            throw null;
        }
        next += 45;
        stepB = next % 128;
        int parity2 = next % 2;
    }

    public void setKind(String kind) {
        // With stepA 0, step is 121, which is odd, so no throw. In practice the counter state left
        // by earlier calls decides each outcome.
        int step = stepA + 121;
        int next = step % 128;
        stepB = next;
        int parity = step % 2;
        this.kind = kind;
        if (parity == 0) {
            throw null;
        }
        int step2 = (next ^ 43) + ((next & 43) << 1);
        stepA = step2 % 128;
        int parity2 = step2 % 2;
    }

    public void setPayload(byte[] payload) {
        int step = stepA + 25;
        stepB = step % 128;
        if (step % 2 == 0) {
            // Arrays.copyOf throws a NullPointerException for a null payload, in either branch.
            this.payload = Arrays.copyOf(payload, payload.length);
            // Integer division by zero throws an ArithmeticException after the copy has already
            // been stored.
            int crash = 0 / 0;
        } else {
            this.payload = Arrays.copyOf(payload, payload.length);
        }
    }

    public void setLabel(String label) {
        int current = stepA;
        // This equals stepA + 103, and the field is assigned before the parity check can throw.
        int step = ((current | 103) << 1) - (current ^ 103);
        int next = step % 128;
        stepB = next;
        int parity = step % 2;
        this.label = label;
        int step2 = (next ^ 7) + ((next & 7) << 1);
        stepA = step2 % 128;
        if (step2 % 2 != 0) {
            throw null;
        }
    }

    public byte[] getPayload() {
        int current = stepB;
        int step = current + 115;
        stepA = step % 128;
        int parity = step % 2;
        byte[] bytes = this.payload;
        // Uses the stepB value read at entry. With stepB 1, step2 is 38, which is even, so the
        // array is returned.
        int step2 = current + 37;
        stepA = step2 % 128;
        if (step2 % 2 != 0) {
            int crash = 5 / 0;
        }
        return bytes;
    }
}

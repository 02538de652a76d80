/*
 * Holds a key and an optional value as byte arrays in the platform default charset, and hands out
 * copies of them. Each read advances the two shared static counters. The getters return a fresh
 * clone, so callers cannot change the stored arrays. They return null when the array is absent or
 * empty.
 */
package util.enums;

import android.text.TextUtils;

public final class BytePair extends util.model.PairSource {
    // Step counters advanced on every call; some parities throw.
    public static int nextSlot = 1;
    public static int lastSlot = 0;
    public final byte[] keyBytes;
    public byte[] valueBytes;

    public BytePair(String key, String value) {
        // getBytes() uses the platform default charset, and a null key throws a
        // NullPointerException here.
        this.keyBytes = key.getBytes();
        // A null or empty value leaves valueBytes null, so getValueBytes then returns null.
        if (!TextUtils.isEmpty(value)) {
            this.valueBytes = value.getBytes();
        }
    }

    public byte[] getKeyBytes() {
        int last = lastSlot;
        // (a & b) + (a | b) equals a + b. With lastSlot 0 this gives 9, so next is 9 and step is
        // 14, which is even. step2 is then 42, also even, so the clone is returned.
        int sum = (last & 9) + (last | 9);
        int next = sum % 128;
        nextSlot = next;
        int parity = sum % 2;
        byte[] bytes = this.keyBytes;
        if (bytes != null) {
            int step = next + 5;
            lastSlot = step % 128;
            if (step % 2 != 0) {
                int length = bytes.length;
                throw null;
            }
            if (bytes.length > 0) {
                int step2 = (next & 33) + (next | 33);
                lastSlot = step2 % 128;
                if (step2 % 2 != 0) {
                    bytes.clone();
                    throw null;
                }
                return (byte[]) bytes.clone();
            }
        }
        int step3 = ((next | 107) << 1) - (next ^ 107);
        lastSlot = step3 % 128;
        int parity3 = step3 % 2;
        return null;
    }

    public byte[] getValueBytes() {
        int last = lastSlot;
        // This equals lastSlot + 103. With lastSlot 0, step is 103, which is odd, so the read goes
        // on past the throw.
        int step = ((last | 103) << 1) - (last ^ 103);
        nextSlot = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
        byte[] bytes = this.valueBytes;
        if (bytes != null) {
            // This equals last + 103 again, computed from the lastSlot value read at entry rather
            // than from nextSlot.
            int step2 = (last ^ 103) + ((last & 103) << 1);
            nextSlot = step2 % 128;
            int parity2 = step2 % 2;
            if (bytes.length > 0) {
                int step3 = (last & 81) + (last | 81);
                nextSlot = step3 % 128;
                int parity3 = step3 % 2;
                byte[] ret = (byte[]) bytes.clone();
                int current = lastSlot;
                int step4 = (current ^ 123) + ((current & 123) << 1);
                nextSlot = step4 % 128;
                int parity4 = step4 % 2;
                return ret;
            }
        }
        int next = nextSlot;
        int step5 = (next & 77) + (next | 77);
        lastSlot = step5 % 128;
        int parity5 = step5 % 2;
        return null;
    }
}

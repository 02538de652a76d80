/*
 * Holds two byte buffers, data and extra, that are copied by value on every get and set and handed
 * to ByteUtils.wipe by process(). Each accessor also steps the shared static counter and mirror
 * modulo 128 and branches on their parity.
 */
package util.api;

import util.codes2.ByteUtils;

public class KeyMaterial extends BaseProvider {
    // Branch state shared by the obfuscated control flow
    public static int mirror;
    public static int counter = 1;
    /**
     * Owned copies of the caller's buffers; setters clone on the way in and getters clone on the
     * way out, so outside writes never reach these arrays.
     */
    public byte[] data, extra;

    public byte[] getExtra() {
        int check = mirror + 121;
        counter = check % 128;
        if (check % 2 == 0) {
            extra.clone();
            throw null;
        }
        byte[] copy = extra.clone();
        int current = counter;
        // XOR plus the doubled AND is plain addition, so next equals counter + 0x55.
        int next = (current ^ 0x55) + ((current & 0x55) << 1);
        mirror = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return copy;
    }

    public byte[] getData() {
        int current = mirror;
        // (current & 5) + (current | 5) equals current + 5.
        int check = (current & 5) + (current | 5);
        counter = check % 128;
        byte[] copy;
        if (check % 2 == 0) {
            copy = (byte[]) data.clone();
            int trap = 18 / 0;
        } else {
            copy = (byte[]) data.clone();
        }
        int next = counter + 7;
        mirror = next % 128;
        if (next % 2 != 0) {
            int trap = 50 / 0;
        }
        return copy;
    }

    /**
     * Clones the argument, so a null argument raises NullPointerException before data changes.
     */
    public void setData(byte[] data) {
        mirror = (counter + 55) % 128;
        this.data = (byte[]) data.clone();
        int current = counter;
        int next = (current ^ 0x1b) + ((current & 0x1b) << 1);
        mirror = next % 128;
    }

    /**
     * Same cloning rule as setData; a null argument fails before extra is replaced.
     */
    public void setExtra(byte[] extra) {
        mirror = (counter + 27) % 128;
        this.extra = (byte[]) extra.clone();
        int current = counter;
        int next = (current & 0x31) + (current | 0x31);
        mirror = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
    }

    /**
     * Parity of counter + 97 decides whether the buffers go to ByteUtils.wipe inside an array of
     * arrays or as separate arguments.
     */
    public void process() {
        int check = counter + 97;
        mirror = check % 128;
        if (check % 2 != 0) {
            byte[][] arrays = new byte[5][];
            arrays[1] = data;
            arrays[1] = extra;
            ByteUtils.wipe(arrays);
        } else {
            // Both buffers go to ByteUtils.wipe in a single call.
            ByteUtils.wipe(data, extra);
        }
    }

    /**
     * The tag is passed straight to the BaseProvider constructor.
     */
    public KeyMaterial(int tag) {
        super(tag);
    }
}

/*
 * Holds a static counter, a flag and a lock object; the initializer computes 108 + 2 = 110 into
 * flags0.
 */
package util.holders;

public abstract class StateHolderC {
    public static int counter;
    public static final Object lockToken = new Object();
    public static int flags0;

    static {
        int var0 = (1 ^ 0x6d) + ((1 & 0x6d) << 1);
        flags0 = var0 % 128;
        if (var0 % 2 != 0) {
            throw null;
        }
    }
}

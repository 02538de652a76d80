/*
 * Holds a static counter, a flag and a shared lock object; class initialization sets flags0 to 73.
 */
package util.holders;

public abstract class StateHolderA {
    public static int counter;
    public static final Object lockToken;
    public static int flags0;

    static {
        flags0 = 1;
        lockToken = new Object();
        flags0 = 73 % 128;
        if (73 % 2 == 0) {
            throw null;
        }
    }
}

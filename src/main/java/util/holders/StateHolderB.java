/*
 * Holds static index, limit and flag fields plus a shared lock object; class initialization leaves
 * flags1 at 7.
 */
package util.holders;

public abstract class StateHolderB {
    public static int index;
    public static int limit;
    public static final Object lockToken;
    public static int flags1;

    static {
        flags1 = 1;
        lockToken = new Object();
        flags1 = 7 % 128;
        if (7 % 2 == 0) {
            int trap = 82 / 0;
        }
    }
}

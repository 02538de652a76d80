/*
 * Checked exception with a message and a final index, which is -1 when the one-argument
 * constructor is used.
 */
package util.h.xy.indexed;

public final class IndexedException extends Exception {
    private static final long serialVersionUID = 7406103486294715091L;
    private final int index;

    public IndexedException(String str) {
        super(str);
        this.index = -1;
    }

    public IndexedException(String str, int i) {
        super(str);
        this.index = i;
    }
}

/*
 * Checked exception for data errors that carries only a message.
 */
package util.h.xy.errors;

public final class DataException extends Exception {
    private static final long serialVersionUID = -8072811000818610804L;

    public DataException(String message) {
        super(message);
    }
}

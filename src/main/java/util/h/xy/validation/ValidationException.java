/*
 * Checked exception for validation failures that carries only a message.
 */
package util.h.xy.validation;

public final class ValidationException extends Exception {
    private static final long serialVersionUID = -8208748247352059308L;

    public ValidationException(String message) {
        super(message);
    }
}

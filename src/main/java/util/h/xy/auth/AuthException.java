/*
 * Checked exception for authentication failures that carries only a message.
 */
package util.h.xy.auth;

public final class AuthException extends Exception {
    private static final long serialVersionUID = -3660096310826998385L;

    public AuthException(String message) {
        super(message);
    }
}

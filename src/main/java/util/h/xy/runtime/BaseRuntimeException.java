/*
 * Unchecked base that ConflictException and ServiceException extend, passing a message and
 * optionally a cause to RuntimeException.
 */
package util.h.xy.runtime;

public class BaseRuntimeException extends RuntimeException {
    private static final long serialVersionUID = 1766809092643213191L;

    public BaseRuntimeException(String message) {
        super(message);
    }

    public BaseRuntimeException(String message, Throwable th) {
        super(message, th);
    }
}

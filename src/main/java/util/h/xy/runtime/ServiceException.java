/*
 * Non-final unchecked subtype of BaseRuntimeException that carries only a message.
 */
package util.h.xy.runtime;

public class ServiceException extends BaseRuntimeException {
    private static final long serialVersionUID = 1674084777874879606L;

    public ServiceException(String message) {
        super(message);
    }
}

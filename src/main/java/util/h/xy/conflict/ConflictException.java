/*
 * Unchecked conflict error built on BaseRuntimeException, carrying only a message through that
 * class's message constructor.
 */
package util.h.xy.conflict;

import util.h.xy.runtime.BaseRuntimeException;

public final class ConflictException extends BaseRuntimeException {
    private static final long serialVersionUID = 5905126709328346945L;

    public ConflictException(String message) {
        super(message);
    }
}

/*
 * Checked exception for processing failures that carries only a message.
 */
package util.h.xy.processing;

public final class ProcessingException extends Exception {
    private static final long serialVersionUID = -804346034704381127L;

    public ProcessingException(String message) {
        super(message);
    }
}

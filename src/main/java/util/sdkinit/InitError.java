/*
 * Describes a setup failure as an error code object plus a message.
 */
package util.sdkinit;

public interface InitError {
    Object getErrorCode();

    String getMessage();
}

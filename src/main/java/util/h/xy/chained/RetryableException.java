/*
 * Checked subtype of ChainedException, so its getCause also reads the private cause field.
 */
package util.h.xy.chained;

public final class RetryableException extends ChainedException {
    public RetryableException() {
    }

    public RetryableException(String str) {
        super(str);
    }
}

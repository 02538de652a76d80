/*
 * Checked exception that carries an IxdebexPayError category alongside its message and an optional
 * cause. Handlers can branch on getErrorCode() instead of parsing text. The two-argument
 * constructor passes a null cause.
 */
package com.ixdebex.eq.myedenred.epay.helpers;

public final class IxdebexPayException extends Exception {
    private final IxdebexPayError errorCode;

    public final IxdebexPayError getErrorCode() {
        return this.errorCode;
    }

    public IxdebexPayException(IxdebexPayError errorCode, String message) {
        this(errorCode, message, null);
    }

    public IxdebexPayException(IxdebexPayError errorCode, String message, Throwable cause) {
        super(message, cause);
        this.errorCode = errorCode;
    }

}

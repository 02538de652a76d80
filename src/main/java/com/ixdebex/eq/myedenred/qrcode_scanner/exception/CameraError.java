/*
 * Empty checked exception type; it adds no fields, message or constructor.
 */
package com.ixdebex.eq.myedenred.qrcode_scanner.exception;

public final class CameraError extends Exception {
}

/*
 * Defines a no-argument exception type that adds nothing beyond Exception itself.
 */
package com.ixdebex.eq.myedenred.qrcode_scanner.exception

class CameraError : Exception()

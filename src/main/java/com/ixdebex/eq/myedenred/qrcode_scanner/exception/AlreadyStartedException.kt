/*
 * Declares an exception type that carries no message, cause or state.
 */
package com.ixdebex.eq.myedenred.qrcode_scanner.exception

class AlreadyStartedException : Exception()

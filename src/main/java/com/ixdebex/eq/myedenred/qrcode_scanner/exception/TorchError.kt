/*
 * Declares an Exception subclass with no members, built with no arguments or message.
 */
package com.ixdebex.eq.myedenred.qrcode_scanner.exception

class TorchError : Exception()

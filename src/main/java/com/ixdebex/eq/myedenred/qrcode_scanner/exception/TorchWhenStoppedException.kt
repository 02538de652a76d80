/*
 * Exception subclass with no fields, message or cause; only its type sets it apart.
 */
package com.ixdebex.eq.myedenred.qrcode_scanner.exception

class TorchWhenStoppedException : Exception()

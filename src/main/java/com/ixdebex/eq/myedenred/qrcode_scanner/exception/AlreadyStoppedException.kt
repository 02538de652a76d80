/*
 * An Exception subclass with no members, built without any arguments.
 */
package com.ixdebex.eq.myedenred.qrcode_scanner.exception

class AlreadyStoppedException : Exception()

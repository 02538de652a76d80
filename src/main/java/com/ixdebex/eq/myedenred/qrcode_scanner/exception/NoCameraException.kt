/*
 * Plain exception type with an empty constructor and no extra fields or message.
 */
package com.ixdebex.eq.myedenred.qrcode_scanner.exception

class NoCameraException : Exception()

/*
 * Contract for tagged debug, info and coded error log messages.
 */
package com.ixdebex.connect.internal.services.logging

internal interface Logger {
    fun debug(tag: String, message: String)
    fun info(tag: String, message: String)
    fun error(tag: String, code: Int, message: String?)
}
